/*
 * Two parallel constant arrays of ten entries each: speedLabels[i] is the display text for
 * speedFactors[i], so both must keep the same order and length.
 */
package app.settings;

public interface PlaybackSpeeds {
    public static final double[] speedFactors = {1.0, 1.1, 1.2, 1.3, 1.5, 1.75, 2.0, 0.9, 0.75, 0.5};
    public static final String[] speedLabels = {"1\u00d7", "1.1\u00d7", "1.2\u00d7", "1.3\u00d7", "1.5\u00d7", "1.75\u00d7", "2\u00d7", "0.9\u00d7", "0.75\u00d7", "0.5\u00d7"};
}
