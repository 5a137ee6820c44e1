package app.settings;

import kotlin.jvm.functions.Function1;
import app.playstate.Preference;

import java.util.List;

/**
 * Extends ActionConfig without adding state or behaviour; every constructor argument goes straight
 * to the parent.
 */
public final class SettingsItemThree extends ActionConfig {
    /**
     * Parameter order and types mirror ActionConfig exactly; changing the parent signature
     * requires the same change here.
     */
    public SettingsItemThree(boolean z, Function1 callback, Function1 callback2, Function1 callback3, Function1 callback4, Function1 callback5, Function1 callback6, Settings2 settings2, Preference preference, Function1 callback7, Function1 callback8, Function1 callback9, Function1 callback10, List list, Function1 callback11, Function1 callback12, boolean z2, Function1 callback13, boolean z3, boolean z4, boolean z5, boolean z6, int i) {
        super(z, callback, callback2, callback3, callback4, callback5, callback6, settings2, preference, callback7, callback8, callback9, callback10, list, callback11, callback12, z2, callback13, z3, z4, z5, z6, i);
    }
}
