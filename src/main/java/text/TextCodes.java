package text;

import app.channels.Closeables;
import app.units.UnitLabels;

/**
 * Hidden text looked up by a small numeric code; like every hidden-string form it answers the
 * placeholder that Closeables.hiddenString makes from the key alone.
 */
public final class TextCodes {
    private TextCodes() {
    }

    public static String of(int code) {
        return Closeables.hiddenString((long) code, UnitLabels.labels);
    }
}
