package app.browse;

import app.collections.ListUtils;
import app.core2.NetworkUtils;
import app.serial.StringUtils;

import java.util.ArrayList;

/**
 * Publishes loaded items with a title built from the current path, and focuses the expando or, if
 * there is none, the first item (none when the list is empty).
 */
public final class TitledUpdateTask implements Runnable {
    public final BrowseMenuPresenter presenter;
    public final ArrayList items;
    public final Object expando;

    public TitledUpdateTask(BrowseMenuPresenter presenter, ArrayList items, Object expando) {
        this.presenter = presenter;
        this.items = items;
        this.expando = expando;
    }

    @Override
    public final void run() {
        BrowseMenuPresenter p = presenter;
        try {
            // Path labels are joined with "/" and passed 30 as a limit argument; an empty result
            // falls back to the archive title.
            String joined = StringUtils.emptyToNull(ListUtils.joinToString(p.items, "/", null, null, TitleKeyFunction.INSTANCE, 30));
            p.onSearch.invoke(joined == null ? p.getArchiveTitle() : joined, items, expando == null ? ListUtils.firstOrNull(items) : expando);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
