/*
 * Runnable that closes a screen: for a MainActivity it asks the active fragment, if there is one,
 * to close its screen instead of finishing the activity; any other activity is finished, and
 * exceptions go to NetworkUtils.reportException.
 */
package app.channels;

import android.app.Activity;
import app.core2.NetworkUtils;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainActivity2;

public final class ActivityFinisher implements Runnable {

    public final Activity activity;

    public ActivityFinisher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
			Activity me = activity;
			if (me instanceof MainActivity) {
				MainActivity2 mainActivity2 = ((MainActivity) me).getActiveFragment();
				if (mainActivity2 != null) {
					mainActivity2.closeScreen();
				}
				return;
			}
            me.finish();
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
