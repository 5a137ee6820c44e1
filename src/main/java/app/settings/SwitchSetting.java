/*
 * Names a kind of ActionConfig with no extra state or behavior; the constructor forwards all 23
 * arguments, unchanged and in order, to ActionConfig.
 */
package app.settings;

import app.functions.Callback;
import app.playstate.Preference;

import java.util.List;

public final class SwitchSetting extends ActionConfig {
    /**
     * Argument order must mirror ActionConfig; adjacent Callback and boolean parameters share
     * types, so a swap compiles but binds the wrong role.
     */
    public SwitchSetting(boolean z, Callback callback, Callback callback2, Callback callback3, Callback callback4, Callback callback5, Callback callback6, Settings2 settings2, Preference playstatePreference, Callback callback7, Callback callback8, Callback callback9, Callback callback10, List subMenuItems, Callback labelProvider, Callback valueProvider, boolean z2, Callback callback11, boolean z3, boolean z4, boolean z5, boolean z6, int i) {
        super(z, callback, callback2, callback3, callback4, callback5, callback6, settings2, playstatePreference, callback7, callback8, callback9, callback10, subMenuItems, labelProvider, valueProvider, z2, callback11, z3, z4, z5, z6, i);
    }
}
