package core;

import java.util.ArrayList;
import java.util.List;

/**
 * Made-up programme names for the stream filter mode: a few random syllables joined into one word
 * (the caller capitalizes it).
 */
public final class NameBuilder {
    private static final String[] SYLLABLES = {"ka", "lo", "mi", "ra", "te", "no", "su", "vi", "da", "pe", "zo", "ri"};

    private NameBuilder() {
    }

    /** count random syllables; the mask is not used. */
    public static List<String> pickRandom(int count, int mask) {
        ArrayList<String> parts = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            parts.add(SYLLABLES[kotlin.random.Random.Default.nextInt(SYLLABLES.length)]);
        }
        return parts;
    }

    public static String formatName(List<String> parts) {
        return String.join("", parts);
    }
}
