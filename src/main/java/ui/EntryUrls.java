package ui;

import android.net.Uri;

import app.playback.PlaylistStore;

/**
 * The playlist address of a provider entry: an absolute address stays as it is, a relative one is
 * taken against the entry's server (or the given base). Bit 2 of defaults leaves base out, bit 8
 * the fallback.
 */
public final class EntryUrls {
    private EntryUrls() {
    }

    public static String resolve(PlaylistStore.PlaylistEntry entry, String base, String url, int defaults) {
        if ((defaults & 2) != 0) {
            base = null;
        }
        if (url == null || url.length() == 0) {
            return null;
        }
        if (Uri.parse(url).getScheme() != null) {
            return url;
        }
        String server = base != null ? base : entry.server;
        if (server == null || server.length() == 0) {
            return url;
        }
        if (server.endsWith("/") && url.startsWith("/")) {
            return server + url.substring(1);
        }
        if (!server.endsWith("/") && !url.startsWith("/")) {
            return server + "/" + url;
        }
        return server + url;
    }
}
