/*
 * Sets the program title text on a radio player widget and is meant to be posted to run later.
 * When a weak reference to a view is given, it gates the update: if that view has been collected
 * or is detached from its window, nothing changes. Exceptions during the update are reported
 * through NetworkUtils.reportException instead of escaping run.
 */
package app.tasks2;

import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.channels.Closeables;
import app.core2.NetworkUtils;
import app.units.UnitLabels;

public final class UpdateTextTask implements Runnable {
    public final WeakReference viewRef;
    public final RadioPlayerWidget owner;
    public final String text;

    public UpdateTextTask(WeakReference reference, RadioPlayerWidget radioPlayerWidget, String str) {
        this.viewRef = reference;
        this.owner = radioPlayerWidget;
        this.text = str;
    }

    @Override
    public final void run() {
        try {
            Reference reference = this.viewRef;
            // A null reference skips the check, so the text is set without any view test.
            if (reference != null) {
                View view = (View) reference.get();
                if (view == null || !view.isAttachedToWindow()) {
                    return;
                }
            }
            RadioPlayerWidget radioPlayerWidget = this.owner;
            RadioPlayerWidget.RadioPlayerViews radioPlayerViews = radioPlayerWidget.views;
            if (radioPlayerViews == null) {
                Closeables.hiddenString(131022272331776L, UnitLabels.labels);
                radioPlayerViews = null;
            }
            // The text goes into the views object the widget holds when the task runs, not when it
            // was posted.
            radioPlayerViews.epgTitle.setText(this.text);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
