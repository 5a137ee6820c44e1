/*
 * Abstract base for login result callbacks, with hooks for cancel, a text result with a flag, and
 * an error. A static helper builds notice text from a title, a colon and a detail, and dispatches
 * it as a NoticeTask through NetworkUtils.
 */
package actions;

import app.core2.NetworkUtils;
import dialogs.NoticeAction;
import app.text.Concat;
import app.channels.Closeables;
import app.units.UnitLabels;
import tasks.NoticeTask;

public abstract class AuthCallback {
    public static void showMessage(String title, String detail) {
        String text = Concat.concat(title, ":", detail);
        PlaylistConfig config = SessionManager.current;
        NoticeAction action = new NoticeAction(16);
        String[] table = UnitLabels.labels;
        Closeables.hiddenString(1194000908288L, table);
        Closeables.hiddenString(1206885810176L, table);
        NetworkUtils.dispatch(new NoticeTask(text, 12, action));
    }

    public abstract void onCancel();

    public abstract void onResult(String value, boolean flag);

    public abstract void onError();
}
