package app.playstate;

import app.functions.Callback;

/**
 * Passes only visible entries; required entries pass only when {@code includeLocked} is set.
 */
public final class VisibleEntryFilter implements Callback {
    public final boolean includeLocked;

    /** @param includeLocked whether required entries should pass through */
    public VisibleEntryFilter(boolean includeLocked) {
        this.includeLocked = includeLocked;
    }

    @Override
    public Object invoke(Object p) {
        Preference setting = (Preference) p;
        // Hidden entries never pass, whatever includeLocked is.
        return setting.visible && (this.includeLocked || !setting.required);
    }
}
