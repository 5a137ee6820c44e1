package app.tasks2;

import android.app.Activity;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A dialog shown over an activity, with an id of its own: a screen that registers a state
 * callback with the host activity keys it by that id (as a string) and sets registered.
 */
public class SimpleDialog extends Dialog {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    public final Activity activity;
    public final int id;
    /** True once a state callback of this dialog was registered with the activity. */
    public boolean registered;

    public SimpleDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        this.id = nextId.getAndIncrement();
    }
}
