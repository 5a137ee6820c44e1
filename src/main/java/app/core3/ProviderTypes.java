package app.core3;

import app.lang.Lazy;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The catch-up modes of M3U playlists (the catchup and catchup-type tags), each with the names
 * that select it (the first is the one stored) and the rewrite that turns a live address into the
 * address of the archive from a start time (seconds). Placeholders such as {utc} are filled in by
 * the caller before and after the rewrite.
 */
public enum ProviderTypes {
    /**
     * The catch-up source is the archive address itself.
     */
    Default("default"),
    /**
     * The catch-up source is appended to the live address (done by the caller).
     */
    Append("append"),
    /**
     * utc and lutc query parameters: the start and the present.
     */
    Shift("shift", "archive"),
    Timeshift("timeshift"),
    /**
     * Flussonic: the stream's last path part becomes timeshift_abs with the start.
     */
    Flussonic("flussonic", "fs"),
    FlussonicHls("flussonic-hls", "flussonic-dash"),
    /**
     * Xtream codes: /live/user/pass/id.ext becomes /timeshift/user/pass/minutes/start/id.ext.
     */
    Xc("xc");

    public static final Lookup LOOKUP = new Lookup();
    public static final Lazy<ProviderTypes[]> allValues = new Lazy<>(ProviderTypes::values);

    public final List<String> values;

    ProviderTypes(String... names) {
        this.values = Arrays.asList(names);
    }

    /**
     * The archive address of the live address url from params.startSec on.
     */
    public final String apply(String url, Params params) {
        long start = params.startSec;
        long now = System.currentTimeMillis() / 1000L;
        switch (this) {
            case Shift:
            case Timeshift:
                return url + (url.indexOf('?') >= 0 ? '&' : '?') + "utc=" + start + "&lutc=" + now;
            case Flussonic:
            case FlussonicHls: {
                int query = url.indexOf('?');
                String path = query >= 0 ? url.substring(0, query) : url;
                String rest = query >= 0 ? url.substring(query) : "";
                int slash = path.lastIndexOf('/');
                String last = path.substring(slash + 1);
                String base = path.substring(0, slash + 1);
                if (last.endsWith(".m3u8")) {
                    String name = last.substring(0, last.length() - 5);
                    String archive = name.equals("index") || name.equals("playlist")
                            ? "timeshift_abs-" + start : name + "-timeshift_abs-" + start;
                    return base + archive + ".m3u8" + rest;
                }
                // mpegts and other stream names
                return base + "timeshift_abs/" + start + rest;
            }
            case Xc: {
                int live = url.indexOf("/live/");
                if (live < 0) {
                    return url;
                }
                String[] parts = url.substring(live + 6).split("/");
                if (parts.length < 3) {
                    return url;
                }
                long minutes = Math.max(1L, (now - start) / 60L);
                String startText = new java.text.SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US)
                        .format(new java.util.Date(start * 1000L));
                return url.substring(0, live) + "/timeshift/" + parts[0] + "/" + parts[1] + "/" + minutes + "/"
                        + startText + "/" + parts[2];
            }
            default:
                return url;
        }
    }

    /**
     * What a rewrite works from: the catch-up source, the provider entry and the start (s).
     */
    public static final class Params {
        public final String catchupSource;
        /**
         * The provider entry (a PlaylistStore.PlaylistEntry).
         */
        public final Object account;
        public final int startSec;

        public Params(String catchupSource, Object account, int startSec) {
            this.catchupSource = catchupSource;
            this.account = account;
            this.startSec = startSec;
        }
    }

    public static final class Lookup {
        /**
         * The mode that a tag value names, whatever its case; null for none.
         */
        public static ProviderTypes find(String name) {
            if (name == null) {
                return null;
            }
            String lower = name.trim().toLowerCase(Locale.ROOT);
            for (ProviderTypes type : values()) {
                if (type.values.contains(lower)) {
                    return type;
                }
            }
            return null;
        }
    }
}
