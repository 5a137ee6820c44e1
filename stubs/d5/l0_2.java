// Stand-in for ExoPlayer's MediaMetadata (obfuscated d5.l0_2); a_2 is its builder with the title
// (a).
package d5;

public class l0_2 {
    public final CharSequence title;

    public l0_2(a_2 builder) {
        this.title = builder.a;
    }

    public static class a_2 {
        public CharSequence a;
    }
}
