package app.actions;

import app.channels.TaskScheduler;
import app.tasks2.FutureShowSheet;

/**
 * The continue-watching row of a future show's sheet (kind 3): keeps the show among the saved
 * programmes that are not favourites (ArchiveCache.store with favourite false), as the watch-list
 * row keeps it among the favourites.
 */
public final class SheetActions implements ua.a_2 {
    public final int kind;
    public final FutureShowSheet sheet;

    public SheetActions(int kind, FutureShowSheet sheet) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final Object b() {
        TaskScheduler.filter.store(this.sheet.show, false);
        return kotlin.Unit.INSTANCE;
    }
}
