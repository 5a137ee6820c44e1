package actions;

import android.app.Activity;

import java.util.List;

import app.tasks2.TextInputDialog;
import kotlin.jvm.functions.Function0;

/**
 * The account sign-in flow: once the account's config is there, each of its entries that has no
 * value yet is asked for in turn (UrlCheckAction stores the answer and comes back here); when all
 * have one, the listener runs. Without a config the login prompt comes first. The account server
 * is the vendor's, so with no account there is no config and the flow stops at the prompt.
 */
public final class LoginFlow {
    public final Activity context;
    public final Function0 listener;
    /**
     * The next entry to look at.
     */
    public int position;

    public LoginFlow(Activity context, Function0 listener) {
        this.context = context;
        this.listener = listener;
    }

    public final void proceed() {
        PlaylistConfig config = SessionManager.current;
        if (config == null) {
            return;
        }
        List<PlaylistConfig.Entry> entries = config.entries;
        while (this.position < entries.size()) {
            PlaylistConfig.Entry entry = entries.get(this.position);
            this.position++;
            if (entry.value == null || entry.value.isEmpty()) {
                TextInputDialog dialog = new TextInputDialog(entry.key, false, null, 6);
                dialog.showDialog(this.context, null, new UrlCheckAction(this, entry));
                return;
            }
        }
        this.listener.invoke();
    }
}
