package app.media;

/**
 * H.264/H.265 NAL unit constants.
 */
public final class NalUnits {
    /** The Annex B start code put before each NAL unit. */
    public static final byte[] START_CODE = {0, 0, 0, 1};

    private NalUnits() {
    }
}
