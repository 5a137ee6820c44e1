package app.tasks2;

import kotlin.Unit;

/**
 * The player's channel browser closing (kind 0): with the flag set, the player's overlay and
 * controls are hidden again (ActionTask7 kind 0).
 */
public final class FallbackAction extends DismissCallback {
    public final boolean hide;

    public FallbackAction(int kind, PlaybackStarter starter, boolean hide) {
        super(starter, kind);
        this.hide = hide;
    }

    @Override
    public final Unit invoke() {
        if (this.kind == 0) {
            new ActionTask7(0, this.target, this.hide).invoke();
        }
        return Unit.INSTANCE;
    }
}
