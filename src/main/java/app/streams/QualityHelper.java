/*
 * Maps stream quality presets to per-preset durations and UHD detection, and turns a pixel height
 * into a short resolution label. pickBufferDuration chains the other methods: it reads the stored
 * preset without the override, passes it through j_2.L with bounds 0 and 4, runs it through
 * resolveQuality and uses the result as an index into bufferDurations.
 */
package app.streams;

import ab.j_2;

import app.model2.Channel2;

import app.settings.Settings2;

import db.l_2;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class QualityHelper {
    // Values indexed by the quality preset (0..4)
    public static final int[] bufferDurations = new int[]{15000, 30000, 60000, 250000, 1500};
    public static final int[] fallbackDurations = new int[]{1250, 5000, 10000, 45000, 1000};
    /**
     * Compared against the label after it is lower-cased, so entries must be lower case to match.
     */
    public static final List<String> uhdTags = Arrays.asList("4k", "uhd", "2160p", "ultra");

    /**
     * A non-null channel qualityTag replaces label. A matching tag changes only presets 0 and 4,
     * both to 1. Every other preset is returned unchanged.
     */
    public static int resolveQuality(int currentQuality, Channel2 channel, String label) {
        if (channel != null) {
            String channelName = channel.qualityTag;
            if (channelName != null) label = channelName;
        }
        if (label != null) {
            label = label.toLowerCase(Locale.ROOT);
            //кодировки UltraHd
            for (String u : uhdTags) if (l_2.c0(label, u, false)) {
                if (currentQuality == 0 || currentQuality == 4) currentQuality = 1;
            }
        }
        return currentQuality;
    }

    public static int loadBitrateSetting(boolean allowOverride) {
        Integer override = null;
        if (allowOverride) {
            override = (int) Settings2.QUALITY_PRESET_OVERRIDE.getLong(true);
            // A negative override means none is set, so the stored QUALITY_PRESET is used. For
            // example, -1 falls through, while 0 is returned as the preset.
            if (override < 0) override = null;
            if (override != null) return override;
        }
        return (int) Settings2.QUALITY_PRESET.getLong(true);
    }

    public static int pickBufferDuration() {
        int bitrateSetting = loadBitrateSetting(false);
        int limitedQuality = j_2.L(bitrateSetting, 0, 4);
        // With a null channel and a null label, resolveQuality returns limitedQuality as it is.
        // The value must stay within 0..4 because bufferDurations has five entries.
        int quality = resolveQuality(limitedQuality, null, null);
        return bufferDurations[quality];
    }

    public static String heightToLabel(int height) {
        // Largest thresholds are checked first.
        if (height >= 4320) return "8k";
        // Example: 2159 fails this test and gets "2k", and 1079 gives "hd".
        if (height >= 2160) return "4k";
        if (height >= 1440) return "2k";
        if (height >= 1080) return "fhd";
        if (height >= 720) return "hd";
        return "sd";
    }
}
