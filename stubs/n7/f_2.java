// Stand-in for ExoPlayer's metadata entry (obfuscated n7.f_2): the common type of the ID3 frames
// that Closeables.parseId3Tag returns (t4.*).
package n7;

public abstract class f_2 {
}
