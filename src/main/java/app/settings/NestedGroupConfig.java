package app.settings;

import app.functions.Callback;
import app.playstate.Preference;

import java.util.List;

/**
 * A settings group whose children hold further groups; passes its arguments to ActionConfig unchanged.
 */
public final class NestedGroupConfig extends ActionConfig {
    public NestedGroupConfig(boolean z, Callback callback, Callback callback2, Callback callback3, Callback callback4, Callback callback5, Callback callback6, Settings2 settings2, Preference preference, Callback callback7, Callback callback8, Callback callback9, Callback callback10, List list, Callback callback11, Callback callback12, boolean z2, Callback callback13, boolean z3, boolean z4, boolean z5, boolean z6, int i) {
        super(z, callback, callback2, callback3, callback4, callback5, callback6, settings2, preference, callback7, callback8, callback9, callback10, list, callback11, callback12, z2, callback13, z3, z4, z5, z6, i);
    }
}
