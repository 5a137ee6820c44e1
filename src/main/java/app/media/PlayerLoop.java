package app.media;

/**
 * Something that plays when a posted runnable tells it to (RunnableDispatcher kind 1).
 */
public interface PlayerLoop {
    void play();
}
