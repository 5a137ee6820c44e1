// Stand-in for ExoPlayer's RtspMessageChannel; Sender writes messages to the server.
package com.google.android.exoplayer2.source.rtsp;

public class RtspMessageChannel {
    public static class Sender {
        public int sent;
        public java.io.OutputStream outputStream;
    }
}
