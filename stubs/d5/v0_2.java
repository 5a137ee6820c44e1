// Stand-in for an ExoPlayer media item holder (obfuscated d5.v0_2) with its metadata.
package d5;

public class v0_2 {
    public l0_2 metadata;
}
