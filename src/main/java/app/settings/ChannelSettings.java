package app.settings;

import app.functions.Callback;

import kotlin.Unit;

/**
 * One class for several settings-entry functions of a MenuState, by kind. The bodies are not in the
 * sources: each kind gives the neutral value of the slot that its entry puts it in (no title, no
 * value, shown, nothing to do on a click).
 */
public final class ChannelSettings implements Callback {
    public final int kind;

    public ChannelSettings(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.kind) {
            case 9:
            case 18:
            case 28:
                // Visibility test: the entry is shown.
                return Boolean.TRUE;
            case 21:
            case 26:
                // Click or long-click action: nothing is seen to run.
                return Unit.INSTANCE;
            default:
                // Title or value of the entry: not seen from the sources.
                return null;
        }
    }
}
