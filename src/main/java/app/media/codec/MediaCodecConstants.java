/*
 * One size constant chosen by SDK level: 1020 below SDK 23, otherwise 6396.
 */
package app.media.codec;

import media.MediaConstants;

public final class MediaCodecConstants {

    public static final int MAX_BUFFER_SIZE = MediaConstants.SDK_INT < 23 ? 1020 : 6396;

}
