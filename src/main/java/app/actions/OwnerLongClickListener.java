/*
 * A long-click listener that hands a ChannelMenuTask in mode 1 to ParentalLock.runGuarded rather
 * than running the task directly.
 */
package app.actions;

import android.view.View;

import app.channels.ParentalLock;
import app.lang.Pair;
import app.lang.Lazy;
import studio.daldefen.ottnavigator.MainActivity2;

public final class OwnerLongClickListener implements View.OnLongClickListener {
    public final MainActivity2 owner;

    public OwnerLongClickListener(MainActivity2 mainActivity2) {
        this.owner = mainActivity2;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        Pair shared = MainActivity2.defaults;
        Lazy lockState = ParentalLock.restrictedCode;
        MainActivity2 mainActivity2 = this.owner;
        ParentalLock.runGuarded(mainActivity2.L(), new ChannelMenuTask(mainActivity2, 1));
        // Returning true consumes the long click, so Android does not deliver an ordinary click
        // for the same press.
        return true;
    }
}
