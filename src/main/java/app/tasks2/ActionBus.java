package app.tasks2;

import app.display.PlaybackState;

/** Carries an action picked in a dialog to the player of one playback, whose activity runs it. */
public final class ActionBus {
    /** The playback whose player activity gets the actions. */
    public final PlaybackState activityRef;

    public ActionBus(PlaybackState activityRef) {
        this.activityRef = activityRef;
    }
}
