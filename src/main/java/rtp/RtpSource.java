package rtp;

import android.net.Uri;

/** An RTP stream's source: the address it listens on. */
public final class RtpSource {
    public final Uri uri;

    public RtpSource(Uri uri) {
        this.uri = uri;
    }
}
