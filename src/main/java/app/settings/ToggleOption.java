/*
 * Builds a toggle-style ActionConfig from two MenuState callbacks, one giving the label text and
 * one deciding availability. The one-argument form uses ChannelLabel(24) as the availability
 * callback. Each passed function must also implement app.functions.Callback, or the casts in the
 * superclass call throw ClassCastException during construction.
 */
package app.settings;

import kotlin.jvm.functions.Function1;

public final class ToggleOption extends ActionConfig {
    public ToggleOption(final Function1<? super MenuState, String> getStringValue) {
        this(getStringValue, new ChannelLabel(24));
    }

    public ToggleOption(final Function1<? super MenuState, String> getStringValue, final Function1<? super MenuState, Boolean> isAvailable) {
        // Only the label and availability slots get callbacks here; every other slot is null or
        // false, and the leading true and the trailing number are fixed for all toggles.
        super(
                true,
                (app.functions.Callback) getStringValue,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                (app.functions.Callback) isAvailable,
                null,
                null,
                null,
                false,
                null,
                false,
                false,
                false,
                false,
                8384508
        );
    }
}
