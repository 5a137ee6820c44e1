package app.actions;

import app.channels.TaskScheduler;
import app.tasks2.FutureShowSheet;

/**
 * The auto-switch row of a future show's sheet (kind 3): puts the show on the watchlist with the
 * switch flag, so that the player changes to it when it starts.
 */
public final class MenuActions implements ua.a_2 {
    public final int kind;
    public final FutureShowSheet sheet;

    public MenuActions(int kind, FutureShowSheet sheet) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final Object b() {
        TaskScheduler.filter.store(this.sheet.show, true);
        return kotlin.Unit.INSTANCE;
    }
}
