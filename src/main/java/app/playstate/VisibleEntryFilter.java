package app.playstate;

import kotlin.jvm.functions.Function1;

/**
 * Passes only visible entries; required entries pass only when {@code includeLocked} is set.
 */
public final class VisibleEntryFilter implements Function1 {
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
