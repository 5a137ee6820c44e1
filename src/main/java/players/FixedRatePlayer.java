package players;

/**
 * A player whose playback rate can't be changed: the player screen leaves its speed alone.
 */
public interface FixedRatePlayer {
}
