package app.tasks2;

import java.util.List;

import app.channels.AlternativeChannels;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A task over a list, by kind; kind 11 runs after a new channel list is cached and rebuilds the
 * alternative-channel groups from it.
 */
public final class ListTask implements Function0 {
    public final int kind;
    public final List list;

    public ListTask(int kind, List list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 11:
            default:
                AlternativeChannels.reset();
                return Unit.INSTANCE;
        }
    }
}
