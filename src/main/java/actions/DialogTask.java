package actions;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import appnovatica.tv.R;

import app.core2.Timeout;
import app.functions.Callback;
import app.tasks2.TextInputDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Two tasks chosen by kind. Kind 0 (the provider form's address field): runs the input check on
 * the address off the main thread and, when it answers true, hands the address to the bindings
 * callback on the main thread, showing the recognised kind's title. Kind 1, the last item of the
 * time-shift sheet: asks for an offset typed as hours or hours:minutes ("2:30", "-1:15") and hands
 * the hours and minutes to the callback, as the hour items do.
 */
public final class DialogTask implements ua.a_2<Unit> {
    public final int kind;
    public final Callback input;
    public final String url;
    public final String title;
    public final Object screen;
    public final Callback bindings;
    public final Activity activity;
    public final Timeout timeout;
    public final String subtitle;
    public final Function0 action;
    public final Function2 callback;

    /**
     * Kind 0: checks the typed address with input, then fills the form through bindings.
     */
    public DialogTask(Callback input, String url, String title, Object screen, Callback bindings) {
        this.kind = 0;
        this.input = input;
        this.url = url;
        this.title = title;
        this.screen = screen;
        this.bindings = bindings;
        this.activity = null;
        this.timeout = null;
        this.subtitle = null;
        this.action = null;
        this.callback = null;
    }

    public DialogTask(Activity activity, Timeout timeout, String subtitle, Function0 action, Function2 callback) {
        this.kind = 1;
        this.input = null;
        this.url = null;
        this.title = null;
        this.screen = null;
        this.bindings = null;
        this.activity = activity;
        this.timeout = timeout;
        this.subtitle = subtitle;
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final Unit b() {
        if (kind == 0) {
            // A null check counts as a match; anything but TRUE stops here.
            Object matched = input != null ? input.invoke(url) : Boolean.TRUE;
            if (!Boolean.TRUE.equals(matched) || bindings == null) {
                return Unit.INSTANCE;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (title != null && title.length() != 0) {
                    Toast.makeText(BaseApplication.instance, title, Toast.LENGTH_SHORT).show();
                }
                bindings.invoke(url);
            });
            return Unit.INSTANCE;
        }
        TextInputDialog dialog = new TextInputDialog(BaseApplication.AppAccess.get().getString(R.string.cfg_time_shift_from_utc), false, null, 4);
        TextInputDialog.setInputText(dialog, null, 1);
        dialog.show(activity, null, text -> {
            int[] offset = parseOffset(text);
            if (offset != null) {
                callback.invoke(offset[0], offset[1]);
            }
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    /** "2:30" gives 2 h 30 min, "-1:15" gives -1 h -15 min, "3" gives 3 h; anything else null. */
    public static int[] parseOffset(String text) {
        if (text == null) {
            return null;
        }
        String value = text.trim();
        boolean negative = value.startsWith("-");
        if (negative || value.startsWith("+")) {
            value = value.substring(1);
        }
        String[] parts = value.split(":", -1);
        try {
            int hours = Integer.parseInt(parts[0].trim());
            int minutes = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0;
            if (parts.length > 2 || hours > 14 || minutes < 0 || minutes > 59) {
                return null;
            }
            return negative ? new int[]{-hours, -minutes} : new int[]{hours, minutes};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
