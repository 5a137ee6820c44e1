/*
 * Shows a dialog that reports progress while a playlist provider is applied. The dialog has a
 * title taken from the entry's title, a scrollable status log and a close button that stays hidden
 * until a result arrives. Callers add lines with appendText and finish with appendResult. Both
 * wrap the status view in a WeakReference and post a runnable to the shared handler from
 * NetworkUtils, so the view is written only when that runnable runs. The runnables write only
 * while the view is still attached to a window, and they pass any exception to
 * NetworkUtils.reportException instead of throwing it.
 */
package app.tasks2;

import android.app.Activity;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import appnovatica.tv.R;

import app.tasks.ClickAction;
import app.channels.TaskScheduler;
import app.core.TimeFormats;
import app.core2.NetworkUtils;
import app.playback.PlaylistStore;
import app.playback.Provider;
import app.ui.actions.ProvidersDialog;
import studio.daldefen.ottnavigator.StudioCache;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.EditProviderActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;

/**
 * onShow and the two runnables read the fields below, and the runnables reach them through their
 * owner reference.
 */
public final class ApplyProviderDialog extends BaseDialog {
    public final Provider config;
    public final PlaylistStore.PlaylistEntry provider;
    public final boolean hideTitle;
    public final Function0<Unit> callback;
    /** The callback under the name that the close button runs after closing the dialog. */
    public final Function0<Unit> onClose;
    /**
     * Both stay null until onShow runs. A text or result posted before then wraps a null view, and
     * the runnable drops it.
     */
    public View closeButton;
    public TextView statusView;

    public ApplyProviderDialog(PlaylistStore.PlaylistEntry provider, Provider config, Function0<Unit> callback, int flags) {
        super(6);
        // These lines rewrite the parameters, not the fields, before they are stored. Flag 4
        // replaces the given config with the entry's own provider, and flag 8 drops the callback,
        // which leaves both callback and onClose null. Flag 2 decides the title: flags 6 show the
        // title and use provider.provider, while flags 0 hide the title and keep config and
        // callback as given.
        config = (flags & 4) != 0 ? provider.provider : config;
        hideTitle = (flags & 2) == 0;
        callback = (flags & 8) != 0 ? null : callback;
        this.provider = provider;
        this.config = config;
        this.callback = callback;
        this.onClose = callback;
    }

    /**
     * Applies the first of the given entries (the active providers' list, as the reload button
     * passes it), with the same config, callback and flags.
     */
    public ApplyProviderDialog(java.util.List<PlaylistStore.PlaylistEntry> entries, Provider config, Function0<Unit> callback, int flags) {
        // An empty list makes get(0) throw IndexOutOfBoundsException before any dialog is built.
        this(entries.get(0), config, callback, flags);
    }

    @Override
    public int getLayoutId() {
        return R.layout.apply_provider_widget;
    }

    @Override
    public int getVerticalLayoutId() {
        return R.layout.apply_provider_widget_vert;
    }

    @Override
    public void onShow(Activity activity) {
        super.onShow(activity);
        // findViewById returns null when the loaded layout has no title view, hence the check. The
        // status view and close button below are used without one.
        TextView titleView = (TextView) dialog.findViewById(R.id.apply_provider_widget_title);
        if (titleView != null) {
            // 8 and 0 are View.GONE and View.VISIBLE, so the title shows only when flags had bit 2
            // set.
            titleView.setVisibility(hideTitle ? 8 : 0);
            titleView.setText(provider.title);
        }
        TextView statusText = (TextView) dialog.findViewById(R.id.apply_provider_widget_status);
        // The scrolling movement method plus focus lets keys scroll a long log. Focus starts here
        // and moves to the close button once a result is written.
        statusText.setMovementMethod(new ScrollingMovementMethod());
        statusText.setFocusable(true);
        statusText.setFocusableInTouchMode(true);
        statusText.requestFocus();
        this.statusView = statusText;
        View closeView = this.dialog.findViewById(R.id.apply_provider_widget_close);
        this.closeButton = closeView;
        // Only ResultStatusRunnable makes the button visible, so it appears only after a result
        // has been posted.
        closeView.setVisibility(8);
        View view = this.closeButton;
        view.setOnClickListener(new ClickAction(2, this));
        TaskScheduler.scheduleDefault(TaskScheduler.instance, new DismissAction(this, 0, activity));
        dialog.show();
    }

    /** Shows the dialog over the player, as show does. */
    public final void open(Activity activity) {
        show(activity);
    }

    public final void appendResult(boolean success) {
        TextView view = this.statusView;
        // The delay is fixed at -1, so the branch below always posts at once and never reaches
        // postDelayed.
        long delay = -1L;
        // The runnable holds only a weak reference to the view, so a queued update does not keep a
        // closed dialog's view in memory.
        WeakReference reference = new WeakReference<>(view);
        ResultStatusRunnable runnable = new ResultStatusRunnable(reference, this, success);
        // a delay of zero or less posts right away
        if (delay <= 0L) {
            ((Handler) NetworkUtils.sharedLogger.getValue()).post(runnable);
            return;
        }
        ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(runnable, delay);
    }

