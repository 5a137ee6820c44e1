/*
 * A final subclass of ActionConfig that adds no behaviour of its own: its single constructor
 * passes all twenty-three arguments to the ActionConfig constructor unchanged and in the same
 * order.
 */
package app.settings;

import app.playstate.Preference;
import kotlin.jvm.functions.Function1;
import app.functions.Callback;

import java.util.List;

public final class ListSettingsItem extends ActionConfig {
    /**
     * The class declares nothing else, so an instance behaves like an ActionConfig built from the
     * same arguments.
     */
    public ListSettingsItem(boolean bl2, Callback callback, Callback callback2, Callback callback3, Callback callback4, Callback callback5, Callback callback6, Settings2 settings2, Preference preference, Callback callback7, Callback callback8, Callback callback9, Callback callback10, List list, Callback callback11, Callback callback12, boolean bl3, Callback callback13, boolean bl4, boolean bl5, boolean bl6, boolean bl7, int n) {
        super(bl2, callback, callback2, callback3, callback4, callback5, callback6, settings2, preference, callback7, callback8, callback9, callback10, list, callback11, callback12, bl3, callback13, bl4, bl5, bl6, bl7, n);
    }
}
