package app.ui.actions;

/**
 * Category work of the plain VOD screen: kind 0 loads its visible movie or series folders in the
 * background and shows them, any other kind loads them again (after a folder was hidden). The
 * work is ReloadSeriesTask's.
 */
public final class CategoryTask implements ua.a_2 {
    public final ReloadSeriesTask task;

    public CategoryTask(PlainVodFragment owner, int kind) {
        this.task = new ReloadSeriesTask(owner, kind);
    }

    @Override
    public final Object b() {
        return this.task.b();
    }
}
