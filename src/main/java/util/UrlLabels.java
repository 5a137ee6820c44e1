package util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Names of well-known VOD source addresses, which the user VOD sources menu shows for an entry
 * saved without a name. The table of known addresses is not in this copy, so it starts empty and
 * such entries show their address.
 */
public final class UrlLabels {
    public static final UrlLabels instance = new UrlLabels();

    public final Map<String, String> labels = new LinkedHashMap<>();

    public final String labelFor(String url) {
        return url == null ? null : this.labels.get(url);
    }
}
