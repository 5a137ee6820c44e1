package player;

import studio.daldefen.ottnavigator.ui.CastProxy;

/**
 * Listener of the cast context's state, one job per kind. Kind 5 shows the cast button while a
 * device can be reached and hides it when none is available (state 1).
 */
public final class CastStateCallback {
    public final int kind;
    public final Object target;

    public CastStateCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onCastStateChanged(int state) {
        if (kind == 5) {
            // 8 and 0 are View.GONE and View.VISIBLE.
            ((CastProxy) target).setVisibility(state == 1 ? 8 : 0);
        }
    }
}
