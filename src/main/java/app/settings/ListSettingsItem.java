package app.settings;

import app.playstate.Preference;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Adds nothing to ActionConfig; every argument is passed through unchanged in the same order.
 */
public final class ListSettingsItem extends ActionConfig {
    /**
     * The final int is forwarded as the parent's last argument, as the literal masks in
     * SettingsPage also pass.
     */
    public ListSettingsItem(boolean bl2, Function1 callback, Function1 callback2, Function1 callback3, Function1 callback4, Function1 callback5, Function1 callback6, Settings2 settings2, Preference preference, Function1 callback7, Function1 callback8, Function1 callback9, Function1 callback10, List list, Function1 callback11, Function1 callback12, boolean bl3, Function1 callback13, boolean bl4, boolean bl5, boolean bl6, boolean bl7, int n) {
        super(bl2, callback, callback2, callback3, callback4, callback5, callback6, settings2, preference, callback7, callback8, callback9, callback10, list, callback11, callback12, bl3, callback13, bl4, bl5, bl6, bl7, n);
    }
}
