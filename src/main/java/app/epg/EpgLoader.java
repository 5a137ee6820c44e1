/*
 * Loads programme guide entries for channels from a portal, with four fetch strategies as inner
 * classes: one combined request answered per channel, period-based requests per sub-batch,
 * parallel per-channel requests and parallel per-page requests. BatchFetch runs first and, for
 * channels it left over, tries PeriodBatchFetch and then PerChannelFetch. Every strategy reports
 * through a Listener with a channel and its programmes, and returns whether any channel received
 * data, carried out of callbacks by a shared BooleanRef. parseEntries turns raw JSON maps into Epg
 * objects with millisecond times.
 */
package app.epg;

import app.ranges.LongProgression;

import android.util.JsonReader;
import android.util.JsonToken;

import app.channels.Closeables;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;

import db.l_2;

import app.epg2.Epg;

import app.lang.Lazy;

import ia.k_2;
import app.sequences.LazyIterable;
import ia.q_2;
import ia.y_2;
import ia.z_2;

import app.iptv.ChannelComparator;
import app.iptv.DispatchingFunction;
import app.iptv.JsonDispatcher;
import app.iptv.ParserLambda;
import app.iptv.PortalClient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.model2.Channel2;

import app.playback.PlaylistStore;

import app.epg.search.EpgListeners.Listener;
import app.epg.search.EpgSession;

import app.settings.Settings2;


import app.tasks.AppConstantsSupplier;
import app.tasks.ConfigValueSupplier;
import app.tasks.PlaybackActionTask;
import app.tasks.SettingsSupplier;
import app.tasks.StartupTask;
import app.tasks.TaskDispatcher;

import app.tasks2.ProviderFactory;
import app.tasks2.SupplierSwitch;
import tasks2.ValueFactory;

import app.serial.StringUtils;

import app.core.TimeFormats;

import app.channels.RuntimeUtils;
import app.channels.TaskScheduler;
import app.units.UnitLabels;

public final class EpgLoader {

    /**
     * The map keys for the programme fields are resolved lazily on first use, then shared by every
     * parseEntries call.
     */
    public static final Lazy keyStart;
    public static final Lazy keyEnd;
    public static final Lazy keyTitle;
    public static final Lazy keySubtitle;
    public static final Lazy keyDescription;
    public static final Lazy keyGenre;
    public static final Lazy keyLanguage;

    /**
     * The enabled flag gates fetchChannel, and the title prefixes the progress messages.
     */
    public final PlaylistStore.PlaylistEntry settings;
    public final PortalClient api;
    /**
     * Progress messages are appended to this session's keys list.
     */
    public final EpgSession logger;

    static {
        keyStart = new Lazy<>(new ConfigValueSupplier(9));
        keyEnd = new Lazy<>(new SettingsSupplier(11));
        keyTitle = new Lazy<>(new AppConstantsSupplier(8));
        keySubtitle = new Lazy<>(new ProviderFactory(6));
        keyDescription = new Lazy<>(new SupplierSwitch(10));
        keyGenre = new Lazy<>(new ValueFactory(8));
        keyLanguage = new Lazy<>(new StartupTask(11));
    }

    public EpgLoader(PlaylistStore.PlaylistEntry settings, PortalClient api, EpgSession logger) {
        String[] keys = UnitLabels.labels;
        Closeables.hiddenString(44513041055744L, keys);
        Closeables.hiddenString(44543105826816L, keys);
        Closeables.hiddenString(44560285696000L, keys);
        this.settings = settings;
        this.api = api;
        this.logger = logger;
    }

