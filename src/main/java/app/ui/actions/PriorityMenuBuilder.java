/*
 * Shows a bottom sheet titled with the change-priority string, with one row for each number from 1
 * to count. When currentValue parses to one of those numbers, that row gets a DefaultsProvider(25)
 * action and a different flag and mask. Every other row gets a NumberedNameAction that carries the
 * callback, currentValue, its own number and the playlist entry. The sheet is shown on the
 * activity once the iterator runs out.
 */
package app.ui.actions;

import android.app.Activity;

import app.actions.DefaultsProvider;
import app.channels.Closeables;
import app.iptv.JsonFieldHandler;
import app.playback.PlaylistStore;
import app.tasks2.BottomSheet;
import app.units.UnitLabels;
import appnovatica.tv.R;

import java.util.Iterator;

import studio.daldefen.ottnavigator.BaseApplication;

public final class PriorityMenuBuilder implements ua.a_2 {
    public final Activity activity;
    public final int count;
    public final String currentValue;
    public final JsonFieldHandler callback;
    public final PlaylistStore.PlaylistEntry config;

    public PriorityMenuBuilder(Activity activity, int i, String str, JsonFieldHandler jsonFieldHandler, PlaylistStore.PlaylistEntry playlistEntry) {
        this.activity = activity;
        this.count = i;
        this.currentValue = str;
        this.callback = jsonFieldHandler;
        this.config = playlistEntry;
    }

    @Override
    public final Object b() {
        String string = BaseApplication.AppAccess.get().getString(R.string.change_priority);
        String[] strArr = UnitLabels.labels;
        Closeables.hiddenString(124227634069504L, strArr);
        BottomSheet bottomSheet = new BottomSheet(6, string, null);
        int i = this.count;
        // Inclusive range 1..count, written with an inclusive end of count; with count 3 the
        // rows are 1, 2, 3, and with count 0 the sheet is empty.
        app.ranges.IntProgression range = new app.ranges.IntProgression(1, i, 1);
        Iterator it = range.iterator();
        while (true) {
            app.ranges.IntRangeIterator rangeIterator = (app.ranges.IntRangeIterator) it;
            // The sheet is shown only after the iterator is exhausted, so every row is in place
            // before it is displayed.
            if (!rangeIterator.hasNext) {
                bottomSheet.show(this.activity);
                return kotlin.Unit.INSTANCE;
            }
            int nextInt = rangeIterator.nextInt();
            String str = this.currentValue;
            if (str != null) {
                // Parsed again on each pass; if db.j_2.U returns null, no row matches and every
                // row gets a NumberedNameAction.
                Integer parsed = db.j_2.U(10, str);
                // the current priority is shown checked and has no action of its own
                if (parsed != null && nextInt == parsed.intValue()) {
                    BottomSheet.addItem(bottomSheet, String.valueOf(nextInt), null, null, false, false, null, null, null, null, null, null, true, null, null, false, new DefaultsProvider(25), 63486);
                    continue;
                }
            }
            // With count 3 and currentValue "2", rows 1 and 3 land here and row 2 takes the branch
            // above; with a null currentValue, all three rows land here.
            BottomSheet.addItem(bottomSheet, String.valueOf(nextInt), null, null, false, false, null, null, null, null, null, null, false, null, null, false, new NumberedNameAction(this.callback, this.currentValue, nextInt, this.config), 65534);
        }
    }
}
