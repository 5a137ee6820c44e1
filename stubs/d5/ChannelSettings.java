// Stand-in for ExoPlayer's ExoPlayerImplInternal (under the name that the app's merged runnable
// uses): the player's internal side that a message is delivered from.
package d5;

public class ChannelSettings {
}
