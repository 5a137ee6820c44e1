package app.captions;

/** One subtitle cue that the player hands to the subtitle view. */
public final class CaptionCue {
    public final CharSequence text;

    public CaptionCue(CharSequence text) {
        this.text = text;
    }
}
