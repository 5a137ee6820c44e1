/*
 * A Runnable that shows a list of items in MainActivity2, optionally gated on a weakly held
 * lifecycle owner.
 */
package app.actions;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core2.NetworkUtils;

import studio.daldefen.ottnavigator.MainActivity2;

public final class ResumedCallTask implements Runnable {
    /**
     * A weak reference does not keep the owner alive. Once the owner is collected, get() returns
     * null and the call is skipped.
     */
    public final WeakReference ref;
    public final MainActivity2 activity;
    public final List items;

    public ResumedCallTask(WeakReference weakReference, MainActivity2 mainActivity2, List list) {
        this.ref = weakReference;
        this.activity = mainActivity2;
        this.items = list;
    }

    // Without a reference the call always runs; with one, only while the owner is resumed.
    @Override
    public final void run() {
        LifecycleOwner owner;
        Lifecycle lifecycle;
        Lifecycle.State state;
        try {
            WeakReference weakReference = this.ref;
            // A null lifecycle or state also skips the call. isAtLeast(RESUMED) is true only in
            // RESUMED, the highest lifecycle state.
            if (weakReference != null && ((owner = (LifecycleOwner) weakReference.get()) == null || (lifecycle = owner.getLifecycle()) == null || (state = lifecycle.getCurrentState()) == null || !state.isAtLeast(Lifecycle.State.RESUMED))) {
                return;
            }
            MainActivity2.showItems(this.activity, this.items);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
