// Stand-in for ExoPlayer's MediaCodecVideoRenderer (obfuscated h7.g_2): P gives the codec's max
// values (a_2: width a, height b, input size c) for a format; W releases an output buffer.
package h7;

import android.content.Context;
import android.os.Handler;

public class g_2 {
    public final Context context;
    public final boolean enableDecoderFallback;
    public final Handler eventHandler;
    public final Object eventListener;
    public int releasedBuffers;

    public g_2(Context context, boolean enableDecoderFallback, Handler eventHandler, d5.e1_2.b_2 eventListener) {
        this.context = context;
        this.enableDecoderFallback = enableDecoderFallback;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    /** getCodecMaxValues: the largest size among the format and its streams. */
    public a_2 P(y5.d_2 codecInfo, d5.g0_2 format, d5.g0_2[] streamFormats) {
        int width = format.y;
        int height = format.z;
        if (streamFormats != null) {
            for (d5.g0_2 stream : streamFormats) {
                width = Math.max(width, stream.y);
                height = Math.max(height, stream.z);
            }
        }
        return new a_2(width, height, -1);
    }

    /** renderOutputBuffer. */
    public void W(y5.b_2 codec, int index, long presentationTimeUs, long releaseTimeNs) {
        this.releasedBuffers++;
    }

    public static class a_2 {
        public final int a;
        public final int b;
        public final int c;

        public a_2(int width, int height, int inputSize) {
            this.a = width;
            this.b = height;
            this.c = inputSize;
        }
    }
}