    /**
     * Walks the entries in order and appends to allEpgs without clearing it, so callers pass an
     * empty or reusable list. Start and end are read as integer seconds, and a missing or
     * unparsable value becomes 0.
     */
    public static final void parseEntries(EpgLoader loader, List entries, Channel2 channel, ArrayList allEpgs) {
        for (Map entry : (List<Map>) entries) {
            String startRel = (String) entry.get(keyStart.getValue());
            entry.toString();
            int startEpoch = StringUtils.parseIntOr(0, startRel);
            String endRel = (String) entry.get(keyEnd.getValue());
            entry.toString();
            int endEpoch = StringUtils.parseIntOr(0, endRel);
            String title = (String) entry.get(keyTitle.getValue());
            // An entry without a title is skipped before any other field is read.
            if (title == null) {
                continue;
            }
            String subtitle = StringUtils.nullIfBlank((String) entry.get(keySubtitle.getValue()));
            String description = StringUtils.nullIfBlank((String) entry.get(keyDescription.getValue()));
            String genre = StringUtils.nullIfBlank((String) entry.get(keyGenre.getValue()));
            String language = StringUtils.nullIfBlank((String) entry.get(keyLanguage.getValue()));

            // A zero start or end drops the entry, so a programme needs both times to be kept.
            if (startEpoch != 0 && endEpoch != 0) {
                // Multiplying the int by 1000L widens it to long first, so 1700000000 seconds
                // becomes 1700000000000 ms without int overflow.
                Epg p = new Epg(startEpoch * 1000L, 1000L * endEpoch, channel.id);
                p.title = title;
                p.subtitle = subtitle;
                // The subtitle is assigned even when null, but the description, genres and
                // languages are set only when present, so Epg keeps its own defaults otherwise.
                if (description != null) {
                    p.description = description;
                }
                if (genre != null) {
                    // A single genre or language string becomes a one-element list.
                    p.genres = ia.j_2.z(new String[]{genre});
                }
                if (language != null) {
                    p.languages = ia.j_2.z(new String[]{language});
                }
                allEpgs.add(p);
            }
        }
    }

    /**
     * Returns false when the source is disabled or the response is rejected, and in those cases
     * does not call onEpg. Otherwise it parses the response into a fresh list, passes that list to
     * onEpg, and returns true only if at least one programme was collected.
     */
    public static final boolean fetchChannel(EpgLoader loader, Channel2 channel, Listener onEpg) {
        if (loader.settings.enabled) {
            ArrayList allEpgs = new ArrayList<>();

            PortalClient api = loader.api;
            String epgId = channel.epgId;
            // A channel without its own EPG id is requested by its channel id.
            String epgChId = epgId == null ? channel.id : epgId;
            app.lang.Pair[] params = new app.lang.Pair[3];
            String[] keys = UnitLabels.labels;
            Closeables.hiddenString(63320702844928L, keys);
            String firstKey = Closeables.hiddenString(63363652517888L, keys);
            String firstValue = Closeables.hiddenString(63385127354368L, keys);
            params[0] = new app.lang.Pair<>(firstKey, firstValue);
            String secondKey = Closeables.hiddenString(63402307223552L, keys);
            String secondValue = Closeables.hiddenString(63432371994624L, keys);
            params[1] = new app.lang.Pair<>(secondKey, secondValue);
            String channelKey = Closeables.hiddenString(63531156242432L, keys);
            params[2] = new app.lang.Pair<>(channelKey, epgChId);
            String resp = PortalClient.fetchWithRetry(api, z_2.K(params), false, false, null, false, 14);
            // When the check of resp against '{' fails, or the text is blank, trimmed stays null
            // and the method falls through to return false.
            String trimmed = StringUtils.nullIfBlank(!l_2.d0(resp, '{') ? null : resp);
            if (trimmed != null) {
                try {
                    JsonReader reader = JsonReaders.newReader(trimmed);
                    try {
                        JsonReaders.readObject(reader, new JsonDispatcher(reader, channel, allEpgs, 1));
                    } catch (Throwable t) {
                        RuntimeUtils.closeFinally(reader, t);
                        throw t;
                    }
                    reader.close();
                } catch (Exception e) {
                    NetworkUtils.reportException(e, null);
                }
                // onEpg runs even after a parse error, with whatever programmes were collected
                // before it.
                onEpg.accept(channel, allEpgs);
                return !allEpgs.isEmpty();
            }
        }
        return false;
    }

