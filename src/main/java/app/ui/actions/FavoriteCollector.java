/*
 * Callback that appends each Channel2 it receives to a shared list when the channel passes a test
 * chosen by kind, and returns Unit.
 */
package app.ui.actions;

import java.util.ArrayList;

import app.channels.ChannelCache;
import app.model2.Channel2;
import app.functions.Callback;
import app.util.ObjectUtils;
import kotlin.Unit;

public final class FavoriteCollector implements Callback {
    public final int kind;
    public final ArrayList list;

    @Override
    public final Object invoke(Object item) {
        Unit result;
        Channel2 channel = (Channel2) item;
        // Kind 0 keeps channels whose marked setting equals Boolean.TRUE, so null and false are
        // both skipped; any other kind uses ChannelCache.isMarked.
        if (this.kind == 0) {
            if (ObjectUtils.areEqual(channel.settings().marked, Boolean.TRUE)) {
                this.list.add(channel);
            }

            result = Unit.INSTANCE;
        } else {
            if (ChannelCache.isMarked(channel)) {
                this.list.add(channel);
            }

            result = Unit.INSTANCE;
        }

        return result;
    }

    public FavoriteCollector(int kind, ArrayList list) {
        this.kind = kind;
        this.list = list;
    }
}
