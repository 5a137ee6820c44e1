package cue;

/** One subtitle cue: its text; EMPTY marks a time with no cue shown. */
public class Cue {
    public static final Cue EMPTY = new Cue("");

    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