    // Distinct date keys for every 12 hours between start and end.
    public static ArrayList buildDateKeys(long start, long end) {
        // 43200000 ms is 12 hours.
        LongProgression window = ab.j_2.Q(new app.ranges.LongProgression(start, end), 43200000L);
        ArrayList tmp = new ArrayList<>(k_2.H(window));
        Iterator it = window.iterator();
        while (((app.ranges.LongRangeIterator) it).hasNext) {
            long time = ((app.ranges.LongRangeIterator) it).nextLong();
            String dayStr = TimeFormats.formatIsoDate(time);
            tmp.add(new app.lang.Pair(time, dayStr));
        }
        // Samples 12 hours apart often share a date, so the HashSet keeps only the first pair for
        // each date string, preserving the order of first appearance. For example, midnight and
        // noon of one day yield one key.
        HashSet seen = new HashSet<>();
        ArrayList unique = new ArrayList<>();
        for (Object pair : tmp) {
            app.lang.Pair p = (app.lang.Pair) pair;
            if (seen.add((String) p.j)) {
                unique.add(pair);
            }
        }
        ArrayList dates = new ArrayList<>(k_2.H(unique));
        for (Object pair : unique) {
            dates.add((String) ((app.lang.Pair) pair).j);
        }
        return dates;
    }

    /**
     * Logs the fallback, then runs DispatchingFunction over every channel of the chunk on a
     * parallel scheduler. The result is whether any task raised the BooleanRef shared across the
     * tasks.
     */
    public final class PerChannelFetch extends FetchStrategy {
        public PerChannelFetch() {
            super(0);
        }

        @Override
        public final boolean fetch(Collection chunk, Listener onEpg) {
            String[] keys = UnitLabels.labels;
            Closeables.hiddenString(45582487912448L, keys);
            Closeables.hiddenString(45621142618112L, keys);
            kotlin.jvm.internal.Ref.BooleanRef anyChannels = new kotlin.jvm.internal.Ref.BooleanRef();
            EpgLoader loader = EpgLoader.this;
            loader.logger.keys.add(loader.settings.title + ": batch not supported, fallback to per-channel (all data)\u2026");
            LazyIterable chIter = new LazyIterable(chunk);
            DispatchingFunction taskFn = new DispatchingFunction(loader, onEpg, anyChannels, 1);
            // Six workers when parallel EPG loading is enabled, otherwise two.
            int threadCount = Settings2.parallelEpg.get(true) ? 6 : 2;
            TaskScheduler.mapParallel(chIter, taskFn, threadCount);
            return anyChannels.element;
        }
    }

    /**
     * Sends one request per sub-batch of the chunk, sorted with ChannelComparator. Each request
     * asks for the window from the batch's deepest archive back in time to one day ahead, and the
     * answers are routed to channels by EPG id.
     */
    public final class PeriodBatchFetch extends FetchStrategy {
        public PeriodBatchFetch() {
            super(0);
        }

