package text;

import android.text.Layout;

/**
 * One subtitle cue as the subtitle view shows it: the text and where it stands. line is a line
 * number (lineType 1) or a fraction of the screen height (lineType 0); position is a fraction of
 * the width, anchored at its start (0), middle (1) or end (2).
 */
public final class SubtitleCue {
    public final CharSequence text;
    public final float line;
    public final int lineType;
    public final float position;
    public final int positionAnchor;
    public final Layout.Alignment textAlignment;

    private SubtitleCue(Builder builder) {
        this.text = builder.text;
        this.line = builder.line;
        this.lineType = builder.lineType;
        this.position = builder.position;
        this.positionAnchor = builder.positionAnchor;
        this.textAlignment = builder.textAlignment;
    }

    /** The text alone, as the subtitle view writes it out. */
    @Override
    public String toString() {
        return text == null ? "" : text.toString();
    }

    /** Collects a cue's fields; build() makes the cue. */
    public static final class Builder {
        public CharSequence text;
        public float line = -Float.MAX_VALUE;
        public int lineType = Integer.MIN_VALUE;
        public float position = -Float.MAX_VALUE;
        public int positionAnchor = Integer.MIN_VALUE;
        public Layout.Alignment textAlignment;

        public SubtitleCue build() {
            return new SubtitleCue(this);
        }
    }
}
