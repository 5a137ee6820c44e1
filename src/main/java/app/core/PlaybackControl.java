package app.core;

import app.display.PlaybackState;
import studio.daldefen.ottnavigator.PlayerActivity;

/** Controls of the playback that is on: playing the same channel and show again. */
public final class PlaybackControl {

    private PlaybackControl() {
    }

    /** Starts the playing channel again in its mode and show; with restart set, from the show's start. */
    public static void reload(PlaybackState state, boolean restart) {
        PlayerActivity.startPlayback(state.activity, state.playMode, state.show, state.channel, state.bread, state.flags, state.shiftMillis, restart, 0);
    }
}
