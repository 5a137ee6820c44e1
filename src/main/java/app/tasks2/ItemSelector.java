package app.tasks2;

import app.functions.Callback;
import app.model2.Show;

/**
 * Key function for grouping a channel's archive programmes; kind picks the key.
 */
public final class ItemSelector implements Callback {
    public final int kind;

    public ItemSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 9:
                // Programmes with the same title end up in one group.
                return ((Show) obj).getTitle();
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
