package app.tasks;

import app.channels.ArchiveCache;
import app.epg2.Epg;

/** Keeps one programme in a reminder store (the watchlist set), off the calling thread. */
public final class EpgTask implements kotlin.jvm.functions.Function0 {
    public final Epg program;
    public final ArchiveCache queue;

    public EpgTask(Epg program, ArchiveCache queue) {
        this.program = program;
        this.queue = queue;
    }

    @Override
    public final Object invoke() {
        this.queue.storeProgramme(this.program, true);
        return kotlin.Unit.INSTANCE;
    }
}
