package app.settings;

import kotlin.jvm.functions.Function1;
import app.playstate.Preference;

import java.util.List;

/**
 * Thin subclass that passes all twenty-three constructor arguments unchanged to ActionConfig,
 * keeping the same order and meaning.
 */
public final class SwitchSetting extends ActionConfig {
    /**
     * Argument order must match ActionConfig exactly, since many parameters share the Callback
     * type and a swap would still compile.
     */
    public SwitchSetting(boolean z, Function1 callback, Function1 callback2, Function1 callback3, Function1 callback4, Function1 callback5, Function1 callback6, Settings2 settings2, Preference playstatePreference, Function1 callback7, Function1 callback8, Function1 callback9, Function1 callback10, List subMenuItems, Function1 labelProvider, Function1 valueProvider, boolean z2, Function1 callback11, boolean z3, boolean z4, boolean z5, boolean z6, int i) {
        super(z, callback, callback2, callback3, callback4, callback5, callback6, settings2, playstatePreference, callback7, callback8, callback9, callback10, subMenuItems, labelProvider, valueProvider, z2, callback11, z3, z4, z5, z6, i);
    }
}
