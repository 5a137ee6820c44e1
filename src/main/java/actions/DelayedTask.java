package actions;

import app.epg.search.EpgRefresher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A task run later, by kind; kind 26 is the guide refresher's next round (it schedules the one
 * after itself).
 */
public final class DelayedTask implements Function0<Unit> {
    public final int kind;

    public DelayedTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 26:
            default:
                new EpgRefresher(null).refresh(false);
                return Unit.INSTANCE;
        }
    }
}
