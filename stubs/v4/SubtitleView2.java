// Stand-in for an ExoPlayer class (obfuscated v4.SubtitleView2).
package v4;

public class SubtitleView2 {
}
