/*
 * Hands a playlist entry to its CategoryManager's enqueue, wrapped in a Callback with code 9 when
 * mode is 0 and in an EntryCallback with code 12 otherwise; it always returns Unit.
 */
package app.channels;

import app.playback.PlaylistStore;
import app.tasks2.Callback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import player.EntryCallback;

public final class DeferredAction implements Function0 {
    public final int mode;
    public final CategoryManager owner;
    public final PlaylistStore.PlaylistEntry value;

    public DeferredAction(CategoryManager owner, PlaylistStore.PlaylistEntry value, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        PlaylistStore.PlaylistEntry entry = this.value;

        // Any non-zero mode, not just 1, takes the EntryCallback path.
        if (mode != 0) {
            EntryCallback entryCallback = new EntryCallback(12, entry);

            this.owner.enqueue(entryCallback);

            return Unit.INSTANCE;
        }

        Callback callback = new Callback(9, entry);

        this.owner.enqueue(callback);

        return Unit.INSTANCE;
    }
}
