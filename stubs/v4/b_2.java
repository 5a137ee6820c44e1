// Stand-in for ExoPlayer's Cue (obfuscated v4.b_2): a caption's text.
package v4;

public class b_2 {
    public final CharSequence text;

    public b_2(CharSequence text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return String.valueOf(this.text);
    }
}
