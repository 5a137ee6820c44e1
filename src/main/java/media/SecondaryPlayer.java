package media;

/**
 * The small second player that runs beside the main one (picture in picture inside the player
 * screen): the player screen pauses, resumes and releases it with its own life cycle.
 */
public interface SecondaryPlayer {
    void pause();

    void resume();

    void release();
}
