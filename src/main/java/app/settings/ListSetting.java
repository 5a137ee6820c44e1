/*
 * Names a kind of ActionConfig without adding state or behavior; its one constructor hands every
 * argument, unchanged and in order, to the ActionConfig constructor.
 */
package app.settings;

import app.functions.Callback;
import app.playstate.Preference;

import java.util.List;

public final class ListSetting extends ActionConfig {
    /**
     * Parameter order must match ActionConfig exactly; many neighbors share the Callback or
     * boolean type, so a swap still compiles but binds the wrong role.
     */
    public ListSetting(boolean z, Callback callback, Callback callback2, Callback callback3, Callback callback4, Callback callback5, Callback callback6, Settings2 settings2, Preference prefsInstance, Callback onClick, Callback onLongClick, Callback onBind, Callback variantCondition, List children, Callback itemProvider, Callback itemFactory, boolean z2, Callback contentDescriptionProvider, boolean z3, boolean z4, boolean z5, boolean z6, int i) {
        super(z, callback, callback2, callback3, callback4, callback5, callback6, settings2, prefsInstance, onClick, onLongClick, onBind, variantCondition, children, itemProvider, itemFactory, z2, contentDescriptionProvider, z3, z4, z5, z6, i);
    }
}
