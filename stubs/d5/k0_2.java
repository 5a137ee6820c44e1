// Stand-in for ExoPlayer's MediaItem (obfuscated d5.k0_2): an id, clipping (c_2), the address
// and type (f_2, field b), live settings (e_2, field c) and metadata; b_2 is its builder.
package d5;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public class k0_2 {
    public final String a;
    public final f_2 b;
    public final e_2 c;
    public final c_2 clipping;
    public final l0_2 metadata;

    public k0_2(String mediaId, c_2 clipping, f_2 localConfiguration, e_2 liveConfiguration, l0_2 metadata) {
        this.a = mediaId;
        this.clipping = clipping;
        this.b = localConfiguration;
        this.c = liveConfiguration != null ? liveConfiguration : e_2.UNSET;
        this.metadata = metadata;
    }

    /** fromUri. */
    public static k0_2 b(Uri uri) {
        return new k0_2("", new c_2(Long.MIN_VALUE), new f_2(uri, null, null, null, Collections.emptyList(), Collections.emptyList(), null), e_2.UNSET, null);
    }

    public static k0_2 b(String uri) {
        return b(Uri.parse(uri));
    }

    /** buildUpon. */
    public final b_2 a() {
        b_2 builder = new b_2(this);
        return builder;
    }

    /** The address and MIME type, stream keys (c) and subtitles. */
    public static class f_2 {
        public final Uri a;
        public final String mimeType;
        public final List c;
        public final List subtitles;

        public f_2(Uri uri, String mimeType, Object drm, Object ads, List streamKeys, List subtitles, Object tag) {
            this.a = uri;
            this.mimeType = mimeType;
            this.c = streamKeys != null ? streamKeys : Collections.emptyList();
            this.subtitles = subtitles;
        }
    }

    /** Clipping: the end position (or Long.MIN_VALUE for the end). */
    public static class c_2 {
        public final long endPositionMs;

        public c_2(long endPositionMs) {
            this.endPositionMs = endPositionMs;
        }
    }

    /** Live settings: target offset (a), min and max offsets, min and max speeds. */
    public static class e_2 {
        static final e_2 UNSET = new e_2(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38f, -3.4028235E38f);
        public final long a;
        public final long minOffsetMs;
        public final long maxOffsetMs;
        public final float minPlaybackSpeed;
        public final float maxPlaybackSpeed;

        public e_2(long targetOffsetMs, long minOffsetMs, long maxOffsetMs, float minPlaybackSpeed, float maxPlaybackSpeed) {
            this.a = targetOffsetMs;
            this.minOffsetMs = minOffsetMs;
            this.maxOffsetMs = maxOffsetMs;
            this.minPlaybackSpeed = minPlaybackSpeed;
            this.maxPlaybackSpeed = maxPlaybackSpeed;
        }
    }

    /** The builder: b(keys) sets stream keys, j the live target offset, a() builds. */
    public static class b_2 {
        public final k0_2 source;
        public List streamKeys;
        public long j;

        b_2(k0_2 source) {
            this.source = source;
            this.streamKeys = source.b != null ? source.b.c : Collections.emptyList();
            this.j = source.c.a;
        }

        public final b_2 b(List keys) {
            this.streamKeys = keys;
            return this;
        }

        public final k0_2 a() {
            f_2 local = this.source.b;
            f_2 newLocal = local != null ? new f_2(local.a, local.mimeType, null, null, this.streamKeys, local.subtitles, null) : null;
            e_2 live = this.source.c;
            return new k0_2(this.source.a, this.source.clipping, newLocal,
                    new e_2(this.j, live.minOffsetMs, live.maxOffsetMs, live.minPlaybackSpeed, live.maxPlaybackSpeed), this.source.metadata);
        }
    }
}
