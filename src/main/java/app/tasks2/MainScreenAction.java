package app.tasks2;

import app.channels.Closeables;
import app.folder.VodNode;
import app.serial.StringUtils;
import app.ui.actions.VodFragment;
import app.units.UnitLabels;
import studio.daldefen.ottnavigator.MainActivity2;

/**
 * An action that needs the main screen, run once it is there. Kind 2 opens a VOD group in the
 * catalogue screen.
 */
public final class MainScreenAction {
    public final int kind;
    public final Object target;

    public MainScreenAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Runs the action on the main screen; nothing happens without one. */
    public final void a(MainActivity2 main) {
        if (main == null) {
            return;
        }
        switch (this.kind) {
            case 2:
            default: {
                VodFragment fragment = new VodFragment();
                fragment.pendingGroup = (VodNode) this.target;
                main.showScreen(Closeables.hiddenString(108203111088128L, UnitLabels.labels), fragment, false, new StringUtils());
                break;
            }
        }
    }
}
