/*
 * An ActionConfig subclass with no fields or methods of its own: its one constructor passes the
 * same 23 arguments straight to ActionConfig in order.
 */
package app.settings;

import java.util.List;

import app.functions.Callback;
import app.playstate.Preference;

public final class SearchCallbackVariantB extends ActionConfig {

    /**
     * Keep the order in step with ActionConfig's; swapping two same-typed arguments would still
     * compile.
     */
    public SearchCallbackVariantB(boolean flag, Callback callback, Callback callback2, Callback callback3, Callback callback4, Callback callback5, Callback callback6, Settings2 settings2, Preference preference, Callback callback7, Callback callback8, Callback callback9, Callback callback10, List list, Callback callback11, Callback callback12, boolean flag2, Callback callback13, boolean flag3, boolean flag4, boolean flag5, boolean flag6, int mask) {
        super(flag, callback, callback2, callback3, callback4, callback5, callback6, settings2, preference, callback7, callback8, callback9, callback10, list, callback11, callback12, flag2, callback13, flag3, flag4, flag5, flag6, mask);
    }
}
