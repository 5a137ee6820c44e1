package app.tasks2;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base of the app's own dialogs: onShow(activity) builds a window-filling dialog from the layout
 * (the vertical one in portrait, when the dialog has one) and shows it; subclasses call it first
 * and then bind their views through {@link #dialog}. Keys go to handleKey; when the window goes,
 * onDismiss runs once.
 */
public abstract class BaseDialog {
    public ActivityDialog dialog;
    /** The same dialog as {@link #dialog}, under the name that the detail dialogs bind through. */
    public ActivityDialog host;
    public Activity activity;
    /**
     * The style bits that the subclass was made with.
     */
    public final int style;

    public BaseDialog(int style) {
        this.style = style;
    }

    public BaseDialog() {
        this(0);
    }

    public abstract int getLayoutId();

    /**
     * The layout for portrait screens; 0 to use getLayoutId there too.
     */
    public int getVerticalLayoutId() {
        return 0;
    }

    /**
     * The view that holds the dialog's content; 0 for the layout's root.
     */
    public int getRootViewId() {
        return 0;
    }

    public boolean isCancelable() {
        return true;
    }

    /**
     * Spans the whole width of the screen; otherwise the dialog wraps its content.
     */
    public boolean isFullWidth() {
        return true;
    }

    public void show(Activity activity) {
        onShow(activity);
    }

    public void onShow(Activity activity) {
        createDialog(activity);
    }

    /**
     * Builds the dialog window with the layout and shows it.
     */
    public final void createDialog(Activity activity) {
        this.activity = activity;
        ActivityDialog created = new ActivityDialog(activity, this);
        int vertical = getVerticalLayoutId();
        boolean portrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        created.setContentView(portrait && vertical != 0 ? vertical : getLayoutId());
        created.setCancelable(isCancelable());
        created.setCanceledOnTouchOutside(isCancelable());
        created.setOnKeyListener((d, keyCode, event) -> {
            handleKey(keyCode, event);
            return false;
        });
        Window window = created.getWindow();
        if (window != null) {
            window.setLayout(isFullWidth() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        this.dialog = created;
        this.host = created;
        created.show();
    }

    public void handleKey(int keyCode, KeyEvent event) {
    }

    public void onDismiss() {
    }

    public void dismiss() {
        ActivityDialog shown = this.dialog;
        if (shown != null && shown.isShowing()) {
            shown.dismiss();
        }
    }
}
