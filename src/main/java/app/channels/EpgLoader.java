package app.channels;

import app.epg.search.EpgSession;
import app.epg2.Epg;
import app.model2.Channel2;
import studio.daldefen.ottnavigator.StudioCache;

/**
 * The guide as the channel repository asks for it: the programme at a moment, reloading the guide
 * session, and when it was last loaded.
 */
public final class EpgLoader {
    private EpgLoader() {
    }

    /** The programme running at the moment, or the next one when next is set. */
    public static Epg findProgram(Channel2 channel, long at, boolean next) {
        return ProgrammeLoader.findProgrammeByMode(channel, at, next);
    }

    /** Drops the current guide session and loads a new one (after 500 ms when forced). */
    public static void reload(boolean force) {
        StudioCache.pageLiveData.j(null);
        ProgrammeLoader.getLiveState(force);
    }

    /** When the current guide session was saved, or null before any. */
    public static Status lastUpdate() {
        Object current = StudioCache.pageLiveData.d();
        if (!(current instanceof EpgSession) || ((EpgSession) current).savedTime == null) {
            return null;
        }
        return new Status(((EpgSession) current).savedTime);
    }

    public static final class Status {
        public final long timestamp;

        public Status(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
