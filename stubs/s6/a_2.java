// Stand-in for ExoPlayer's SsManifest (obfuscated s6.a_2): the manifest's text.
package s6;

public class a_2 {
    public final String text;

    public a_2(String text) {
        this.text = text;
    }
}
