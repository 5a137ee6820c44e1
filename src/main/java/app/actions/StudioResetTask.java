/*
 * A callback for a StudioActivity with two modes. Mode 0 logs a message, clears the focused pane,
 * then lays out and refreshes the panes. Any other mode opens the restore menu.
 */
package app.actions;

import app.channels.Closeables;
import app.playback.EventLog;
import app.units.UnitLabels;
import kotlin.Unit;
import studio.daldefen.ottnavigator.StudioActivity;
import ua.a_2;

public final class StudioResetTask implements a_2 {
    public final int mode;
    public final StudioActivity activity;

    public StudioResetTask(int mode, StudioActivity studioActivity) {
        this.mode = mode;
        this.activity = studioActivity;
    }

    @Override // ua.a_2
    public final Object b() {
        int mode = this.mode;
        StudioActivity studioActivity = this.activity;
        switch (mode) {
            case 0:
                int index = StudioActivity.defaultIndex;
                EventLog.logMessage(Closeables.hiddenString(2177548419072L, UnitLabels.labels));
                // focusedPane is cleared before layoutPanes and refreshPanes, so both run with it
                // already null.
                studioActivity.focusedPane = null;
                studioActivity.layoutPanes();
                studioActivity.refreshPanes();
                return Unit.INSTANCE;
            default:
                int defaultIndex = StudioActivity.defaultIndex;
                studioActivity.showRestoreMenu();
                return Unit.INSTANCE;
        }
    }
}
