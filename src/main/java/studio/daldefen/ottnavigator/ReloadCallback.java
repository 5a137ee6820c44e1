/*
 * Callback that replays its item through the menu's controller with playNext(item, false, false);
 * unlike MarkWatchedAndPlayNext, it adds no bookmark.
 */
package studio.daldefen.ottnavigator;

import kotlin.Unit;

import app.folder.VodNode;

public final class ReloadCallback implements ua.a_2 {
    public final PlayerMenu menu;
    public final VodNode item;

    public ReloadCallback(PlayerMenu menu, VodNode vodNode) {
        this.menu = menu;
        this.item = vodNode;
    }

    @Override
    public final Object b() {
        this.menu.playerState.playNext(this.item, false, false);
        return Unit.INSTANCE;
    }
}
