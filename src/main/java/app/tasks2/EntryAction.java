package app.tasks2;

import android.app.Activity;

import app.functions.Callback;
import app.playback.PlaylistStore;
import appnovatica.tv.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;

/** A playlist entry's action chosen by kind; kind 10 asks for a new title and hands it to the callback. */
public final class EntryAction implements Function0<Unit> {
    public final int kind;
    public final Activity activity;
    public final PlaylistStore.PlaylistEntry entry;
    public final Callback callback;

    public EntryAction(int kind, Activity activity, PlaylistStore.PlaylistEntry entry, Callback callback) {
        this.kind = kind;
        this.activity = activity;
        this.entry = entry;
        this.callback = callback;
    }

    @Override
    public final Unit invoke() {
        // Kind 10: the text input starts from the current title; cancelling leaves it as it is.
        TextInputDialog dialog = new TextInputDialog(BaseApplication.AppAccess.get().getString(R.string.btn_provider_edit), false, null, 14);
        TextInputDialog.setInitialText(dialog, this.entry.title, 2);
        dialog.showDialog(this.activity, new CallbackAction(null, 0), this.callback);
        return Unit.INSTANCE;
    }
}
