package app.core;

import android.content.SharedPreferences;

import java.util.List;

import app.channels.StringPool;
import app.functions.Action;
import app.lang.Unit;
import app.playback.PlaylistStore;
import app.res.StringTable;
import app.settings.Settings2;
import app.tasks2.DelayedProgressDialog;
import app.ui.ProgressAction;
import app.util.AppThreads;
import app.util.KeyValueStore;

/**
 * Kind 0 writes a fixed pair into the provider settings and persists the playlists, kind 1
 * refreshes the menu, and any other kind runs a task behind a progress dialog.
 */
public final class ResetSourceAction implements Action {
    public final int kind;
    public final ProviderSettingsMenu menu;

    public ResetSourceAction(int kind, ProviderSettingsMenu menu) {
        this.kind = kind;
        this.menu = menu;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    KeyValueStore<String, String> settings = menu.provider.settings;
                    String[] table = StringTable.VALUES;
                    settings.put(StringPool.get(10161892622336L, table), StringPool.get(10183367458816L, table));
                    SharedPreferences preferences = Settings2.Companion.preferences();
                    // Every playlist entry is saved, not just this provider's.
                    PlaylistStore.save(PlaylistStore.serialize((List) PlaylistStore.entries), preferences);
                    return Unit.INSTANCE;
                }
            case 1:
                menu.refresh();
                return Unit.INSTANCE;
            default:
                {
                    DelayedProgressDialog dialog = new DelayedProgressDialog(menu.activity);
                    // The work runs off the main thread while the delayed dialog covers slow
                    // cases.
                    AppThreads.runAsync(new ProgressAction(menu, 5, dialog));
                    return Unit.INSTANCE;
                }
        }
    }
}
