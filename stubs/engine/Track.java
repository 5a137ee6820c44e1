// Stand-in for ExoPlayer's Player as the listener set's events name it: the player with its id.
package engine;

public interface Track {
    int getId();
}
