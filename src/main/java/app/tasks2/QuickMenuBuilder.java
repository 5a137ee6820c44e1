/*
 * Builds and shows a bottom sheet for choosing which playlists feed the channel list, as soon as
 * an instance is constructed. Without an active trial, only a premium notice is shown. Otherwise
 * the sheet has an all-playlists row, a row for picking several playlists when more than two are
 * active, one row per active playlist with its channel count, and two settings switches under a
 * header. The callback is stored for the selection code that runs after a choice, which calls it
 * only when it is not null.
 */
package app.tasks2;

import android.app.Activity;

import appnovatica.tv.R;

import app.channels.AppInitializer;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.model2.Channel2;
import app.playback.PlaylistStore;
import player.ListCollector;
import player.StringFormat;
import app.settings.AppSettings;
import app.settings.Settings2;
import app.tasks.ActionTask;
import app.tasks.AppConstantsSupplier;
import app.tasks.DispatchTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.collections.ArrayUtils;
import app.collections.ListUtils;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;

import java.util.Iterator;
import java.util.List;

public final class QuickMenuBuilder {
    public final Activity activity;
    /**
     * May be null; ActionTask6.selectProviders checks for null before calling it.
     */
    public final Function0<Unit> callback;

    /**
     * Constructing the object shows the sheet at once, so no separate call to show is needed.
     */
    public QuickMenuBuilder(Activity activity, Function0<Unit> action) {
        this.activity = activity;
        this.callback = action;
        show();
    }

    public final void show() {
        // Without an active trial, the premium message replaces the sheet and nothing else is
        // built.
        if (!BaseApplication.AppAccess.get().isTrialActive()) {
            com.google.android.gms.internal.play_billing.z5_2.m(R.string.feature_requires_premium, this.activity, null);
            return;
        }
        EpgRepository epgRepository = TaskScheduler.channelSource;
        // Fetched once and used both for the total count and for each playlist's count below.
        List<Channel2> programsForChannel = EpgRepository.getProgramsForChannel(epgRepository, null, false, 51);
        int[] selectedIds = AppInitializer.getSelectedIds();
        BottomSheet bottomSheet = new BottomSheet(6, BaseApplication.AppAccess.get().getString(R.string.menu_qs_provider), null);
        StringBuilder sb = new StringBuilder();
        sb.append(programsForChannel.size());
        sb.append(' ');
        sb.append(BaseApplication.AppAccess.get().getString(R.string.browse_description_header_live));
        sb.append("\n");
        // For 120 channels and two active playlists, the description is "120", a space, the live
        // label, a newline, and then the two mapped entries joined with " + ".
        sb.append(ListUtils.joinToString(PlaylistStore.activeItems, " + ", null, null, new MappingFunction(8), 30));
        String sb2 = sb.toString();
        String string = BaseApplication.AppAccess.get().getString(R.string.menu_qs_provider_all);
        // The row is checked only when no playlist ids are selected; otherwise the value is null
        // rather than false.
        Boolean bool = selectedIds.length == 0 ? Boolean.TRUE : null;
        ResetTask resetTask = new ResetTask(this, 0);
        BottomSheet.addItem$default(bottomSheet, string, sb2, null, false, false, null, 1724, null, null, null, bool, false, null, null, false, resetTask, 64444);
        // With one or two active playlists this row is left out.
        if (PlaylistStore.activeItems.size() > 2) {
            String string2 = BaseApplication.AppAccess.get().getString(R.string.menu_qs_provider_multiple);
            ActionTask actionTask = new ActionTask(5, this);
            BottomSheet.addItem$default(bottomSheet, string2, null, null, false, false, null, 1156, null, null, null, null, false, null, null, false, actionTask, 65470);
        }
        for (PlaylistStore.PlaylistEntry playlistEntry : PlaylistStore.activeItems) {
            String str = playlistEntry.title;
            boolean selected = ArrayUtils.contains(selectedIds, playlistEntry.id);
            int i;
            // Counts the channels whose playlistId equals this entry's id; for channel playlist
            // ids 1, 1, 2 and entry 1 the count is 2. The check ++i < 0 is true only when the
            // count goes past Integer.MAX_VALUE.
            if (programsForChannel.isEmpty()) {
                i = 0;
            } else {
                Iterator<Channel2> it = programsForChannel.iterator();
                i = 0;
                while (it.hasNext()) {
                    if (it.next().playlistId == playlistEntry.id && ++i < 0) {
                        ArrayUtils.throwCountOverflow();
                        throw null;
                    }
                }
            }
            BottomSheet.addItem$default(bottomSheet, str, StringFormat.concat(i, " ", BaseApplication.AppAccess.get().getString(R.string.browse_description_header_live)), null, false, false, null, null, null, null, null, selected, false, null, null, false, new DispatchTask(playlistEntry, 5, this), 64508);
        }
        bottomSheet.addHeader(BaseApplication.AppAccess.get().getString(R.string.menu_settings));
        BottomSheet.addItem$default(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.menu_qs_keep_fav), null, new MenuActionSwitch(6), false, false, null, null, null, null, null, AppSettings.keepFavorites.get(), false, null, null, false, new AppConstantsSupplier(3), 64506);
        boolean disabled = StudioCache.isDisabled;
        Settings2 settings2 = Settings2.PROVIDER_CONFIG;
        // The config row appears only when StudioCache is not disabled and PROVIDER_CONFIG reads
        // true. Its checked state repeats that same read.
        if (!disabled && settings2.getBoolean(true)) {
            BottomSheet.addItem$default(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.menu_qs_provider_cfg), null, new ListCollector(4, this), false, false, null, null, null, null, null, settings2.getBoolean(true), false, null, null, false, new StartupTask(6), 64506);
        }
        bottomSheet.show(this.activity);
    }
}
