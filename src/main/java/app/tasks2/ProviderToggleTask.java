package app.tasks2;

import java.util.Set;

import app.playback.PlaylistStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Row action of the quick menu's "several providers" sheet (kind 1): a click adds the provider to
 * the selection, or takes it out when it is in; the sheet's apply row later reads the selection.
 */
public final class ProviderToggleTask implements Function0<Unit> {
    public final Set<Integer> selection;
    public final int kind;
    public final PlaylistStore.PlaylistEntry entry;

    public ProviderToggleTask(Set selection, int kind, PlaylistStore.PlaylistEntry entry) {
        this.selection = selection;
        this.kind = kind;
        this.entry = entry;
    }

    @Override
    public final Unit invoke() {
        Integer id = this.entry.id;
        if (!this.selection.remove(id)) {
            this.selection.add(id);
        }
        return Unit.INSTANCE;
    }
}
