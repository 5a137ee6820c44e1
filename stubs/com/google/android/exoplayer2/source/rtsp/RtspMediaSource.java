// Stand-in for ExoPlayer's RtspMediaSource and its Factory (user agent a).
package com.google.android.exoplayer2.source.rtsp;

public class RtspMediaSource extends i6.a_2 {
    public final String userAgent;

    public RtspMediaSource(d5.k0_2 mediaItem, l_2 rtpDataChannelFactory, String userAgent) {
        super(mediaItem);
        this.userAgent = userAgent;
    }

    public static class Factory {
        public String a;
    }
}
