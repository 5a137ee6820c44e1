// Stand-in for an ExoPlayer class (obfuscated d5.ChannelSettings).
package d5;

public class ChannelSettings {
}
