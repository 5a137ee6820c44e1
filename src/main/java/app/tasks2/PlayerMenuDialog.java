package app.tasks2;

import android.app.Activity;

import app.display.PlaybackState;

/**
 * The player's menu as a dialog over the playback: show() opens the whole player menu
 * (SourceLoader.showMenu). The two objects are the menu's optional anchor and close callback.
 */
public final class PlayerMenuDialog {
    public final PlaybackState state;
    public final int tab;
    public final Object anchor;
    public final Object onClose;

    public PlayerMenuDialog(PlaybackState state, int tab, Object anchor, Object onClose, int mask) {
        this.state = state;
        this.tab = tab;
        this.anchor = anchor;
        this.onClose = onClose;
    }

    public final void show(Activity activity) {
        new SourceLoader(this.state).showMenu();
    }
}
