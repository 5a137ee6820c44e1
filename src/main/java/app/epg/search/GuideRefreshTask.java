package app.epg.search;

import app.channels.EpgLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The guide refresher's work, by kind; kind 1 reloads the guide (at once when forced) and then
 * tells the refresher's callback.
 */
public final class GuideRefreshTask implements Function0<Unit> {
    public final int kind;
    public final EpgRefresher refresher;
    public final boolean force;

    public GuideRefreshTask(int kind, EpgRefresher refresher, boolean force) {
        this.kind = kind;
        this.refresher = refresher;
        this.force = force;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 1:
            default:
                EpgLoader.reload(this.force);
                if (this.refresher.callback != null) {
                    this.refresher.callback.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
