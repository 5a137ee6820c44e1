/*
 * Builds and shows a bottom sheet of actions for one show in the given activity. The sheet carries
 * the show's display title and a subtitle with its start date and its start and end clock times,
 * using 12-hour form when TimeFormats.use12Hour is set. Watchlist entries appear only for shows
 * that end after the adjusted current time. Search and continue-watching entries depend on
 * PlaylistStore having an active session. Each item's click handler is constructed with this
 * instance and can call refresh to rebuild the sheet from current state.
 */
package app.tasks2;

import android.app.Activity;

import appnovatica.tv.R;

import app.actions.ClickActions;
import app.actions.ItemActions;
import app.actions.MenuActions;
import app.actions.SheetActions;
import app.channels.TaskScheduler;
import app.core.TimeFormats;
import app.core2.NetworkUtils;
import app.model2.Show;
import app.playback.PlaylistStore;
import app.collections.ListUtils;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;

public final class FutureShowSheet {
    public final Activity activity;
    public final Show show;

    public FutureShowSheet(Show show, Activity activity) {
        this.show = show;
        this.activity = activity;
    }

    /** Builds the sheet again with the current state and shows it: see showSheet. */
    public final void refresh() {
        showSheet();
    }

    public final void showSheet() {
        // A new BottomSheet is created on every call, so a refresh never reuses items from an
        // earlier sheet.
        BottomSheet bottomSheet = new BottomSheet(4, this.show.getDisplayTitle(), null);
        BottomSheet.addSubtitle$default(bottomSheet, ListUtils.concat(TimeFormats.formatYearMonthDay(this.show.getStartMillis()), " ", TimeFormats.formatHourMinute(this.show.getStartMillis(), TimeFormats.use12Hour), "-", TimeFormats.formatHourMinute(this.show.getEndMillis(), TimeFormats.use12Hour)), null, 2);
        // The end time is compared with System.currentTimeMillis shifted by
        // NetworkUtils.lastErrorTime, the same adjusted clock ActionDispatcher uses when it
        // records a pending action.
        long endMillis = this.show.getEndMillis();
        app.lang.Lazy sharedLogger = NetworkUtils.sharedLogger;
        // Watchlist entries are offered only for shows that have not ended yet
        if (endMillis > System.currentTimeMillis() + NetworkUtils.lastErrorTime) {
            TaskScheduler.Companion.getClass();
            // A show already in TaskScheduler.filter gets a single entry passed Boolean.TRUE and
            // handled by ClickActions(2). Otherwise the add entry is passed Boolean.FALSE and
            // handled by TaskDispatcher(0), followed by the autoswitch entry.
            if (TaskScheduler.filter.contains(this.show.toProgramme())) {
                BaseApplication baseApplication = BaseApplication.instance;
                BottomSheet.addItem$default(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.future_show_sheet_add_wl_title), null, null, false, false, null, null, null, null, null, Boolean.TRUE, false, null, null, false, new ClickActions(2, this), 64510);
            } else {
                BaseApplication baseApplication2 = BaseApplication.instance;
                BottomSheet.addItem$default(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.future_show_sheet_add_wl_title), null, null, false, false, null, null, null, null, null, Boolean.FALSE, false, null, null, false, new TaskDispatcher(0, this), 64510);
                BottomSheet.addItem$default(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.future_show_sheet_autoswitch_wl), null, null, false, true, null, null, null, null, null, Boolean.FALSE, false, null, null, false, new MenuActions(3, this), 64494);
            }
        }
        PlaylistStore playlistStore = PlaylistStore.INSTANCE;
        // Search is offered only while a playlist session is active.
        if (PlaylistStore.hasActiveSession()) {
            BaseApplication baseApplication4 = BaseApplication.instance;
            BottomSheet.addItem$default(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.future_show_sheet_search_title), null, null, false, false, null, 840, null, null, null, null, false, null, null, false, new ItemActions(3, this), 65470);
        }
        // Continue-watching also requires StudioCache.isDisabled to be false; hasActiveSession is
        // called again here rather than its earlier result being reused.
        if (PlaylistStore.hasActiveSession()) {
            if (!StudioCache.isDisabled) {
                BaseApplication baseApplication5 = BaseApplication.instance;
                BottomSheet.addItem$default(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.show_menu_add_to_cont_watching), null, null, false, true, null, 1676, null, null, null, null, false, null, null, false, new SheetActions(3, this), 65454);
            }
        }
        // The sheet is shown only after every conditional item has been added.
        bottomSheet.show(this.activity);
    }
}
