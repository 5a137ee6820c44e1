// Stand-in for com.google.android.material.snackbar.SnackbarManager (obfuscated g_2): one snackbar
// on screen (record c) and one waiting (record d); a shown one is dismissed after its duration.
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public class g_2 {
    private static g_2 instance;

    public final Object a = new Object();
    public final Handler b = new Handler(Looper.getMainLooper());
    public c_2 c;
    public c_2 d;

    /** The callback of one snackbar: b() shows it, a(event) dismisses it. */
    public interface b_2 {
        void b();

        void a(int event);
    }

    /** A snackbar's record: its callback (weakly) and duration. */
    public static class c_2 {
        public final WeakReference<b_2> a;
        public int b;
        public boolean paused;

        public c_2(int duration, b_2 callback) {
            this.a = new WeakReference<>(callback);
            this.b = duration;
        }
    }

    /** getInstance. */
    public static g_2 b() {
        if (instance == null) {
            instance = new g_2();
        }
        return instance;
    }

    /** isCurrent. */
    public final boolean c(b_2 callback) {
        return this.c != null && this.c.a.get() == callback;
    }

    /** cancelSnackbarLocked: asks the record's snackbar to go; false when it is already gone. */
    public final boolean a(c_2 record, int event) {
        b_2 callback = record.a.get();
        if (callback == null) {
            return false;
        }
        this.b.removeCallbacksAndMessages(record);
        callback.a(event);
        return true;
    }

    /** scheduleTimeoutLocked: dismisses after the duration; -2 stays until dismissed. */
    public final void f(c_2 record) {
        if (record == null || record.b == -2) {
            return;
        }
        long delay = record.b > 0 ? record.b : record.b == -1 ? 1500 : 2750;
        this.b.removeCallbacksAndMessages(record);
        this.b.postAtTime(() -> {
            synchronized (this.a) {
                if (this.c == record || this.d == record) {
                    a(record, 2);
                }
            }
        }, record, android.os.SystemClock.uptimeMillis() + delay);
    }

    /** After a dismissal the waiting snackbar, if any, is shown. */
    final void onDismissed(b_2 callback) {
        synchronized (this.a) {
            if (c(callback)) {
                this.c = null;
                if (this.d != null) {
                    this.c = this.d;
                    this.d = null;
                    b_2 next = this.c.a.get();
                    if (next != null) {
                        next.b();
                    } else {
                        this.c = null;
                    }
                }
            }
        }
    }
}
