package app.sources;

import app.iptv.PlaylistSource;
import kotlin.jvm.functions.Function0;

/**
 * A plain playlist source: it loads the account's own playlist address, with no reader or address
 * of its own; the settings factory sets its mode and archive depth.
 */
public final class BasicPlaylistSource extends PlaylistSource {
    public BasicPlaylistSource(Integer rank, Function0 uriSupplier, int flags) {
        super(rank, uriSupplier, flags);
    }
}
