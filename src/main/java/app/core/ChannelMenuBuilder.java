package app.core;

import android.app.Activity;

import app.channels.Closeables;
import app.iptv.ActionDispatcher;
import app.tasks2.BottomSheet;
import app.units.UnitLabels;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.BaseApplication;
import ua.Action;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ChannelMenuBuilder {
    public final Activity activity;
    public final Action<String> firstAction;
    public final Action<String> secondAction;

    public ChannelMenuBuilder(Activity activity, Action<String> firstAction, Action<String> secondAction) {
        this.activity = activity;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    /**
     * Builds a bottom sheet with one item per entry, each wired to both actions through an
     * ActionDispatcher.
     */
    public final void populateMenu(CopyOnWriteArrayList<PlaybackController.ChannelEntry> list) {
        String[] labels = UnitLabels.labels;
        Closeables.mark(15448997363712L, labels);
        String title = BaseApplication.AppAccess.instance().getString(R.string.wifi_display);
        Closeables.mark(15491947036672L, labels);
        BottomSheet sheet = new BottomSheet(6, title, null);

        // The copy-on-write list iterates a snapshot, so entries added or removed meanwhile do not
        // affect this menu.
        Iterator<PlaybackController.ChannelEntry> iterator = list.iterator();
        while (iterator.hasNext()){
            PlaybackController.ChannelEntry next = iterator.next();
            String key = (next.device).name;
            Action<String> onLongClick = this.firstAction;
            Action<String> onClick = this.secondAction;
            // Each item is labelled with the entry's device name; duplicate names give duplicate
            // items.
            BottomSheet.addItem(sheet, key, null, null, false, false, null, null, null, null, null, null, false, null,null, false, new ActionDispatcher(onLongClick, onClick, next, activity, 2), 65534);
        }

        // An empty list still shows the sheet, with a title and no items.
        sheet.show(activity);
    }
}
