/*
 * Shows a centred, untitled progress spinner only if an operation outlasts a delay, which is 333
 * ms by default. The constructor posts a ShowProgressTask on the UI handler. That task builds the
 * dialog through showDialog unless the activity is gone or finishing or cancel has already been
 * called, so a cancel within the delay means nothing appears. Once the dialog is shown,
 * dismissSafely keeps rescheduling itself until the cancelled flag is set and then dismisses it;
 * dismiss and finish both just call cancel.
 */
package app.tasks2;

import android.app.Activity;
import android.os.Handler;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core2.NetworkUtils;
import app.settings.Settings2;

public final class DelayedProgressDialog {
    /**
     * Shared between callers of cancel and the UI-thread tasks; this class only ever sets it to
     * true.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * Null until showDialog shows a dialog; cancel and dismissSafely dismiss whatever it holds at
     * that moment.
     */
    public h.n_2 dialog;

    public DelayedProgressDialog(Activity activity) {
        this(activity, 333);
    }

    public DelayedProgressDialog(Activity activity, long delayMs) {
        System.currentTimeMillis();
        // The weak reference lets the delayed task notice that the activity went away; it is null
        // when no activity is given, and then the task's own activity null check skips the dialog.
        WeakReference activityRef = activity != null ? new WeakReference(activity) : null;
        ShowProgressTask showTask = new ShowProgressTask(activityRef, this, activity);
        // Example: new DelayedProgressDialog(a) waits 333 ms, and if cancel is called at 200 ms
        // the task sees the flag and shows nothing; a delay of 0 or less posts right away.
        if (delayMs <= 0L) {
            ((Handler) NetworkUtils.uiHandler.getValue()).post(showTask);
        } else {
            ((Handler) NetworkUtils.uiHandler.getValue()).postDelayed(showTask, delayMs);
        }
    }

    public final void cancel() {
        cancelled.set(true);
        h.n_2 current = dialog;
        // When no dialog has been shown yet, setting the flag is enough, because the pending task
        // and the check in showDialog then skip showing it.
        if (current != null) {
            current.dismiss();
        }
    }

    // Dismisses the dialog once cancelled; until then checks again every 50 ms.
    public final void dismissSafely() {
        if (cancelled.get()) {
            try {
                h.n_2 current = dialog;
                if (current != null) {
                    current.dismiss();
                }
            }
            catch (IllegalArgumentException e) {
            }
            return;
        }

        long delayMs = Integer.valueOf(50).longValue();
        Runnable retry = new Runnable() {
            @Override
            public final void run() {
                try {
                    // dismissSafely re-posts itself through this runnable, so polling goes on
                    // while the dialog is up; exceptions are reported so they do not escape the
                    // handler.
                    dismissSafely();
                } catch (Exception e) {
                    NetworkUtils.reportException(e, null);
                }
            }
        };

        if (delayMs <= 0L) {
            ((Handler) NetworkUtils.uiHandler.getValue()).post(retry);
            return;
        }
        ((Handler) NetworkUtils.uiHandler.getValue()).postDelayed(retry, delayMs);
    }

    public static final void showDialog(DelayedProgressDialog self, Activity activity) {
        h.n_2 dialog = new h.n_2(activity, 0);
        // FLAG_DIM_BEHIND (2) is cleared when the dim-disabling setting is on, so the screen
        // behind is not dimmed.
        if (Settings2.disableDim.get(true)) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.clearFlags(2);
            }
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Window window1 = dialog.getWindow();
        if (window1 != null) {
            // 17 is Gravity.CENTER; requestWindowFeature(1) below removes the title bar and runs
            // before setContentView.
            window1.setGravity(17);
        }
        dialog.requestWindowFeature(1);
        dialog.setCancelable(true);
        FrameLayout layout = new FrameLayout(activity);
        // The layout fills the window (-1, match parent) and holds a wrap-content spinner centred
        // by gravity 17.
        layout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        layout.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(-2, -2, 17));
        dialog.setContentView(layout);
        // cancelled is checked again here because it may have been set after the task's own check;
        // only a dialog that is shown gets stored and starts the dismiss polling.
        if (!self.cancelled.get()) {
            dialog.show();
            self.dialog = dialog;
            self.dismissSafely();
        }
    }

    public static final class ShowProgressTask implements Runnable {

        public final WeakReference activityRef;

        public final DelayedProgressDialog owner;

        public final Activity activity;

        public ShowProgressTask(WeakReference reference, DelayedProgressDialog self, Activity activity) {
            this.activityRef = reference;
            this.owner = self;
            this.activity = activity;
        }

        @Override
        public final void run() {
            DelayedProgressDialog self = owner;
            try {
                Reference reference = activityRef;
                if (reference != null) {
                    Activity current = (Activity) reference.get();
                    // An activity that was collected or is finishing ends the task without showing
                    // anything.
                    if (current == null || current.isFinishing()) {
                        return;
                    }
                }
                if (!self.cancelled.get()) {
                    Activity current = activity;
                    if (current != null) {
                        showDialog(self, current);
                    }
                }
            } catch (Exception e) {
                NetworkUtils.reportException(e, null);
            }
        }
    }

    /** Closes the progress, as cancel does (also before it appeared). */
    public final void dismiss() {
        cancel();
    }

    public final void finish() {
        cancel();
    }
}
