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
    /** The same dialog again, under the name that the series selector looks its views up in. */
    public ActivityDialog popup;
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

    /** The dialog's layout; by default the one that layoutId() names. */
    public int getLayoutId() {
        return layoutId();
    }

    /** The layout under the name that the detail dialogs give it. */
    public int layoutId() {
        return 0;
    }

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

    /** Whether this dialog answers the given player key itself (the guide answers its own key). */
    public boolean isSupported(app.settings.PlayerKeys key) {
        return acceptsKey(key);
    }

    /** isSupported under the name that the channel browser overrides; none by default. */
    public boolean acceptsKey(app.settings.PlayerKeys key) {
        return false;
    }

    public boolean isCancelable() {
        return true;
    }

    /** Whether a touch outside the dialog closes it; as Back by default. */
    public boolean isCancelableOnTouch() {
        return isCancelable();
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
        setupDialog(activity);
    }

    /** Builds and shows the dialog; the detail dialogs override it to bind their views after it. */
    public void setupDialog(Activity activity) {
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
        created.setCanceledOnTouchOutside(isCancelableOnTouch());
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
        this.popup = created;
        created.show();
    }

    /** createDialog under the name that the text input dialog calls. */
    public final void buildDialog(Activity activity) {
        createDialog(activity);
    }

    public void handleKey(int keyCode, KeyEvent event) {
    }

    /** A dialog's own handling of a key before the player keys; true when it used the key. */
    public interface DialogKeyHandler {
        boolean handleKey(int keyCode, KeyEvent event);
    }

    /** The dialog's own key handling; by default it uses no key. */
    public DialogKeyHandler keyHandler = (keyCode, event) -> false;

    /** Runs the player action of a key pressed over the dialog; true when the dialog should close. */
    public boolean handleKeyState(app.settings.PlayerKeys key) {
        return false;
    }

    /** Hands a key that nothing else used to the dialog. */
    public void dispatchKey(int keyCode, KeyEvent event) {
        handleKey(keyCode, event);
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
