// Stand-in for ExoPlayer's UdpDataSourceRtpDataChannelFactory (obfuscated rtsp.l_2).
package com.google.android.exoplayer2.source.rtsp;

public class l_2 {
}
