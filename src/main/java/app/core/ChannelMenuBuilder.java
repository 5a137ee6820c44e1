/*
 * Builds a bottom sheet titled with the wifi_display string and adds one row for each remote
 * display, then shows it on the stored activity. Each row is labelled with the display's device
 * name and gets its own ActionDispatcher holding both stored actions, that display and the
 * activity, so a tap is handled per display. An empty list still shows the sheet, just with no
 * rows.
 */
package app.core;

import android.app.Activity;

import app.channels.Closeables;
import app.iptv.ActionDispatcher;
import app.tasks2.BottomSheet;
import app.units.UnitLabels;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.jvm.functions.Function0;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import playback.PlaybackController;
import app.core.PlayerLauncher;

public final class ChannelMenuBuilder {
    public final Activity activity;
    public final Function0<String> firstAction;
    public final Function0<String> secondAction;

    public ChannelMenuBuilder(Activity activity, Function0<String> firstAction, Function0<String> secondAction) {
        this.activity = activity;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    public final void populateMenu(CopyOnWriteArrayList<PlayerLauncher.RemoteDisplay> list) {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(15448997363712L, labels);
        String title = BaseApplication.AppAccess.get().getString(R.string.wifi_display);
        Closeables.hiddenString(15491947036672L, labels);
        BottomSheet sheet = new BottomSheet(6, title, null);

        // A CopyOnWriteArrayList iterator walks a snapshot, so displays added or removed while the
        // rows are built do not change this sheet.
        Iterator<PlayerLauncher.RemoteDisplay> iterator = list.iterator();
        while (iterator.hasNext()){
            PlayerLauncher.RemoteDisplay next = iterator.next();
            String key = (next.device).name;
            Function0<String> onLongClick = this.firstAction;
            Function0<String> onClick = this.secondAction;
            // Device names are used as labels as they stand, so two displays with the same name
            // give two rows with identical text that still dispatch to different displays.
            BottomSheet.addItem(sheet, key, null, null, false, false, null, null, null, null, null, null, false, null,null, false, new ActionDispatcher(onLongClick, onClick, next, activity, 2), 65534);
        }

        // The sheet is shown only after every row has been added.
        sheet.show(activity);
    }
}
