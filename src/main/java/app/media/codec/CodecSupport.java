/*
 * Records a codec's name and capabilities and works out once whether adaptive playback is
 * supported.
 */
package app.media.codec;

import android.media.MediaCodecInfo;

import media.MediaConstants;

public final class CodecSupport {
    public final MediaCodecInfo.CodecCapabilities capabilities;
    public final String name;
    public final boolean adaptivePlaybackSupported;

    public CodecSupport(String name, MediaCodecInfo.CodecCapabilities capabilities) {
        this.name = name;
        this.capabilities = capabilities;
        // Short-circuiting means isFeatureSupported is called only on non-null capabilities on SDK
        // 19 or later; in every other case the flag is false.
        this.adaptivePlaybackSupported = capabilities != null && MediaConstants.SDK_INT >= 19
                && capabilities.isFeatureSupported("adaptive-playback");
    }
}