    /**
     * Works like appendResult, but the posted TextAppendRunnable adds str and a line break with no
     * timestamp and leaves the close button hidden.
     */
    public final void appendText(String str) {
        TextView view = this.statusView;
        long delay = -1L;
        WeakReference reference = new WeakReference<>(view);
        TextAppendRunnable runnable = new TextAppendRunnable(reference, this, str);
        // a delay of zero or less posts right away
        if (delay <= 0L) {
            ((Handler) NetworkUtils.sharedLogger.getValue()).post(runnable);
            return;
        }
        ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(runnable, delay);
    }


    /**
     * Writes the final timestamped success or error line and reveals the close button.
     * appendResult builds it in this file.
     */
    public static final class ResultStatusRunnable implements Runnable {
        public final WeakReference viewRef;
        public final ApplyProviderDialog owner;
        public final boolean success;

        public ResultStatusRunnable(WeakReference weakReference, ApplyProviderDialog dialog, boolean success) {
            this.viewRef = weakReference;
            this.owner = dialog;
            this.success = success;
        }

        @Override // java.lang.Runnable
        public final void run() {
            String string;
            try {
                ApplyProviderDialog dialog = this.owner;
                boolean success = this.success;
                // The runnable checks the weak reference, but it writes through the owner's
                // statusView field. That field holds the same view unless onShow has run again
                // since posting.
                View view = (View) this.viewRef.get();
                if (view != null) {
                    if (view.isAttachedToWindow()) {
                        // When StudioCache is not disabled and
                        // EditProviderActivity.editedProviderRef still holds a ProvidersDialog,
                        // that dialog's adapter is refreshed before the status line is written.
                        if (!StudioCache.isDisabled) {
                            Reference reference = EditProviderActivity.editedProviderRef;
                            if (reference != null) {
                                ProvidersDialog providersDialog = (ProvidersDialog) reference.get();
                                if (providersDialog != null) {
                                    providersDialog.refreshAdapter();
                                }
                            }
                        }
                        TextView statusView = dialog.statusView;
                        CharSequence text = statusView.getText();
                        // NetworkUtils.lastErrorTime is added to the current time as an offset.
                        // The sum is taken twice: once, through toLocalMillis, for the month-day
                        // part, and once for the hour-minute part, which follows
                        // TimeFormats.use12Hour.
                        long now = NetworkUtils.lastErrorTime + System.currentTimeMillis();
                        long localMillis = TimeFormats.toLocalMillis(now);
                        String format = ((SimpleDateFormat) TimeFormats.monthDayFormat.get()).format(Long.valueOf(localMillis));
                        long later = NetworkUtils.lastErrorTime + System.currentTimeMillis();
                        String formatHourMinute = TimeFormats.formatHourMinute(later, TimeFormats.use12Hour);
                        // The prefix is "[date, time]" followed by two spaces. The whole line is
                        // appended and ends with a newline, so a log "A\n" becomes "A\n[date,
                        // time]  <status>\n".
                        String str = "[" + format + ", " + formatHourMinute + "]  ";
                        if (success) {
                            string = BaseApplication.AppAccess.get().getString(R.string.settings_provider_select_status_success);
                        } else {
                            // The error case puts a second string resource on its own line under
                            // the error status.
                            string = BaseApplication.AppAccess.get().getString(R.string.settings_provider_select_status_error) + "\n" + BaseApplication.AppAccess.get().getString(R.string.menu_error_require_live_but_no_playlist_text);
                        }
                        statusView.setText(text + str + string + "\n");
                        View closeView = dialog.closeButton;
                        // Showing the button and focusing it takes focus away from the status text
                        // that onShow focused.
                        closeView.setVisibility(0);
                        closeView = dialog.closeButton;
                        closeView.requestFocus();
                        return;
                    }
                }
                return;
            } catch (Exception e) {
                NetworkUtils.reportException(e, null);
            }
        }
    }

    /**
     * Appends one plain line to the log. appendText builds it in this file.
     */
    public static final class TextAppendRunnable implements Runnable {
        public final WeakReference viewRef;
        public final String appended;
        public final ApplyProviderDialog owner;

        public TextAppendRunnable(WeakReference weakReference, ApplyProviderDialog dialog, String str) {
            this.viewRef = weakReference;
            this.owner = dialog;
            this.appended = str;
        }

        @Override // java.lang.Runnable
        public final void run() {
            try {
                ApplyProviderDialog dialog = this.owner;
                String str = this.appended;
                View view = (View) this.viewRef.get();
                if (view != null) {
                    if (view.isAttachedToWindow()) {
                        TextView statusView = dialog.statusView;
                        // A null str appends the word "null", since Java string concatenation
                        // turns null into that text.
                        statusView.setText(statusView.getText() + str + "\n");
                        return;
                    }
                    // When the view is detached or has been cleared, the line is dropped silently.
                    return;
                }
            } catch (Exception e) {
                NetworkUtils.reportException(e, null);
            }
        }
    }

    /** Shows the dialog, as show does, under the name that the provider form calls. */
    public final void onDialogReady(Activity activity) {
        show(activity);
    }
}
