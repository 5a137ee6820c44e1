package app.actions;

import app.tasks.PlaybackActionTask;
import app.tasks2.FutureShowSheet;

/**
 * The checked watchlist row of a future show's sheet (kind 2): takes the show off the watchlist,
 * the work of PlaybackActionTask's kind 3.
 */
public final class ClickActions implements ua.a_2 {
    public final int kind;
    public final FutureShowSheet sheet;

    public ClickActions(int kind, FutureShowSheet sheet) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final Object b() {
        return new PlaybackActionTask(3, this.sheet).invoke();
    }
}
