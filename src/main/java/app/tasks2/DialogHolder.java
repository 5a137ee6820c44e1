package app.tasks2;

import app.display.PlaybackState;

/**
 * Holds the playback state passed as entry.
 */
public final class DialogHolder {
    public final PlaybackState state;
    /** state under the name that the dialog's back button reads. */
    public final PlaybackState holder;

    public DialogHolder(int appState, PlaybackState entry) {
        this.state = entry;
        this.holder = entry;
    }
}
