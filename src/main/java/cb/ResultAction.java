package cb;

import android.content.Intent;
import android.net.Uri;

import app.functions.Callback;
import app.picker.PickFileAction;
import app.ui.actions.PlaylistFileProvider;
import kotlin.Unit;

/**
 * An activity-result handler. Kind 10: the system file picker (request 1014) gave a playlist
 * file; it is copied into the provider's playlist file as the file rows of the import do, named
 * after the last part of its address. No data (the picker was cancelled) does nothing.
 */
public final class ResultAction implements Callback<Intent, Unit> {
    public final int kind;
    public final Object target;

    public ResultAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(Intent intent) {
        Uri uri = intent != null ? intent.getData() : null;
        if (uri != null) {
            PlaylistFileProvider provider = (PlaylistFileProvider) target;
            String name = uri.getLastPathSegment();
            if (name != null && name.lastIndexOf('/') >= 0) {
                name = name.substring(name.lastIndexOf('/') + 1);
            }
            new PickFileAction(uri, provider, null, name == null ? uri.toString() : name).invoke();
        }
        return Unit.INSTANCE;
    }
}
