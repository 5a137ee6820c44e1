// Stand-in for ExoPlayer's RtspClient keep-alive (obfuscated rtsp.f_2): a() sends the next
// OPTIONS request; the stand-in counts them.
package com.google.android.exoplayer2.source.rtsp;

public class f_2 {
    public int keepAlives;

    public static void a(f_2 client) {
        client.keepAlives++;
    }
}
