/*
 * Takes the programme list parsed for one channel, shifts its times, drops old entries and merges
 * the rest into the shared EpgStore. accept does all the work. flush replays the channel and list
 * held in the two pending fields through accept, and finish and complete both go to flush. Every
 * call to accept adds its converted-record count to the session's pendingCount, which all
 * collectors on that session share.
 */
package app.epg.search;

import app.tasks.AppConstantsSupplier;

import app.tasks2.ActionDispatcher;
import app.tasks2.ProviderFactory;
import app.tasks2.Callback;

import app.iptv.JsonDispatcher;

import app.util2.MiscUtils;

import app.core2.LockedCache;
import app.core2.NetworkUtils;
import app.core2.Timeout;

import app.model2.Channel2;

import app.playback.BaseProvider;
import app.playback.PlaylistStore;

import app.epg2.Epg;
import app.epg2.EpgStore;

import app.epg.EpgHolder;

import app.sequences.FilterSequence;
import app.sequences.MappedSequence;
import sequences.SequenceFunction;
import app.sequences.Sequences;

import app.text.NumberParser;

import app.lang.Lazy;

import app.sequences.LazyIterable;

import java.util.ArrayList;
import java.util.List;

public final class BatchCollector implements EpgListeners.Listener {
    /**
     * Channel that flush hands to accept. While it is null, flush does nothing.
     */
    public Channel2 pendingChannel;
    public final EpgSession epgSession;
    public final EpgChannel epgSource;
    /**
     * Batch that flush replays. It starts with capacity 100, and flush skips it while it is empty.
     */
    public final ArrayList<Epg> pendingEpgList;

    public BatchCollector(EpgSession epgSession, EpgChannel epgChannel) {
        this.epgSession = epgSession;
        this.epgSource = epgChannel;
        this.pendingEpgList = new ArrayList<>(100);
    }

    @Override
    public final void accept(Channel2 channel, ArrayList arrayList) {
        // An empty list returns before any lookup, so no merge happens and pendingCount stays
        // unchanged.
        if (arrayList.isEmpty()) {
            return;
        }
        AppConstantsSupplier constantsSupplier = new AppConstantsSupplier(28);
        Lazy lazyConstants = new Lazy<>(constantsSupplier);
        ProviderFactory providerFactory = new ProviderFactory(25);
        Lazy lazyProvider = new Lazy<>(providerFactory);
        // Time shift comes from the channel, then its "sh" attribute, then the playlist's "e:s" attribute.
        Timeout timeShift = MiscUtils.toTimeShift(channel.settings().timeZone);
        // Each fallback runs only while the steps before it have produced a null time shift.
        if (timeShift == null) {
            String shift = channel.getAttribute("sh");
            timeShift = MiscUtils.toTimeShift(shift != null ? NumberParser.parseInt(10, shift) : null);
            if (timeShift == null) {
                BaseProvider playlistSession = PlaylistStore.getSession(channel);
                Integer seconds = null;
                // Session, account and attribute cache may each be null. Any null leaves seconds
                // null, so toTimeShift gets null.
                if (playlistSession != null) {
                    PlaylistStore.PlaylistEntry entry = playlistSession.account;
                    if (entry != null) {
                        LockedCache<String, String> lockedCache = entry.attributes;
                        if (lockedCache != null) {
                            String str2 = lockedCache.get("e:s");
                            if (str2 != null) {
                                seconds = NumberParser.parseInt(10, str2);
                            }
                        }
                    }
                }
                timeShift = MiscUtils.toTimeShift(seconds);
            }
        }
        EpgSession session = this.epgSession;
        Long savedTime = session.savedTime;
        long sessionStartMs;
        // Without a saved time, the channel's own cutoff is used. Otherwise the later of the
        // cutoff and the corrected now minus savedTime is used. For example, cutoff 1000, now 5000
        // and savedTime 2000 give max(1000, 3000) = 3000.
        if (savedTime == null) {
            sessionStartMs = channel.epgCutoff();
        } else {
            Lazy sharedLogger = NetworkUtils.sharedLogger;
            sessionStartMs = Math.max(channel.epgCutoff(), System.currentTimeMillis() + NetworkUtils.lastErrorTime - savedTime.longValue());
        }
        FilterSequence filtered = Sequences.filter(new LazyIterable(arrayList), new ActionDispatcher(24));
        Callback shiftMapper = new Callback(10, timeShift);
        // Shifted entries survive when they start at or after sessionStartMs, or end at or after
        // the session's expiryTime.
        FilterSequence recent = Sequences.filter(new MappedSequence<>(filtered, shiftMapper), new StaleChannelFilter(sessionStartMs, session));
        JsonDispatcher converter = new JsonDispatcher(lazyProvider, lazyConstants, channel, 8);
        SequenceFunction step = new SequenceFunction(0, converter);
        // toList drives the lazy filter, map, filter and map chain, so filtering and conversion
        // happen here, once.
        List result = Sequences.toList(new MappedSequence<>(recent, step));
        // Adds this batch's converted count to the counter shared by every source in the session.
        session.pendingCount.addAndGet(result.size());
        EpgStore epgStore = EpgHolder.store;
        EpgChannel source = this.epgSource;
        // The final flag passed is true when the source is hidden or carries sourceIds.
        EpgStore.mergeEpgDay(epgStore, channel.id, result, source.isHidden || source.sourceIds != null, 8);
    }

    /**
     * Synchronized on this collector, so two flushes cannot replay the pending list at the same
     * time. Direct accept calls are not covered by this lock.
     */
    public final synchronized void flush() {
        Channel2 channel2 = this.pendingChannel;
        if (channel2 != null && !this.pendingEpgList.isEmpty()) {
            accept(channel2, this.pendingEpgList);
        }
    }

    /** finish under the name that the provider parsers call. */
    public final void complete() {
        finish();
    }

    // Ends a source's load: whatever batch is still pending is handed over.
    public final void finish() {
        flush();
    }
}
