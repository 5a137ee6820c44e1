package app.loaders;

import android.net.Uri;

import app.channels.Closeables;
import app.playback.PlaylistStore;
import app.units.UnitLabels;
import kotlin.jvm.functions.Function0;

/**
 * The playlist address of a provider entry, for the source that the settings factory builds: the
 * provider's base with the entry's login and password as path segments. The base and the last
 * segment are hidden text that the first commit does not hold, so the address matches nothing.
 */
public final class EntryLoader implements Function0 {
    public final PlaylistStore.PlaylistEntry entry;
    public final int mode;

    public EntryLoader(PlaylistStore.PlaylistEntry entry, int mode) {
        this.entry = entry;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        String login = this.entry.login;
        String password = this.entry.password;
        // Without both credentials there is no address; the source then loads nothing.
        if (login == null || password == null) {
            return null;
        }
        Uri.Builder builder = Uri.parse(Closeables.hiddenString(0L /* hidden name not in the first commit */, UnitLabels.labels)).buildUpon();
        builder.appendPath(login);
        builder.appendPath(password);
        builder.appendPath(Closeables.hiddenString(0L /* hidden name not in the first commit */, UnitLabels.labels));
        return builder.build();
    }
}