        @Override
        public final boolean fetch(Collection chunk, Listener onEpg) {
            String[] keys = UnitLabels.labels;
            Closeables.hiddenString(45208825757696L, keys);
            Closeables.hiddenString(45247480463360L, keys);
            EpgLoader loader = EpgLoader.this;
            loader.logger.keys.add(loader.settings.title + ": trying period-based batch\u2026");
            int capacity = y_2.I(k_2.H(chunk));
            // Keyed by EPG id, or by channel id when that is missing, so the response can be
            // matched back to channels. A duplicate id keeps the last channel put.
            LinkedHashMap chById = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (Object obj : chunk) {
                Channel2 ch = (Channel2) obj;
                String epgId = ch.epgId;
                if (epgId == null) {
                    epgId = ch.id;
                }
                // The capacity is never below 16.
                chById.put(epgId, obj);
            }

            kotlin.jvm.internal.Ref.BooleanRef anyChannels = new kotlin.jvm.internal.Ref.BooleanRef();
            ArrayList subBatches = q_2.M(q_2.i0(q_2.k0(chunk, new ChannelComparator(1))), 50);
            int idx = 0;
            for (Object bObj : subBatches) {
                int next = idx + 1;
                if (idx < 0) {
                    ia.j_2.G();
                    throw null;
                }
                Iterable batch = (List) bObj;

                ArrayList archived = new ArrayList<>();
                for (Object c : batch) {
                    if (((Channel2) c).hasArchive) archived.add(c);
                }
                ArrayList durations = new ArrayList<>();
                for (Object c : archived) {
                    Long t = ((Channel2) c).archiveDuration;
                    if (t != null) durations.add(t);
                }
                Iterator it = durations.iterator();
                // maxDuration becomes the largest archiveDuration among the batch's archive
                // channels, or null when none has one.
                Long maxDuration = it.hasNext() ? (Long) it.next() : null;
                while (it.hasNext()) {
                    Long other = (Long) it.next();
                    if (maxDuration.compareTo(other) < 0) maxDuration = other;
                }

                // Request from the longest archive depth in this batch up to one day ahead.
                long lookback = maxDuration != null ? maxDuration.longValue() : StringUtils.hoursToMillis(Integer.valueOf(3));
                int fromSec = (int) ((System.currentTimeMillis() + NetworkUtils.timeOffset - lookback) / 1000L);
                long now = System.currentTimeMillis() + NetworkUtils.timeOffset;
                int toSec = (int) ((StringUtils.daysToMillis(1) + now) / 1000L);

                ArrayList chIds = new ArrayList<>(k_2.H(batch));
                for (Object c : batch) {
                    Channel2 ch = (Channel2) c;
                    String epgId = ch.epgId;
                    if (epgId == null) {
                        epgId = ch.id;
                    }
                    chIds.add(epgId);
                }

                Closeables.hiddenString(45286135169024L);
                PortalClient api = loader.api;
                Closeables.hiddenString(63556926046208L, keys);
                app.lang.Pair[] pairs = new app.lang.Pair[4];
                String firstKey = Closeables.hiddenString(63604170686464L, keys);
                String firstValue = Closeables.hiddenString(63625645522944L, keys);
                pairs[0] = new app.lang.Pair<>(firstKey, firstValue);
                String secondKey = Closeables.hiddenString(63642825392128L, keys);
                String secondValue = Closeables.hiddenString(63672890163200L, keys);
                pairs[1] = new app.lang.Pair<>(secondKey, secondValue);
                String fromKey = Closeables.hiddenString(63806034149376L, keys);
                pairs[2] = new app.lang.Pair<>(fromKey, String.valueOf(fromSec));
                String toKey = Closeables.hiddenString(63827508985856L, keys);
                pairs[3] = new app.lang.Pair<>(toKey, String.valueOf(toSec));
                LinkedHashMap params = z_2.K(pairs);
                // The channel-list parameter is added only when the batch has ids.
                if (!chIds.isEmpty()) {
                    params.put(Closeables.hiddenString(63840393887744L, keys),
                            q_2.a0(chIds, Closeables.hiddenString(63896228462592L, keys), null, null, null, 62));
                }

                String resp = PortalClient.fetchWithRetry(api, params, false, false, null, false, 14);
                // A batch whose response fails this check or is blank makes the whole method
                // return false at once, even if earlier batches delivered data. That false is what
                // sends BatchFetch on to PerChannelFetch.
                if (!l_2.d0(resp, '{')) {
                    resp = null;
                }
                if (resp != null) {
                    String trimmed = StringUtils.nullIfBlank(resp);
                    if (trimmed != null) {
                        try {
                            JsonReader reader = JsonReaders.newReader(trimmed);
                            try {
                                // ResponseHandler variant 0 handles each top-level field of the
                                // answer, feeding channels found in chById to onEpg and raising
                                // anyChannels.
                                JsonReaders.readObject(reader, new ResponseHandler(0, chById, reader, anyChannels, onEpg));
                            } catch (Throwable t) {
                                RuntimeUtils.closeFinally(reader, t);
                                throw t;
                            }
                            reader.close();
                        } catch (Exception e) {
                            NetworkUtils.reportException(e, null);
                        }
                        // A parse error is only reported, and the loop still moves on to the next
                        // batch.
                        idx = next;
                        continue;
                    }
                }
                return false;
            }
            return anyChannels.element;
        }
    }

    // Tries the batch request first, then falls back for channels it did not cover.
    public final class BatchFetch extends FetchStrategy {
        public BatchFetch() {
            super(0);
        }

