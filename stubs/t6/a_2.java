// Stand-in for ExoPlayer's Cue (obfuscated t6.a_2): a caption's text.
package t6;

public class a_2 {
    public final CharSequence text;

    public a_2(CharSequence text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return String.valueOf(this.text);
    }
}
