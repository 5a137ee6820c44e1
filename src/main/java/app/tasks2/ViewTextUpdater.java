/*
 * Runnable that writes a programme's title into the epgTitle view of a RadioPlayerWidget's views.
 * Any exception is handed to NetworkUtils.reportException instead of escaping run.
 */
package app.tasks2;

import android.view.View;

import app.channels.Closeables;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.core2.NetworkUtils;
import app.epg2.Epg;
import app.units.UnitLabels;

public final class ViewTextUpdater implements Runnable {
    public final WeakReference viewRef;
    public final RadioPlayerWidget holder;
    /**
     * Supplies the title text.
     */
    public final Epg program;

    public ViewTextUpdater(WeakReference viewRef, RadioPlayerWidget holder, Epg program) {
        this.viewRef = viewRef;
        this.holder = holder;
        this.program = program;
    }

    @Override
    public final void run() {
        try {
            Reference viewRef = this.viewRef;
            // A given reference stops the update once the view has been collected or detached from
            // its window; a null reference skips this check and updates anyway.
            if (viewRef != null) {
                View view = (View) viewRef.get();
                if (view == null || !view.isAttachedToWindow()) {
                    return;
                }
            }
            RadioPlayerWidget.RadioPlayerViews views = this.holder.views;
            if (views == null) {
                Closeables.hiddenString(131202660958208L, UnitLabels.labels);
                views = null;
            }
            views.epgTitle.setText(this.program.title);
        } catch (Exception ex) {
            NetworkUtils.reportException(ex, null);
        }
    }
}
