package app.tasks;

import android.os.Handler;

import java.util.List;

import app.core2.NetworkUtils;
import app.playstate.CacheEntry;
import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;
import app.tasks2.SearchDialog;
import app.text.StringChecks;

/**
 * Background loads for dialogs. Kind 4 reads the search dialog's recent searches (stored joined
 * with '^' under "list", as saveRecentSearch writes them) and hands them to the dialog on the main
 * thread, which then shows its recent button.
 */
public final class ReloadTask implements ua.a_2 {
    public final int kind;
    public final Object target;

    public ReloadTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object b() {
        SearchDialog dialog = (SearchDialog) this.target;
        CacheEntry entry = ConfigLoader.get(ConfigRegistry.eventBus, null);
        String joined = entry != null ? entry.extras.get("list") : null;
        if (joined == null || joined.isEmpty()) {
            return kotlin.Unit.INSTANCE;
        }
        List<String> recent = StringChecks.split(joined, new String[]{"^"}, 0, 6);
        ((Handler) NetworkUtils.mainHandler.getValue()).post(() -> {
            dialog.recentSearches = recent;
            dialog.updateFilterCounts();
        });
        return kotlin.Unit.INSTANCE;
    }
}
