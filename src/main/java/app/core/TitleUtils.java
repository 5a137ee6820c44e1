package app.core;

import android.net.Uri;

import app.playback.PlaylistStore;

/**
 * Titles of new providers.
 */
public final class TitleUtils {
    private TitleUtils() {
    }

    /**
     * The host of the provider's URL (without a leading "www."), or, with no usable URL, the
     * fallback, else the title the entry already has. The mask is the callers' default-argument
     * mask; a null fallback is its default.
     */
    public static String buildTitle(PlaylistStore.PlaylistEntry entry, String url, String fallback, int mask) {
        if (url != null) {
            String host = Uri.parse(url.contains("://") ? url : "http://" + url).getHost();
            if (host != null && !host.isEmpty()) {
                return host.startsWith("www.") ? host.substring(4) : host;
            }
        }
        return fallback != null ? fallback : entry.title;
    }
}
