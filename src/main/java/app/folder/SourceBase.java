package app.folder;

import app.channels.CategoryManager;

import java.util.ArrayList;

/**
 * A source of VOD groups for the catalogue: a provider's playlist, a cached copy, the network's
 * media servers. The catalogue loads each one and marks the groups that it gives with the
 * source's type and priority, so that a reload replaces them.
 */
public abstract class SourceBase {
    /** Orders sources of the same type; 0 unless the source says otherwise. */
    public int getPriority() {
        return 0;
    }

    public abstract String getName();

    public abstract int getType();

    /** The source's top groups; load notes go to the load state's messages. */
    public abstract ArrayList<VodNode> getItems(CategoryManager.LoadState loadState);
}
