package app.action;

import android.net.Uri;

import app.channels.CategoryManager;
import app.core2.NetworkUtils;
import app.folder.VodNode;
import app.functions.Callback;
import app.ui.actions.VodFragment;
import kotlin.Unit;

/**
 * Takes the query typed for a search group of the VOD screen. Kind 2 (the only one the screen
 * uses) refills the group in the background from its search path with the query appended, then
 * shows the found items with the previous group focused.
 */
public final class SearchQueryCallback implements Callback<String, Unit> {
    public final int kind;
    public final String path;
    public final VodFragment fragment;
    public final VodNode group;
    public final VodNode previous;

    public SearchQueryCallback(int kind, String path, VodFragment fragment, VodNode group, VodNode previous) {
        this.kind = kind;
        this.path = path;
        this.fragment = fragment;
        this.group = group;
        this.previous = previous;
    }

    @Override
    public final Unit invoke(String query) {
        final String searchUrl = Uri.parse(this.path).buildUpon().appendQueryParameter("search", query).toString();
        final VodNode group = this.group;
        NetworkUtils.scheduleDefault(() -> {
            try {
                group.children.clear();
                group.sourceUrl = query;
                CategoryManager.loadChildren(searchUrl, group);
                NetworkUtils.runOnMain(() -> {
                    this.fragment.showGroupItems(group, this.previous);
                    return Unit.INSTANCE;
                });
            } catch (Exception e) {
                NetworkUtils.reportException(e, null);
            }
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
