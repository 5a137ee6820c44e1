package app.playlist;

import android.net.Uri;

import app.folder.VodNode;
import app.media.MediaSourceBuilder;
import app.model2.Channel2;
import app.playback.BaseProvider;
import app.settings.Settings2;
import app.streams.SourceFormat;

import app.util.ObjectUtils;

import app.text.StringChecks;

import java.util.HashSet;
import java.util.Locale;

/**
 * Utility for determining stream type (format) based on attributes, URL scheme, path, extension,
 * the provider and the preferred format setting.
 */
public final class StreamTypeResolver {

    /**
     * Resolves the stream type for a Uri/channel/vod/provider.
     *
     * @param uri     Stream URI
     * @param provider Provider that may suggest a type
     * @param channel Live channel (may override type)
     * @param vod     Optional VOD node (may override type)
     * @return Stream type string ("mpd", "ss", "hls", etc.)
     */
    public static String resolveStreamType(
        Uri uri,
        BaseProvider provider,
        Channel2 channel,
        VodNode vod
    ) {
        // An explicit "sfl" format attribute overrides every other rule; the channel's value is
        // preferred over the VOD node's.
        String sfl = channel != null ? channel.getAttribute("sfl") : null;
        if (sfl == null && vod != null) {
            sfl = vod.getAttribute("sfl");
        }
        String hintedType = SourceFormat.FormatNormalizer.normalize(sfl);
        if (hintedType != null) return hintedType;
        // Determine by scheme
        String scheme = uri.getScheme();
        if (scheme != null) {
            // Scheme matching ignores case; RTMP streams are handled as "ts".
            switch (scheme.toLowerCase(Locale.getDefault())) {
                case "rtmp":
                    return "ts";
                case "rtp":
                    return "rtp";
                case "rtsp":
                    return "rtsp";
                case "udp":
                    return "udp";
            }
        }
        // Determine by path
        String path = uri.getPath();
        if (path != null) {
            path = path.toLowerCase(Locale.getDefault());
            // A path ending in ".mpd/manifest" counts as DASH as well as a plain ".mpd".
            if (path.endsWith(".mpd") || path.endsWith(".mpd/manifest")) {
                return "mpd";
            } else if (path.endsWith(".m3u8")) {
                return "hls";
            } else if (path.endsWith(".ism") || path.endsWith(".isml") || path.endsWith(
                ".ism/manifest") || path.endsWith(".isml/manifest")
                || path.contains(".ism/manifest(") || path.contains(".isml/manifest(")) {
                // Smooth Streaming paths can still name DASH or HLS output through a format marker
                // in the path; without one they are "ss".
                if (path.contains("format=mpd-time-csf")) {
                    return "mpd";
                } else if (path.contains("format=m3u8-csf")) {
                    return "hls";
                } else {
                    return "ss";
                }
            } else if (StringChecks.startsWith(path, "/ace/getstream", false)) {
                return "ts";
            }
        }
        // Determine by extension (last path segment)
        String name = uri.getLastPathSegment();
        if (name != null) {
            name = name.toLowerCase(Locale.getDefault());
            // A name with no dot is compared whole as its own extension, e.g. "mpegts" gives ext
            // "mpegts".
            String ext = StringChecks.substringAfterLast('.', name, name);
            if (((HashSet) MediaSourceBuilder.DEFAULTS.getValue()).contains(ext)) {
                return "ts";
            }
            if (ObjectUtils.areEqual(ext, "mpd")) {
                return "mpd";
            }
            if (name.equals("mpegts")) {
                return "ts";
            }
        }
        // Provider hint
        String providerFormat = provider != null ? provider.getSubtitle(channel) : null;
        if (ObjectUtils.areEqual(providerFormat, "hls")) {
            return "hls";
        }
        if (ObjectUtils.areEqual(providerFormat, "ts")) {
            return "ts";
        }
        // Preferred format setting, else HLS
        String pref = Settings2.preferredStreamFormat.getString(true);
        String normalized = SourceFormat.FormatNormalizer.normalize(pref);
        SourceFormat sf = normalized != null ? new SourceFormat(normalized) : null;
        String format = sf != null ? sf.format : null;
        // A preference that normalises to "?" means none chosen, so resolution falls through to
        // the "hls" default.
        if (format == null || ObjectUtils.areEqual(format, "?")) {
            sf = null;
        }
        if (sf != null) {
            return sf.format;
        }
        return "hls";
    }
}
