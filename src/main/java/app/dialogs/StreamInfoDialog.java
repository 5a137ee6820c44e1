package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;

import app.playback.Provider;
import app.stream.Stream;
import appnovatica.tv.R;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * A dialog with what is known of the playing stream: its item's title, its address and the
 * provider of its playlist. A missing stream or provider leaves its line out.
 */
public final class StreamInfoDialog {
    public final Stream stream;
    public final Provider provider;
    public final boolean editable;

    public StreamInfoDialog(Stream stream, Provider provider, boolean editable) {
        this.stream = stream;
        this.provider = provider;
        this.editable = editable;
    }

    public final void show(Activity activity) {
        StringBuilder text = new StringBuilder();
        Stream stream = this.stream;
        if (stream != null) {
            if (stream.item != null) {
                text.append(stream.item.info.getDisplayTitle()).append('\n');
            }
            if (stream.url != null) {
                text.append(stream.url).append('\n');
            }
        }
        if (this.provider != null) {
            text.append(BaseApplication.AppAccess.get().getString(R.string.menu_qs_provider)).append(": ")
                    .append(this.provider.getDisplayName());
        }
        new AlertDialog.Builder(activity)
                .setTitle(BaseApplication.AppAccess.get().getString(R.string.media_tracks))
                .setMessage(text.toString().trim())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
