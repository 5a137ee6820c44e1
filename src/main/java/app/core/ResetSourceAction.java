/*
 * Callback over a ProviderSettingsMenu whose kind picks one of three actions. Kind 0 writes one
 * fixed key/value pair into the provider's settings store, then saves the whole playlist list as
 * JSON to the shared preferences. Kind 1 refreshes the menu. Other kinds run a ProgressAction in
 * the background with a delayed progress dialog. UndoConfirmAction passes kinds 0 and 1 as the two
 * actions of its confirmation.
 */
package app.core;

import android.content.SharedPreferences;

import app.channels.Closeables;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.playback.PlaylistStore;
import app.settings.Settings2;
import app.tasks2.DelayedProgressDialog;
import app.ui.ProgressAction;
import app.units.UnitLabels;
import app.util.AppThreads;
import app.core2.KeyValueStore;

public final class ResetSourceAction implements Function0 {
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
                    String[] table = UnitLabels.labels;
                    settings.put(Closeables.hiddenString(10161892622336L, table), Closeables.hiddenString(10183367458816L, table));
                    SharedPreferences preferences = Settings2.Companion.preferences();
                    // After the provider setting is written, every item of PlaylistStore.allItems
                    // is serialised and saved, so the edited provider is stored along with the
                    // rest.
                    PlaylistStore.saveToPreferences(PlaylistStore.toJson((List) PlaylistStore.allItems), preferences);
                    return Unit.INSTANCE;
                }
            case 1:
                menu.refresh();
                return Unit.INSTANCE;
            default:
                {
                    DelayedProgressDialog dialog = new DelayedProgressDialog(menu.activity);
                    // The dialog is created here and passed into ProgressAction, which runs
                    // through AppThreads.runAsync.
                    AppThreads.runAsync(new ProgressAction(menu, 5, dialog));
                    return Unit.INSTANCE;
                }
        }
    }
}
