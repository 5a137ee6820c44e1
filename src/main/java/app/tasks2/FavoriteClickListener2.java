/*
 * On a click made more than one second after lastClickTime, adds the tutorial dialog's mode to the
 * comma-delimited shownTutorials preference if it is not already there. It then sets tutorialShown
 * to true and closes the dialog.
 */
package app.tasks2;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.playstate.Preference;
import app.core2.NetworkUtils;
import kotlin.Lazy;
import app.settings.AppSettings;

public final class FavoriteClickListener2 implements View.OnClickListener {
    public final long lastClickTime;
    public final TutorialDialog item;

    public FavoriteClickListener2(long lastClickTime, TutorialDialog item) {
        this.lastClickTime = lastClickTime;
        this.item = item;
    }

    @Override public final void onClick(View view) {
        Lazy sharedLogger = NetworkUtils.sharedLogger;
        // One second expressed in milliseconds: 1 × 1000 gives 1000.
        long ms = (long)(Integer.valueOf(1).doubleValue() * 1000L);
        if (lastClickTime + ms < (System.currentTimeMillis() + NetworkUtils.lastErrorTime)) {
            // Guard: reduce click spam etc
            int tabIndex = item.mode;
            Preference preference = AppSettings.shownTutorials;
            String stored = preference.resolve();
            List list;
            if (stored != null) {
                // The stored text is handed to z0 with a comma delimiter. A null preference starts
                // from the empty list instead.
                list = db.l_2.z0(stored, new String[]{","}, 0, 6);
            }
            else {
                list = app.collections.EmptyLists.e;
            }
            ArrayList strSet = new ArrayList(list);
            String tabIndexStr = String.valueOf(tabIndex);
            // The mode is appended only when absent, so each mode appears once, and a mode already
            // listed leaves the preference unchanged.
            boolean added = strSet.contains(tabIndexStr);
            if (!added) {
                strSet.add(tabIndexStr);
                String tabs = ia.q_2.a0(strSet, ",", null, null, null, 62);
                preference.setValue(tabs);
            }
            // This runs even when the mode was already listed, so every accepted click marks the
            // tutorial as shown and closes the dialog.
            AppSettings.tutorialShown.setValue(Boolean.TRUE);
            item.close();
        }
    }
}
