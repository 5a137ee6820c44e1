/*
 * Runs one of three deferred actions chosen by the kind code e, casting the stored target k to
 * match it and using the integer j as the argument. Kind 0 looks up j in a SearchBar's C and
 * passes the result to its B.play. Kind 1 resets a SessionHandler's session and notifies its
 * listeners. Any other kind passes j to cancel on a SystemForegroundService's m.
 */
package androidx.leanback.widget;

import androidx.work.impl.foreground.SystemForegroundService;

import java.util.Iterator;

import session.SessionHandler;
import session.SessionListener;
import session.SessionState;

public final class a0_2 implements Runnable {
    public final int e;
    public final Object k;
    public final int j;
    /**
     * The integer argument comes first here, before the kind, unlike the order of the fields.
     */
    public a0_2(int arg, int kind, Object target) {
        this.e = kind;
        this.k = target;
        this.j = arg;
    }
    @Override
    public final void run() {
        switch (this.e) {
            case 0: {
                SearchBar bar = (SearchBar) this.k;
                int soundId = bar.C.get(this.j);
                bar.B.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
                return;
            }
            case 1: {
                SessionHandler handler = (SessionHandler) this.k;
                int arg = this.j;
                SessionState state = handler.session;
                // State is cleared before listeners hear of the reset, so they see both indices at
                // -1, no items, position 0, an empty queue, not playing and no error.
                state.currentIndex = -1;
                state.previousIndex = -1;
                state.currentItem = null;
                state.previousItem = null;
                state.position = 0.0;
                state.clearQueue();
                state.playing = false;
                state.lastError = null;
                SessionState current = handler.session;
                current.status = 1;
                // Listeners are walked while holding the listeners collection's lock, so other
                // code that also locks it can't change the set during the loop.
                synchronized (current.listeners) {
                    Iterator<SessionListener> it = handler.session.listeners.iterator();
                    while (it.hasNext()) {
                        it.next().onSessionReset(arg);
                    }
                }
                handler.session.notifyChanged();
                SessionState last = handler.session;
                last.restore(last.handle);
                return;
            }
            default: {
                SystemForegroundService service = (SystemForegroundService) this.k;
                service.m.cancel(this.j);
                return;
            }
        }
    }
}
