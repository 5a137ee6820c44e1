/*
 * Callback whose two constructors fix the kind: the ProviderSettingsMenu constructor gives kind 0
 * and the HashMap constructor gives kind 1, and invoke casts target back to that type. Kind 0
 * stores the index as a decimal string under a fixed key in the provider's settings, saves all
 * playlists to preferences and refreshes the menu. Kind 1 saves the map as a bundle whose name is
 * built from the index.
 */
package app.core;

import android.content.SharedPreferences;

import app.backup.CacheStore;
import app.channels.Closeables;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.playback.PlaylistStore;
import app.settings.Settings2;
import player.StringFormat;
import app.tasks2.MultiAction2;
import app.units.UnitLabels;

import java.util.HashMap;
import java.util.List;

public final class SaveSettingsAction implements Function0 {
    public final int kind;
    /**
     * Holds either a ProviderSettingsMenu or a HashMap; kind records which, so the casts in invoke
     * match the constructor that was used.
     */
    public final Object target;
    public final int index;

    public SaveSettingsAction(int index, ProviderSettingsMenu target) {
        kind = 0;
        this.target = target;
        this.index = index;
    }

    public SaveSettingsAction(int index, HashMap target) {
        kind = 1;
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    ProviderSettingsMenu menu = (ProviderSettingsMenu) target;
                    menu.provider.settings.put(Closeables.hiddenString(10741713207296L, UnitLabels.labels),
                            String.valueOf(index));
                    SharedPreferences preferences = Settings2.Companion.preferences();
                    PlaylistStore.saveToPreferences(PlaylistStore.toJson((List) PlaylistStore.allItems), preferences);
                    // The refresh comes after the save, so the menu is rebuilt from the stored
                    // value.
                    menu.refresh();
                    return Unit.INSTANCE;
                }
            default:
                {
                    HashMap values = (HashMap) target;
                    // The bundle name comes from the f_knch_p pattern and the index, and a
                    // MultiAction2 of kind 11 wraps the map for the save.
                    CacheStore.saveBundle(StringFormat.format("f_knch_p", index), new MultiAction2(11, values));
                    return Unit.INSTANCE;
                }
        }
    }
}
