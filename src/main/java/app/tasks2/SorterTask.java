package app.tasks2;

import app.channels.CategoryManager;
import app.sources.SourceEntry;

/**
 * Catalogue work run on the scheduler. Kind 8 loads the catalogue of a provider that was just
 * activated, in a load round of its own.
 */
public final class SorterTask implements ua.a_2 {
    public final CategoryManager manager;
    public final int kind;
    public final Object argument;

    public SorterTask(CategoryManager manager, int kind, Object argument) {
        this.manager = manager;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object b() {
        SourceEntry entry = (SourceEntry) this.argument;
        // Flags 15 give a round without a label.
        this.manager.scheduleLoad(new CategoryManager.LoadState(null, 15), entry.item, entry.isWakeUp);
        return kotlin.Unit.INSTANCE;
    }
}
