/*
 * Captures a load state, playlist entry and flag so a later call can be passed around as a
 * Function0. Invoking it calls the manager's scheduleLoad with those three values in that order
 * and returns Unit.
 */
package app.channels;

import app.playback.PlaylistStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProgramUpdateAction implements Function0 {
    public final boolean key;

    public final CategoryManager owner;

    public final PlaylistStore.PlaylistEntry playlistEntry;

    public final CategoryManager.LoadState state;

    public ProgramUpdateAction(CategoryManager.LoadState loadState, CategoryManager manager, PlaylistStore.PlaylistEntry entry, boolean flag) {
        owner = manager;
        state = loadState;
        playlistEntry = entry;
        key = flag;
    }

    @Override
    public final Object invoke() {
        owner.scheduleLoad(state, playlistEntry, key);
        return Unit.INSTANCE;
    }
}
