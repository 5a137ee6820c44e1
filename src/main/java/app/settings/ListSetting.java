package app.settings;

import kotlin.jvm.functions.Function1;
import app.playstate.Preference;

import java.util.List;

/**
 * Thin subclass that forwards every argument to ActionConfig in the same order, adding no behavior
 * of its own.
 */
public final class ListSetting extends ActionConfig {
    /**
     * Parameters with the same Callback type are matched only by position, so keep the order
     * identical to the superclass.
     */
    public ListSetting(boolean z, Function1 callback, Function1 callback2, Function1 callback3, Function1 callback4, Function1 callback5, Function1 callback6, Settings2 settings2, Preference prefsInstance, Function1 onClick, Function1 onLongClick, Function1 onBind, Function1 variantCondition, List children, Function1 itemProvider, Function1 itemFactory, boolean z2, Function1 contentDescriptionProvider, boolean z3, boolean z4, boolean z5, boolean z6, int i) {
        super(z, callback, callback2, callback3, callback4, callback5, callback6, settings2, prefsInstance, onClick, onLongClick, onBind, variantCondition, children, itemProvider, itemFactory, z2, contentDescriptionProvider, z3, z4, z5, z6, i);
    }
}
