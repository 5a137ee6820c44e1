package app.media;

import android.util.Log;

/**
 * Logging for the media code.
 */
public final class MediaUtil {
    private MediaUtil() {
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /**
     * The RFC 6381 codec string ("hvc1.1.6.L93.B0") of an H.265 sequence parameter set, read from
     * its NAL header on: profile space, tier, profile, compatibility flags, level and constraint
     * bytes (trailing zero bytes left out).
     */
    public static String codecStringFromSps(NalBitReader reader) {
        reader.readLongBits(16); // NAL unit header
        reader.readLongBits(4); // sps_video_parameter_set_id
        reader.readLongBits(3); // sps_max_sub_layers_minus1
        reader.readLongBits(1); // sps_temporal_id_nesting_flag
        int profileSpace = reader.readBits(2);
        boolean highTier = reader.readBit();
        int profile = reader.readBits(5);
        int compatibility = Integer.reverse((int) reader.readLongBits(32));
        int[] constraints = new int[6];
        for (int i = 0; i < 6; i++) {
            constraints[i] = reader.readBits(8);
        }
        int level = reader.readBits(8);
        StringBuilder codec = new StringBuilder("hvc1.");
        if (profileSpace > 0) {
            codec.append((char) ('A' + profileSpace - 1));
        }
        codec.append(profile).append('.').append(Integer.toHexString(compatibility))
                .append('.').append(highTier ? 'H' : 'L').append(level);
        int last = 5;
        while (last >= 0 && constraints[last] == 0) {
            last--;
        }
        for (int i = 0; i <= last; i++) {
            codec.append('.').append(String.format("%02X", constraints[i]));
        }
        return codec.toString();
    }
}
