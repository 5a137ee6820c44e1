package app.tasks2;

import app.display.PlaybackState;

/**
 * Holds the playback state passed as entry.
 */
public final class DialogHolder {
    public final PlaybackState state;

    public DialogHolder(int appState, PlaybackState entry) {
        this.state = entry;
    }
}
