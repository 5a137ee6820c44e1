package subtitle;

import android.view.Gravity;

/**
 * One subtitle cue on screen: its text, where it stands (fractions of the screen, 0 top/left to 1
 * bottom/right), its text alignment, and the cue's line number when it gave one.
 */
public final class SubtitleItem {
    public final String text;
    public final float verticalPos;
    public final float horizontalPos;
    public final int alignment;
    public final Integer lineNumber;

    public SubtitleItem(String text, float verticalPos, float horizontalPos, int alignment, Integer lineNumber) {
        this.text = text;
        this.verticalPos = verticalPos;
        this.horizontalPos = horizontalPos;
        this.alignment = alignment;
        this.lineNumber = lineNumber;
    }

    /**
     * A cue placed the default way: near the bottom, centred. Bits of mask mark the arguments
     * left at their defaults; the callers leave all but the text.
     */
    public SubtitleItem(String text, Object unused, int mask) {
        this(text, 0.85f, 0.5f, Gravity.CENTER, null);
    }
}
