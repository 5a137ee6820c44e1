/*
 * Wraps a stream format string as a value object whose equality and hash follow that string. The
 * nested normalizer maps format aliases to one canonical short name. toString and describe both
 * return the text built by toDisplayString.
 */
package app.streams;

import b4.b_2;

public final class SourceFormat {
    public final String format;

    public SourceFormat(String format) {
        this.format = format;
    }

    /** toDisplayString under the name that the source builder's error message uses. */
    public static String describe(String format) {
        return toDisplayString(format);
    }

    public static String toDisplayString(String format) {
        // Wraps the format in the prefix "SourceFormat(s=" and the suffix ")" by way of a_2.j.
        return android.support.v4.media.a_2.j("SourceFormat(s=", format, ")");
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof SourceFormat) {
            String otherFormat = ((SourceFormat) o).format;
            // Only another SourceFormat can be equal, and only when b_2.e accepts both format
            // strings.
            if (b_2.e(this.format, otherFormat)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null format makes this throw, so an instance used as a hash key needs a non-null
        // format.
        return format.hashCode();
    }

    @Override
    public final String toString() {
        return toDisplayString(format);
    }

    public static final class FormatNormalizer {
        /**
         * Matching is exact and case-sensitive. For example, "m3u8" gives "hls", "dash" gives
         * "mpd", "HLS" gives "?", and null stays null.
         */
        public static String normalize(String mime) {
            if (mime == null) return null;
            switch (mime) {
                case "hls":
                case "m3u":
                case "m3u8":
                    return "hls";
                case "mpd":
                case "dash":
                    return "mpd";
                case "ts":
                    return "ts";
                case "rtsp":
                    return "rtsp";
                case "rtp":
                    return "rtp";
                case "udp":
                    return "udp";
                case "ss":
                    return "ss";
                default:
                    return "?";
            }
        }
    }
}
