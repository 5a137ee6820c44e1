package app.picker;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.ui.actions.PlaylistFileProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A file row of the playlist file import: copies the chosen file (a content URI, or a plain file
 * when there is none) into the provider's playlist file, then names the provider after it and
 * opens it for editing.
 */
public final class PickFileAction implements Function0<Unit> {
    public final Uri uri;
    public final PlaylistFileProvider provider;
    public final File file;
    public final String name;

    public PickFileAction(Uri uri, PlaylistFileProvider provider, File file, String name) {
        this.uri = uri;
        this.provider = provider;
        this.file = file;
        this.name = name;
    }

    @Override
    public final Unit invoke() {
        try {
            InputStream in = this.uri != null
                    ? this.provider.activity.getContentResolver().openInputStream(this.uri)
                    : new FileInputStream(this.file);
            if (in == null) {
                throw new java.io.FileNotFoundException(String.valueOf(this.uri));
            }
            try {
                this.provider.saveStream(in);
            } finally {
                in.close();
            }
            this.provider.showFileStatus(this.name);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
            UiHelper.showMessage(this.provider.activity, String.valueOf(e.getMessage()), null);
        }
        return Unit.INSTANCE;
    }
}
