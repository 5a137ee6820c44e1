/*
 * A callback bound to a MainScreen: mode 0 selects section 3, and any other mode takes a list and
 * schedules a MainScreen.ChannelListTask for it on the shared main-thread handler.
 */
package app.actions;

import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core2.NetworkUtils;
import studio.daldefen.ottnavigator.MainScreen;

public final class ChildListAction implements ua.l_2 {
    public final int mode;
    public final MainScreen owner;

    public ChildListAction(MainScreen screen, int i) {
        this.mode = i;
        this.owner = screen;
    }

    @Override
    public final Object a(Object obj) {
        MainScreen screen = this.owner;
        switch (this.mode) {
            case 0:
                MainScreen.selectSection(screen, 3);
                return kotlin.Unit.INSTANCE;
            default: {
                // This branch needs a List argument; anything else fails the cast.
                List list = (List) obj;
                // The delay is 100 ms, and since 100 > 0 the task goes through postDelayed with
                // 100.
                long longValue = Integer.valueOf(100).longValue();
                d1.k0_2 view = screen.p();
                // Only a weak reference to the view returned by screen.p() is kept, so the pending
                // task does not hold that view alive.
                WeakReference reference = new WeakReference<>(view);
                MainScreen.ChannelListTask task = new MainScreen.ChannelListTask(reference, screen, list);
                if (longValue <= 0L) {
                    ((Handler) NetworkUtils.mainHandler.getValue()).post(task);
                } else {
                    ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(task, longValue);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
