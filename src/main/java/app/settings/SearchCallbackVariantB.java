package app.settings;

import java.util.List;

import kotlin.jvm.functions.Function1;
import app.playstate.Preference;

/**
 * Same constructor signature and forwarding as SearchCallbackVariantA. The two behave alike and
 * can be told apart only by their class.
 */
public final class SearchCallbackVariantB extends ActionConfig {

    public SearchCallbackVariantB(boolean flag, Function1 callback, Function1 callback2, Function1 callback3, Function1 callback4, Function1 callback5, Function1 callback6, Settings2 settings2, Preference preference, Function1 callback7, Function1 callback8, Function1 callback9, Function1 callback10, List list, Function1 callback11, Function1 callback12, boolean flag2, Function1 callback13, boolean flag3, boolean flag4, boolean flag5, boolean flag6, int mask) {
        super(flag, callback, callback2, callback3, callback4, callback5, callback6, settings2, preference, callback7, callback8, callback9, callback10, list, callback11, callback12, flag2, callback13, flag3, flag4, flag5, flag6, mask);
    }
}
