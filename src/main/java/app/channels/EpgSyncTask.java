package app.channels;

import app.core2.NetworkUtils;
import app.playstate.ConfigLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A guide sync step by kind; kind 0 stores the time of the sync (setting "100"), notes it on the
 * repository and reloads the guide, forced when asked.
 */
public final class EpgSyncTask implements Function0 {
    public final int kind;
    public final EpgRepository repository;
    public final boolean force;

    public EpgSyncTask(int kind, EpgRepository repository, boolean force) {
        this.kind = kind;
        this.repository = repository;
        this.force = force;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            default: {
                long now = System.currentTimeMillis() + NetworkUtils.timeOffset;
                ConfigLoader.putGlobalString("100", String.valueOf(now));
                this.repository.lastSyncTime = now;
                EpgLoader.reload(this.force);
                return Unit.INSTANCE;
            }
        }
    }
}
