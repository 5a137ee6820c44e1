/*
 * Holds the state and views of a manual seek dialog: a running offset in seconds, a small step, a
 * larger step and four buttons labelled with those steps. show() builds the dialog, looks up the
 * views, fills labels and status, and then wires the click, long-click and key listeners. The
 * plus10 view goes through ClickDispatcher kind 1, which adds stepSeconds to remainingSeconds and
 * calls updateStatus(). showMenu() opens a settings menu for the two step sizes. updateLabels()
 * and updateStatus() dereference the view fields, so they can run only after show() has assigned
 * them.
 */
package app.tasks2;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import appnovatica.tv.R;

import app.tasks.ActionTask;
import app.tasks.ClickAction;
import player.ListCollector;
import app.settings.ActionConfig;
import app.settings.AppSettings;
import app.settings.Settings2;
import studio.daldefen.ottnavigator.BaseApplication;
import app.core.DurationFormat;
import utils.MainDispatcher;
import app.core.UiHelper;
import android.app.Dialog;

import java.util.Arrays;

public final class ManualSeekDialog {
    public TextView statusView;
    /**
     * Offset in seconds shown in statusView; the plus10 button raises it by stepSeconds.
     */
    public int remainingSeconds;
    public int baseSeconds;
    public int stepSeconds;
    public TextView minus1View;
    public TextView minus10View;
    public TextView plus1View;
    public TextView plus10View;

    /**
     * Each value is turned into milliseconds before formatting, so baseSeconds 10 becomes 10000
     * ms. The ← and → views show baseSeconds, and the ↓ and ↑ views show stepSeconds.
     */
    public final void updateLabels() {
        TextView textView = this.minus1View;
        textView.setText("– " + DurationFormat.formatDuration((long) (Integer.valueOf(this.baseSeconds).doubleValue() * 1000L)) + " ←");
        TextView textView2 = this.plus1View;
        textView2.setText("+ " + DurationFormat.formatDuration((long) (Integer.valueOf(this.baseSeconds).doubleValue() * 1000L)) + " →");
        TextView textView3 = this.minus10View;
        textView3.setText("– " + DurationFormat.formatDuration((long) (Integer.valueOf(this.stepSeconds).doubleValue() * 1000L)) + " ↓");
        TextView textView4 = this.plus10View;
        textView4.setText("+ " + DurationFormat.formatDuration((long) (Integer.valueOf(this.stepSeconds).doubleValue() * 1000L)) + " ↑");
    }

    public final void show(Activity activity, ResultHandler onSeekDone) {
        final Dialog seekDialog = new Dialog(activity, 0);
        // With the noDimDialogs setting on, the dim flag is cleared, so the content behind the
        // dialog stays undimmed.
        if (Settings2.noDimDialogs.getBoolean(true)) {
            Window window = seekDialog.getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView.
        seekDialog.requestWindowFeature(1);
        seekDialog.setCancelable(true);
        seekDialog.setContentView(R.layout.manual_seek_widget);
        this.minus1View = (TextView) seekDialog.findViewById(R.id.minus1);
        this.minus10View = (TextView) seekDialog.findViewById(R.id.minus10);
        this.plus1View = (TextView) seekDialog.findViewById(R.id.plus1);
        this.plus10View = (TextView) seekDialog.findViewById(R.id.plus10);
        this.statusView = (TextView) seekDialog.findViewById(R.id.status);
        View findViewById = seekDialog.findViewById(R.id.ok);
        // Labels and status can only be filled here, after the view fields above have been
        // assigned.
        updateLabels();
        updateStatus();
        TextView textView = this.minus1View;
        textView.setOnClickListener(new StepClickListener(this, 0));
        TextView textView2 = this.minus10View;
        textView2.setOnClickListener(new ClickAction(5, this));
        TextView textView3 = this.plus1View;
        textView3.setOnClickListener(new StepClickListener(this, 1));
        TextView textView4 = this.plus10View;
        textView4.setOnClickListener(new ClickDispatcher(1, this));
        findViewById.setOnClickListener(new DialogClickListener(this, onSeekDone, seekDialog, 0));
        findViewById.setOnLongClickListener(new LongClickHandler3(this, 1, activity));
        findViewById.setOnKeyListener(new KeyNavigationListener(this, activity));
        // OK takes focus before the dialog is shown, so remote D-pad input starts on it.
        findViewById.requestFocus();
        seekDialog.show();
        MainDispatcher.execute(new ActionTask(3, seekDialog));
        // Until AppSettings.longOkMenuHint is marked done, every show() displays the hint for 10 ×
        // 1000 = 10000 ms.
        if (!AppSettings.longOkMenuHint.isDone()) {
            UiHelper.showMessage(activity, BaseApplication.AppAccess.get().getString(R.string.hint_long_ok_menu), (long) (Integer.valueOf(10).doubleValue() * 1000L));
        }
    }

    public final void showMenu(Activity activity) {
        // The root menu holds two entries, bound to AppSettings.manualSeekStep1 and
        // manualSeekStep2. Each entry gets its own value mapping and a handler that holds this
        // dialog.
        new ActionConfig(false, new MenuLabel(0), null, null, null, null, null, null, null, null, null, null, null,
                Arrays.asList(new ActionConfig[]{new ActionConfig(false, new MenuActionSwitch(0), null, null, null, null, null, null,
                AppSettings.manualSeekStep1, new MappingFunction(0), null, null, null, null, new ListCollector(2, this), null, false, null, false, false,
                false, false, 8371453),
                new ActionConfig(false, new ActionDispatcher(1), null, null, null, null, null, null, AppSettings.manualSeekStep2, new ValueMapper(0), null, null,
                null, null, new MultiAction2(1, this), null, false, null, false, false, false, false, 8371453)}), null, null,
                false, null, false, false, false, false, 8380413).launch(activity, null);
    }

    public final void updateStatus() {
        TextView textView = this.statusView;
        // Turns remainingSeconds into milliseconds for formatting, so 90 becomes 90000 ms.
        textView.setText(DurationFormat.formatDuration((long) (Integer.valueOf(remainingSeconds).doubleValue() * 1000L)));
    }
}
