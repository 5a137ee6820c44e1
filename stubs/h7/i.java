// Stand-in for ExoPlayer's VideoFrameReleaseHelper (obfuscated h7.i): the display's frame period
// (j) and the vsync offset (k), in nanoseconds.
package h7;

public class i {
    public long j = -9223372036854775807L;
    public long k = -9223372036854775807L;
}
