/*
 * Filter predicate that keeps an Epg entry when it starts at or after the cutoff, or ends at or
 * after the session's expiryTime.
 */
package app.epg.search;

import app.epg2.Epg;

import app.functions.Callback;

public final class StaleChannelFilter implements Callback {
    public final long $cutoffTime;
    public final EpgSession $epgSession;

    public StaleChannelFilter(long j, EpgSession epgSession) {
        this.$cutoffTime = j;
        this.$epgSession = epgSession;
    }

    @Override
    public final Object invoke(Object obj) {
        Epg it = (Epg) obj;
        return it.startTime >= this.$cutoffTime || it.endTime >= this.$epgSession.expiryTime;
    }
}
