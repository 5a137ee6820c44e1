package app.playlist;

import android.net.Uri;

import app.channels.Closeables;
import app.playback.PlaylistStore;
import app.units.UnitLabels;
import kotlin.jvm.functions.Function0;

/**
 * The playlist address of an entry of the provider kind that the settings factory builds (mode 1):
 * the provider's base with the entry's token as the file name. The base is hidden text that the
 * first commit does not hold, so the address matches nothing.
 */
public final class PlaylistEntryWrapper implements Function0 {
    public final PlaylistStore.PlaylistEntry entry;
    public final int mode;

    public PlaylistEntryWrapper(PlaylistStore.PlaylistEntry entry, int mode) {
        this.entry = entry;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        String token = this.entry.token;
        // Without a token there is no address; the source then loads nothing.
        if (token == null) {
            return null;
        }
        Uri.Builder builder = Uri.parse(Closeables.hiddenString(0L /* hidden name not in the first commit */, UnitLabels.labels)).buildUpon();
        builder.appendPath(token + ".m3u");
        return builder.build();
    }
}
