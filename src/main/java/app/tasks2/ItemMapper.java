package app.tasks2;

import app.model2.Channel2;

/**
 * Maps one list item to the text that a join puts in its place; kind 13 gives a channel's id (the
 * provider's stream id), as the EPG request lists the channels it asks for.
 */
public final class ItemMapper implements app.functions.Callback {
    public final int kind;

    public ItemMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        return ((Channel2) item).id;
    }
}
