/*
 * Shows a dialog with an optional title and a text area that is filled by polling a supplier once
 * a second. show builds a KeyDismissDialog, styles its window, picks a layout by orientation and
 * runs refreshText once. refreshText adds any lines the supplier returns, posts itself again
 * through the main-thread handler, and stores the posted task so the back key can cancel it.
 * statusText must be set before refreshText runs.
 */
package app.tasks2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.TextView;

import appnovatica.tv.R;

import app.collections.ListUtils;
import app.core.AppUtils;
import app.core.UiHelper;
import kotlin.jvm.functions.Function0;
import app.serial.TaskRunnable;
import app.settings.Settings2;
import app.tasks.ActionTask;

import java.util.Collection;
import java.util.List;

public final class TextStatusDialog {
    public final String text;
    public final Function0<List<String>> textSupplier;
    public final Handler handler;
    public TextView statusText;
    public TaskRunnable refreshTask;

    public TextStatusDialog(String text2, Function0 action) {
        this.text = text2;
        this.textSupplier = action;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final void show(Activity activity) {
        KeyDismissDialog dialog = new KeyDismissDialog(activity, this);
        // When the no-dim setting is on, flag 2 (FLAG_DIM_BEHIND) is cleared so the screen behind
        // the dialog stays undimmed.
        if (Settings2.noDimDialogs.get(true)) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.clearFlags(2);
            }
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Feature 1 is FEATURE_NO_TITLE, and it must be requested before setContentView below.
        dialog.requestWindowFeature(1);
        dialog.setCancelable(true);
        boolean displayApiBroken = UiHelper.displayApiBroken;
        if (UiHelper.isVertical(activity)) {
            dialog.setContentView(R.layout.text_status_widget_vert);
        } else {
            dialog.setContentView(R.layout.text_status_widget);
        }
        TextView title = (TextView) dialog.findViewById(R.id.status_title);
        if (this.text == null) {
            // 8 is GONE, so a null title takes up no space.
            title.setVisibility(8);
        } else {
            title.setText(this.text);
        }
        this.statusText = (TextView) dialog.findViewById(R.id.strings);
        // The first poll runs before show, so the dialog opens with text already filled in.
        this.refreshText();
        dialog.show();
        AppUtils.schedule(new ActionTask(6, dialog));
    }

    public final void refreshText() {
        Function0<List<String>> supplier = this.textSupplier;
        if (supplier == null) {
            // Without a supplier, the text is cleared and no polling is ever scheduled.
            this.statusText.setText(null);
            return;
        }
        Collection<String> lines = supplier.invoke();
        // A null or empty result leaves the text unchanged but still schedules the next poll.
        if (lines != null && !lines.isEmpty()) {
            TextView statusText = this.statusText;
            // The new lines are joined with newlines, and the text already shown is passed in as
            // well.
            statusText.setText(ListUtils.join(lines, "\n", statusText.getText(), "\n", null, 56));
        }
        // Polls the supplier again in a second
        TaskRunnable taskRunnable = new TaskRunnable(1, this);
        this.handler.postDelayed(taskRunnable, 1000L);
        // Stored so KeyDismissDialog can remove it on back. Each run replaces the task from the
        // previous run.
        this.refreshTask = taskRunnable;
    }
}
