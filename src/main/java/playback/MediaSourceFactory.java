package playback;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import d4.b0_2;
import d4.d0_2;

/**
 * Builds the stream sources that MediaEngine opens, and the labels of a track's format. A source
 * opens the address on its own thread: an HTTP answer of 400 or more is a b5.n_2 with the code,
 * a playlist answered where a plain stream was asked for is a d4.d0_2 naming it (so the player
 * retries as HLS), anything else gives one video and one audio track of unknown size.
 */
public final class MediaSourceFactory {
    private static final int TIMEOUT_MS = 15000;

    private MediaSourceFactory() {
    }

    /** The source for the player screen; mimeType is "hls", "ts" or null to tell by the answer. */
    public static MediaEngine.EngineCallback createEngineCallback(Context context, String url, String mimeType, Object item,
                                                                  PlaybackController controller, int flags) {
        return new StreamSource(url, mimeType);
    }

    /** The source for a surface player (previews, multi-view). */
    public static MediaEngine.EngineCallback create(Context context, String url, String mimeType, Object referer, Object extras, int flags) {
        return new StreamSource(url, mimeType);
    }

    static final class StreamSource implements MediaEngine.EngineCallback {
        private final String url;
        private final String mimeType;
        private volatile Thread opener;

        StreamSource(String url, String mimeType) {
            this.url = url;
            this.mimeType = mimeType;
        }

        @Override
        public void attach(MediaEngine engine) {
            Thread thread = new Thread(() -> {
                try {
                    String kind = probe(url, mimeType);
                    b0_2 video = new b0_2("video/" + kind);
                    b0_2 audio = new b0_2("audio/" + kind);
                    video.id = "0";
                    audio.id = "1";
                    engine.onSourceReady(new b0_2[][]{{video}, {audio}, new b0_2[0]}, -1L);
                } catch (Exception e) {
                    if (opener != null) {
                        engine.onSourceError(e);
                    }
                }
            }, "stream-open");
            opener = thread;
            thread.start();
        }

        @Override
        public void cancel() {
            Thread thread = opener;
            opener = null;
            if (thread != null) {
                thread.interrupt();
            }
        }
    }

    /** Opens the address and tells the stream's kind ("hls" or "mp2t"), or throws its error. */
    static String probe(String url, String mimeType) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            if (connection instanceof HttpURLConnection) {
                int code = ((HttpURLConnection) connection).getResponseCode();
                if (code >= 400) {
                    throw new b5.n_2(code, "Response code: " + code);
                }
            }
            boolean asHls = "hls".equals(mimeType);
            String contentType = connection.getContentType();
            byte[] head = new byte[16];
            int length;
            try (InputStream input = connection.getInputStream()) {
                length = input.read(head);
            }
            String start = length > 0 ? new String(head, 0, length, StandardCharsets.UTF_8) : "";
            if (!asHls && start.startsWith("#EXTM3U")) {
                throw new d0_2("the answer is a playlist: #EXTM3U");
            }
            if (!asHls && contentType != null && contentType.toLowerCase(Locale.ROOT).contains("mpegurl")) {
                throw new d0_2("the content type is application/x-mpegURL");
            }
            return asHls || start.startsWith("#EXTM3U") ? "hls" : "mp2t";
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }

    /** "1.5 Mbps" or "800 kbps"; null when unknown. */
    public static String bitrateLabel(b0_2 format) {
        int bitrate = format.bitrate;
        if (bitrate <= 0) {
            return null;
        }
        return bitrate >= 1000000
                ? String.format(Locale.US, "%.1f Mbps", bitrate / 1000000.0f)
                : (bitrate / 1000) + " kbps";
    }

    /** "id 3"; null when the track has no id. */
    public static String trackIdLabel(b0_2 format) {
        return format.id == null || format.id.isEmpty() ? null : "id " + format.id;
    }

    /** The language's name in the user's language; null when unknown or undetermined. */
    public static String languageLabel(b0_2 format) {
        String language = format.language;
        if (language == null || language.isEmpty() || "und".equals(language)) {
            return null;
        }
        String name = new Locale(language).getDisplayLanguage();
        return name.isEmpty() ? language : name;
    }
}