        @Override
        public final boolean fetch(Collection chunk, Listener onEpg) {
            String[] keys = UnitLabels.labels;
            Closeables.hiddenString(44302587658240L, keys);
            Closeables.hiddenString(44341242363904L, keys);
            int capacity = y_2.I(k_2.H(chunk));
            LinkedHashMap chMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            // The chunk must be an ArrayList, or this cast throws ClassCastException.
            ArrayList channels = (ArrayList) chunk;
            for (Object obj : channels) {
                Channel2 ch = (Channel2) obj;
                String epgId = ch.epgId;
                if (epgId == null) {
                    epgId = ch.id;
                }
                chMap.put(epgId, obj);
                // Marks every channel, and ChannelMerger clears the mark when that channel
                // receives programmes.
                ch.selected = true;
            }

            kotlin.jvm.internal.Ref.BooleanRef anyChannels = new kotlin.jvm.internal.Ref.BooleanRef();
            ArrayList tmpEpgs = new ArrayList<>();
            EpgLoader loader = EpgLoader.this;
            PortalClient api = loader.api;
            // ChannelMerger gets the map, flag and reused list, so each channel's array in the
            // answer is parsed and delivered as it is read.
            ChannelMerger onResult = new ChannelMerger(chMap, anyChannels, tmpEpgs, loader, onEpg);
            Closeables.hiddenString(61319248084992L, keys);
            app.lang.Pair[] pairs = new app.lang.Pair[3];
            String firstKey = Closeables.hiddenString(61332132986880L, keys);
            String firstValue = Closeables.hiddenString(61353607823360L, keys);
            pairs[0] = new app.lang.Pair<>(firstKey, firstValue);
            String secondKey = Closeables.hiddenString(61370787692544L, keys);
            String secondValue = Closeables.hiddenString(61400852463616L, keys);
            pairs[1] = new app.lang.Pair<>(secondKey, secondValue);
            String thirdKey = Closeables.hiddenString(61456687038464L, keys);
            String thirdValue = Closeables.hiddenString(61486751809536L, keys);
            pairs[2] = new app.lang.Pair<>(thirdKey, thirdValue);
            // anyChannels is read right after this call returns, so only data delivered by then
            // counts.
            api.sendRequest(z_2.K(pairs), true, true, false, new TaskDispatcher(3, onResult));

            // The remaining channels are computed from the chunk only when first needed. The
            // fallbacks run only if the combined request gave data for at least one channel and
            // some channels are left.
            Lazy remaining = new Lazy<>(new PlaybackActionTask(9, channels));

            if (anyChannels.element && !((List) remaining.getValue()).isEmpty()) {
                Closeables.hiddenString(44379897069568L);
                boolean fetched = loader.new PeriodBatchFetch().fetch((List) remaining.getValue(), onEpg);
                if (!fetched) {
                    Closeables.hiddenString(44414256807936L);
                    loader.new PerChannelFetch().fetch((List) remaining.getValue(), onEpg);
                }
            }
            // The fallbacks use their own flags, so this result reflects only the combined
            // request.
            return anyChannels.element;
        }
    }

    /**
     * Works like PerChannelFetch but runs ParserLambda per channel, the slowest option, and logs
     * that fallback.
     */
    public final class PerPageFetch extends FetchStrategy {
        public PerPageFetch() {
            super(0);
        }

        @Override
        public final boolean fetch(Collection chunk, Listener onEpg) {
            String[] keys = UnitLabels.labels;
            Closeables.hiddenString(45694157062144L, keys);
            Closeables.hiddenString(45732811767808L, keys);
            kotlin.jvm.internal.Ref.BooleanRef anyChannels = new kotlin.jvm.internal.Ref.BooleanRef();
            EpgLoader loader = EpgLoader.this;
            loader.logger.keys.add(loader.settings.title + ": batch/per-channel not supported, fallback to per-channel per-page (slow)\u2026");
            LazyIterable chIter = new LazyIterable(chunk);
            ParserLambda taskFn = new ParserLambda(loader, anyChannels, onEpg, 4);
            int threadCount = Settings2.parallelEpg.get(true) ? 6 : 2;
            TaskScheduler.mapParallel(chIter, taskFn, threadCount);
            return anyChannels.element;
        }
    }

    /**
     * Base of the strategies: fetch delivers programmes through onEpg and returns true when any
     * channel received data. Subclasses call the int constructor.
     */
    public abstract class FetchStrategy {
        public FetchStrategy() {
            throw null;
        }

        public abstract boolean fetch(Collection chunk, Listener onEpg);

        public FetchStrategy(int marker) {}
    }

    /**
     * Maps JsonToken ordinals to switch case numbers. Only BEGIN_ARRAY gets 1 and every other
     * token stays 0, and a missing constant is tolerated by the catch.
     */
    public static final class SwitchMaps {
        public static final int[] $SwitchMap$android$util$JsonToken;

        static {
            int[] map = new int[JsonToken.values().length];
            try {
                map[JsonToken.BEGIN_ARRAY.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            $SwitchMap$android$util$JsonToken = map;
        }
    }
}
