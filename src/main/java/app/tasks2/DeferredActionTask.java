/*
 * Runs one of three UI actions chosen by mode, each given the stored activity and callback. Mode 0
 * opens menu 12 through MenuBuilder. Mode 1 builds a new NamedItem and opens ProfileManager's
 * options for it. Every other mode opens ParentalLock's content code dialog with 1. Because the
 * action is a Function0, it can run later through invoke or run.
 */
package app.tasks2;

import android.app.Activity;

import app.core.ValuesCache;
import app.channels.ParentalLock;
import app.channels.ProfileManager;
import app.profiles.NamedItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Collection;

public final class DeferredActionTask implements Function0 {
    public final int mode;
    public final Activity activity;
    public final Function0 callback;

    public DeferredActionTask(int mode, Activity activity, Function0 callback) {
        this.mode = mode;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Function0 callback = this.callback;
        Activity activity = this.activity;
        switch (mode) {
            case 0:
                MenuBuilder.showMenu(12, activity, callback);
                return Unit.INSTANCE;
            case 1:
                // a new item with a random id and a random name from the cached values
                kotlin.random.Random random = kotlin.random.Random.Default;
                // The id comes from the progression 1 to Integer.MAX_VALUE with step 1, and the
                // name from the cached values. Both draws use the same Random.Default.
                int intValue = ba.v_2.z(new app.ranges.IntProgression(1, Integer.MAX_VALUE, 1), random);
                String name = (String) ia.q_2.g0((Collection) ValuesCache.values.getValue(), random);
                NamedItem item = new NamedItem(intValue, 28, name, false);
                // removeProfile runs with the new item before showProfileOptions, which gets the
                // same item and the callback.
                ProfileManager.removeProfile(item);
                ProfileManager.showProfileOptions(activity, item, callback);
                return Unit.INSTANCE;
            default:
                // Mode 2 and every other value, including negative ones, reach this branch.
                ParentalLock.showSetContentCodeDialog(1, activity, callback);
                return Unit.INSTANCE;
        }
    }

    /** The same as invoke, under the name that the safe runner calls. */
    public final void run() {
        invoke();
    }
}
