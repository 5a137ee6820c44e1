// Stand-in for ExoPlayer's MediaSessionConnector (obfuscated k5.a_2); e_2 provides the media
// metadata for the player (b).
package k5;

import android.support.v4.media.MediaMetadataCompat;

public class a_2 {
    public interface e_2 {
        MediaMetadataCompat b(d5.x0_2 player);
    }
}
