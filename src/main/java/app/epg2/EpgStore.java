/*
 * Stores Epg entries per channel and per day key, both as compressed MessagePack files under the
 * app's files directory and in a 200-entry in-memory LRU cache whose values stay fresh for 30
 * minutes. Reads go from getProgrammes or query to loadEpgRange, which splits a time span into day
 * keys with dayKeys and concatenates what loadCachedDay returns for each key. Writes go from
 * mergeEpgDay or save to putEpg, which drops badly ordered entries, groups the rest by day,
 * combines each day with the list loadCachedDay gives, writes the day file and refreshes the
 * cached copy. Both paths share memoryCache, cacheEnabled and the per-thread date formats.
 */
package app.epg2;

import app.ranges.LongProgression;
import app.ranges.LongRangeIterator;
import app.ranges.MathUtils;

import app.channels.ChannelSortComparator;
import app.channels.Closeables;


import app.core2.Dispatcher;
import app.core2.LazyThreadLocal;
import app.core2.NetworkUtils;
import app.core2.SharedInstanceHolderM;

import app.iptv.SortComparator;

import app.serial.DeferredTask;

import app.tasks.FileStreamSource;

import app.tasks2.StartupTask;
import app.tasks2.SupplierSwitch;

import android.content.Context;
import android.util.LruCache;

import app.util.ObjectUtils;

import player.StringFormat;

import files.ListBuilder;

import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageBufferPacker;

import com.google.android.gms.internal.cast.m5_2;

import app.text.StringChecks;

import app.util2.MiscUtils;

import app.lang.Lazy;
import kotlin.Unit;
import app.lang.Pair;

import app.collections.CollectionUtils;
import app.collections.EmptyLists;
import app.collections.ListUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import studio.daldefen.ottnavigator.BaseApplication;

public final class EpgStore {

    /**
     * Locates the file for a channel and day key; its source is set in the constructor to a
     * ListBuilder over the v4 directory and is cast back to ListBuilder wherever fileFor is
     * called.
     */
    public final FileStreamSource fileStore;
    /**
     * Keys are channelId + "/" + dayKey; each value pairs the time the list was loaded or written
     * with the list itself. loadCachedDay serves a value only while that time plus 1,800,000 ms
     * (30 minutes) is later than now, and at most 200 days are held at once.
     */
    public final LruCache<String, Pair<Long, List<Epg>>> memoryCache = new LruCache<>(200);
    /**
     * memoryCache under the name that the memory-trim task uses.
     */
    public final LruCache<String, Pair<Long, List<Epg>>> cache = memoryCache;
    /**
     * Yields a LazyThreadLocal whose per-thread SimpleDateFormat turns a time into the day key
     * used for file and cache keys; each thread gets its own instance because SimpleDateFormat
     * keeps mutable state while formatting.
     */
    public final Lazy dayKeyFormat = new Lazy(new StartupTask(23));
    /**
     * A second per-thread SimpleDateFormat, used only by putEpg to decide which day each entry
     * belongs to by comparing formatted labels.
     */
    public final Lazy recordDayFormat = new Lazy(new SupplierSwitch(24));
    /**
     * When false, loadCachedDay reads neither memory nor files and yields an empty list, though it
     * still stores that empty list in memoryCache.
     */
    public boolean cacheEnabled = true;
    /** Set by the startup signature check; false unless the app's signature matched. */
    public boolean verified;

    public EpgStore(BaseApplication base) {
        // The epg directory must exist before v4 can be created inside it, so the two mkdir calls
        // keep this order; each simply returns false when its directory already exists.
        File fileDir = new File(base.getFilesDir(), "epg");
        fileDir.mkdir();

        File v4Dir = new File(fileDir, "v4");
        v4Dir.mkdir();
        FileStreamSource store = new FileStreamSource();
        store.source = new ListBuilder(4, v4Dir);
        this.fileStore = store;

        Context ctx = base.getApplicationContext();
        // The deferred task is queued only when the application context is a Dispatcher; otherwise
        // the cast below sees null and nothing is scheduled.
        if (!(ctx instanceof Dispatcher)) {
            ctx = null;
        }
        Dispatcher dispatcher = (Dispatcher) ctx;
        if (dispatcher != null) {
            dispatcher.execute(new DeferredTask(9, this));
        }
    }

    /**
     * Samples the span every 14,400,000 ms (4 hours) from fromUtc up to toUtc plus 4 hours, so the
     * key containing toUtc is reached even when toUtc falls between samples, and returns one
     * (sample time, key) pair per distinct key in first-seen order. The time kept is the earliest
     * sample with that key, not the start of its period; for the first key it is fromUtc itself. A
     * key period shorter than 4 hours could fall between samples and be skipped, and if fromUtc
     * lies beyond toUtc plus 4 hours the list is empty.
     */
    public final ArrayList dayKeys(long fromUtc, long toUtc) {
        // Example: fromUtc 0 and toUtc 10 h extend the end to 14 h and sample 0, 4, 8 and 12 h; if
        // all four format to one key, the result is the single pair (0, key).
        LongProgression range = MathUtils.step(
                new LongProgression(fromUtc, toUtc + 14400000L),
                14400000L);
        ArrayList pairs = new ArrayList(CollectionUtils.sizeOf(range));
        for (Iterator it = range.iterator(); ((LongRangeIterator) it).hasNext; ) {
            long day = ((LongRangeIterator) it).nextLong();
            Long dayStart = day;
            String key = ((SimpleDateFormat) ((LazyThreadLocal) dayKeyFormat.getValue()).perThreadValue.get()).format(day);
            pairs.add(new Pair(dayStart, key));
        }

        // HashSet.add returns false for a key already seen, so only the first pair with each key
        // survives and the sample order is preserved.
        HashSet seen = new HashSet();
        ArrayList unique = new ArrayList();
        for (Object item : pairs) {
            if (seen.add((String) ((Pair) item).second)) {
                unique.add(item);
            }
        }
        return unique;
    }

    /**
     * Returns the entries for one channel and day key, trying memoryCache first and then the day
     * file, and caches whatever it ends with under now, including an empty list, so a day with no
     * usable file is not looked at again for 30 minutes. IOException from opening or reading the
     * file propagates: loadEpgRange catches it, while putEpg rethrows it.
     */
    public static List loadCachedDay(EpgStore store, String channelId, String dayKey, long now) throws IOException {
        String cacheKey = StringFormat.joinStrings(channelId, "/", dayKey);
        List result;

        // Check memory cache
        if (store.cacheEnabled) {
            Pair<Long, List<Epg>> cached = store.memoryCache.get(cacheKey);
            if (cached != null) {
                // Example: a list cached at t serves reads while now is below t + 1,800,000; after
                // that the read falls through to the file and the put below overwrites the stale
                // entry.
                if (cached.first + 1800000L > now) {
                    result = cached.second;
                } else {
                    result = null;
                }
            } else {
                result = null;
            }
            if (result != null) {
                return result;
            }
        }

        // Load from file store
        result = null;
        if (store.cacheEnabled) {
            File cacheFile = ((ListBuilder) store.fileStore.source).fileFor(channelId, dayKey);
            if (cacheFile.exists()) {
                long fileSize = cacheFile.length();
                // Files over 1,440,000 bytes are reported and not read, and files under 10 bytes
                // are skipped; both leave result null, so the day comes back empty. An empty file,
                // such as one putEpg writes after a packing failure, ends up here.
                if (fileSize > 1440000L) {
                    NetworkUtils.reportException(
                            new IllegalStateException(android.support.v4.media.a_2.m("db get epg for ", channelId,
                                    " (day ", dayKey, ") file is too large ").append(fileSize).append(", cancel it")
                                    .toString()),
                            null);
                } else if (fileSize >= 10L) {
                    FileInputStream fileIn = new FileInputStream(cacheFile);
                    // The nested blocks close the buffered stream and then the file stream on
                    // success; on failure each is closed with the first throwable kept, and that
                    // throwable is rethrown.
                    try {
                        BufferedInputStream bufferedIn = new BufferedInputStream(fileIn, 8192);
                        try {
                            SharedInstanceHolderM serializer = EpgSerializer.defaultOptions;
                            List events = EpgSerializer.readEvents(bufferedIn);
                            // A day never yields more than 1440 entries: a longer list is reported
                            // and cut to its first 1440.
                            if (events.size() > 1440) {
                                NetworkUtils.reportException(
                                        new IllegalStateException("db get epg for " + channelId + " (day " + dayKey + ") having too many records " + events.size() + ", truncating to 1440"),
                                        null);
                                events = ListUtils.take(events, 1440);
                            }
                            result = events;
                        } catch (Throwable t) {
                            try {
                                throw t;
                            } finally {
                                Closeables.closeSuppressed(bufferedIn, t);
                            }
                        }
                        bufferedIn.close();
                    } catch (Throwable t) {
                        try {
                            throw t;
                        } finally {
                            Closeables.closeSuppressed(fileIn, t);
                        }
                    }
                    fileIn.close();
                }
            }
        }
        if (result == null) {
            result = EmptyLists.EMPTY;
        }

        // The put replaces any stale entry and restarts its 30-minute window at now.
        store.memoryCache.put(cacheKey, new Pair(now, result));
        return result;
    }

    /** query under the name that the programme loader uses. */
    public final List getProgrammes(long fromUtc, long toUtc, String channelId) {
        return query(fromUtc, toUtc, channelId);
    }

    // loadEpgRange under the name that the time-shift override reads a channel's programmes by.
    public final List query(long fromUtc, long toUtc, String channelId) {
        return loadEpgRange(fromUtc, toUtc, channelId);
    }

    /**
     * Concatenates, in day-key order, every stored entry of each day key the span touches; entries
     * are not clipped to fromUtc and toUtc, so whole days come back. now is the system clock plus
     * NetworkUtils.lastErrorTime and decides which cached days are still fresh. Any exception from
     * any day is reported and the whole result becomes the empty list, discarding days already
     * read.
     */
    public final List loadEpgRange(long fromUtc, long toUtc, String channelId) {
        List result;

        try {
            Lazy logger = NetworkUtils.sharedLogger;
            long now = System.currentTimeMillis() + NetworkUtils.lastErrorTime;

            ArrayList keys = dayKeys(fromUtc, toUtc);
            // Capacity assumes about 20 entries per day; the list grows past that as needed.
            result = new ArrayList(keys.size() * 20);

            for (Object item : keys) {
                Pair key = (Pair) item;
                result.addAll(loadCachedDay(this, channelId, (String) key.second, now));
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
            result = EmptyLists.EMPTY;
        }
        return result;
    }

    /**
     * Writes a batch of entries for a channel, split into days by start time, merging with what is
     * already stored when bit 8 of flags is set and replacing it otherwise.
     */
    /**
     * putEpg under the name that the XMLTV batch collector uses.
     */
    public static void mergeEpgDay(EpgStore store, String channelId, List incoming, boolean trusted, int flags) {
        putEpg(store, channelId, incoming, trusted, flags);
    }

    // putEpg under the name that the time-shift override uses to store its shifted copies.
    public static void save(EpgStore store, String channelId, List incoming, boolean trusted, int flags) {
        putEpg(store, channelId, incoming, trusted, flags);
    }

    /**
     * Stores a batch for one channel: entries failing the ordering checks are dropped, the rest
     * are grouped by day, and each day with entries is combined with its stored list, written to
     * its file when something changed and refreshed in memoryCache. Checked exceptions such as
     * IOException from file access leave unwrapped through sneakyThrow.
     */
    public static void putEpg(EpgStore store, String channelId, List incoming, boolean trusted, int flags) {
        try {
            // Without bit 8 the stored day is replaced, with it the new entries are merged into it
            boolean useCache;
            // Example: flags 9 has the 8 bit set, so useCache is false and merging applies to
            // non-empty stored days; flags 1 leaves useCache true and the batch replaces each day
            // it touches.
            if ((flags & 8) != 0) {
                useCache = false;
            } else {
                useCache = true;
            }

            LruCache memCache = store.memoryCache;
            Lazy dayFormat = store.recordDayFormat;

            if (!incoming.isEmpty()) {
                // Sort by start time, drop entries that are empty or overlap the previous one
                List sorted = ListUtils.sortedCopy(incoming, new ChannelSortComparator(1));

                // threshold only sizes the HashSet of rejected entries: 20, or 1% of the batch
                // when that is larger, so 5000 entries give 50.
                int threshold = sorted.size();
                int invalidCap = Math.max(threshold / 100, 20);
                HashSet invalid = new HashSet(invalidCap);

                long prevStart = 0L;
                long prevEnd = 0L;
                int idx = 0;
                int size = sorted.size();

                // An entry is kept only if it starts after the last kept start, ends after the
                // last kept end, starts no earlier than that end and has positive length; rejected
                // entries leave prevStart and prevEnd unchanged. Since both begin at 0, an entry
                // starting at 0 or earlier is rejected. Example: with 10–20 kept, 15–25 is
                // rejected because 15 < 20, and 20–30 is then kept.
                while (idx < size) {
                    Epg tv = (Epg) sorted.get(idx);
                    if (tv.startTime > prevStart && tv.endTime > prevEnd
                            && tv.startTime >= prevEnd && tv.endTime > tv.startTime) {
                        prevStart = tv.startTime;
                        prevEnd = tv.endTime;
                    } else {
                        invalid.add(tv);
                    }
                    idx++;
                }

                List filtered;
                // When nothing was rejected the sorted copy is used as it is, with no second list
                // built.
                if (!invalid.isEmpty()) {
                    Lazy logger = NetworkUtils.sharedLogger;

                    ArrayList temp = new ArrayList(sorted.size() - invalid.size());
                    for (Object item : sorted) {
                        // Removal goes by HashSet membership, so it depends on how Epg defines
                        // equals and hashCode.
                        if (!invalid.contains((Epg) item)) {
                            temp.add(item);
                        }
                    }
                    filtered = temp;
                } else {
                    filtered = sorted;
                }

                Lazy logger = NetworkUtils.sharedLogger;
                // now is computed once per batch, so every day in this call is read against and
                // cached under the same time.
                long now = System.currentTimeMillis() + NetworkUtils.lastErrorTime;

                // Day keys span from the first to the last kept start time; a batch with no
                // kept entries has nothing to store.
                if (filtered.isEmpty()) {
                    return;
                }
                // The span runs from the first to the last kept entry's start, taking the sorted
                // order as ascending by start time; end times never widen it.
                ArrayList keys = store.dayKeys(
                        ((Epg) ListUtils.first(filtered)).startTime,
                        ((Epg) ListUtils.last(filtered)).startTime);

                for (Object item : keys) {
                    Pair key = (Pair) item;
                    // dayTime is the sample time dayKeys kept for this key; it is formatted with
                    // recordDayFormat into the label entries are matched against.
                    long dayTime = ((Number) key.first).longValue();
                    String dayKey = (String) key.second;
                    LazyThreadLocal tl = (LazyThreadLocal) dayFormat.getValue();
                    String dayLabel = ((SimpleDateFormat) tl.perThreadValue.get()).format(dayTime);

                    // Entries of the batch that start on this day
                    ArrayList dayEntries = new ArrayList();
                    // Grouping compares recordDayFormat labels, not day keys, so an entry lands
                    // under this key only when its start and dayTime give the same label; the two
                    // formats must split time at the same boundaries for each entry to be stored
                    // exactly once. Each key rescans the whole batch.
                    for (Object tvObj : filtered) {
                        Epg tv = (Epg) tvObj;
                        LazyThreadLocal tl2 = (LazyThreadLocal) dayFormat.getValue();
                        if (ObjectUtils.areEqual(((SimpleDateFormat) tl2.perThreadValue.get()).format(tv.startTime), dayLabel)) {
                            dayEntries.add(tvObj);
                        }
                    }

                    if (!dayEntries.isEmpty()) {
                        // existing can be the very list held in memoryCache, so the merge_low
                        // branch edits the stored Epg objects in place.
                        List existing = loadCachedDay(store, channelId, dayKey, now);
                        String cacheKey = StringFormat.joinStrings(channelId, "/", dayKey);

                        // Combine the stored day with the new entries
                        boolean merged;
                        String mergeName;
                        // Merging only happens when a stored day exists and bit 8 is set;
                        // otherwise the batch replaces the day.
                        if (!existing.isEmpty() && !useCache) {
                            // Trusted batches win: new entries are kept whole and stored entries
                            // return only where they do not clash with them.
                            if (trusted) {
                                mergeName = "merge_pri";
                                boolean sameStarts = false;
                                // If the day already holds exactly the same sequence of start
                                // times, the batch counts as no change and nothing is written,
                                // even when other fields differ.
                                if (dayEntries.size() == existing.size()) {
                                    ArrayList dayEntryIds = new ArrayList(CollectionUtils.sizeOf(dayEntries));
                                    for (Object e : dayEntries) {
                                        dayEntryIds.add(((Epg) e).startTime);
                                    }
                                    ArrayList existingIds = new ArrayList(CollectionUtils.sizeOf(existing));
                                    for (Object e : existing) {
                                        existingIds.add(((Epg) e).startTime);
                                    }
                                    sameStarts = dayEntryIds.equals(existingIds);
                                }
                                if (sameStarts) {
                                    merged = false;
                                } else {
                                    ArrayList result2 = new ArrayList(
                                            Math.max(existing.size(), dayEntries.size()));
                                    result2.addAll(dayEntries);

                                    // Keep stored entries that neither repeat nor overlap the new ones
                                    for (Object tvObj : existing) {
                                        Epg tv = (Epg) tvObj;
                                        boolean found = false;
                                        for (Object oo : result2) {
                                            Epg x = (Epg) oo;
                                            if (x.startTime == tv.startTime
                                                    && x.endTime == tv.endTime) {
                                                found = true;
                                                break;
                                            }
                                        }
                                        if (!found) {
                                            boolean exists = false;
                                            for (Object oo : result2) {
                                                Epg x = (Epg) oo;
                                                // Intervals are half-open: against a new 10–20, a
                                                // stored 20–30 is kept while 15–25 overlaps and is
                                                // dropped. result2 grows as stored entries are
                                                // added, so later stored entries are also checked
                                                // against earlier ones kept here.
                                                if (x.startTime < tv.endTime
                                                        && x.endTime > tv.startTime) {
                                                    exists = true;
                                                    break;
                                                }
                                            }
                                            if (!exists) {
                                                result2.add(tv);
                                            }
                                        }
                                    }

                                    // SortComparator(3) restores order after stored entries were
                                    // appended behind the new ones.
                                    if (result2.size() > 1) {
                                        CollectionUtils.sortInPlace(result2, new SortComparator(3));
                                    }
                                    dayEntries = result2;
                                    merged = true;
                                }
                            } else {
                                // merge_low: trusted == false
                                merged = false;
                                // Untrusted batches lose: the stored list stays and new entries
                                // only fill gaps or blank fields. merged turns true only when a
                                // field is filled or an entry is added, so a batch that changes
                                // nothing is not written.
                                ArrayList result2 = new ArrayList(
                                        Math.max(existing.size(), dayEntries.size()));
                                result2.addAll(existing);

                                for (Object tvObj : dayEntries) {
                                    Epg tv = (Epg) tvObj;
                                    boolean consumed = false;

                                    // Check if result2 already contains an exact match
                                    for (Object oo : result2) {
                                        Epg x = (Epg) oo;
                                        // An exact match needs equal start and end; a new entry
                                        // without one is added only if it overlaps nothing already
                                        // in result2, including entries added earlier in this
                                        // loop.
                                        if (x.startTime == tv.startTime
                                                && x.endTime == tv.endTime) {
                                            consumed = true;
                                            break;
                                        }
                                    }

                                    if (consumed) {
                                        // Try to fill in missing fields from tv
                                        Epg src = null;
                                        // This second scan finds the same first exact match as the
                                        // one above and returns it for updating.
                                        for (Object oo : result2) {
                                            Epg x = (Epg) oo;
                                            if (x.startTime == tv.startTime
                                                    && x.endTime == tv.endTime) {
                                                src = (Epg) oo;
                                                break;
                                            }
                                        }
                                        if (src != null) {
                                            boolean filled = false;

                                            // Each field is copied only when the stored value is
                                            // missing and the new one present: strings when null
                                            // or blank versus non-blank, year when below 1900
                                            // versus above 1900 (1900 itself counts as neither),
                                            // season, episode, part and ageRating when 0 versus
                                            // positive, rating when below 1.0 versus above 1.0.
                                            String desc = src.getDescription();
                                            String tvDesc;
                                            if ((desc == null || StringChecks.isBlank(desc))
                                                    && (tvDesc = tv.getDescription()) != null
                                                    && !StringChecks.isBlank(tvDesc)) {
                                                src.description = tv.getDescription();
                                                filled = true;
                                            }
                                            if (src.year < 1900 && tv.year > 1900) {
                                                src.year = tv.year;
                                                filled = true;
                                            }
                                            if (src.season == 0 && tv.season > 0) {
                                                src.season = tv.season;
                                                filled = true;
                                            }
                                            if (src.episode == 0 && tv.episode > 0) {
                                                src.episode = tv.episode;
                                                filled = true;
                                            }

                                            String st = src.subtitle;
                                            if ((st == null || StringChecks.isBlank(st))
                                                    && tv.subtitle != null
                                                    && !StringChecks.isBlank(tv.subtitle)) {
                                                src.subtitle = tv.subtitle;
                                                filled = true;
                                            }

                                            if (src.part == 0 && tv.part > 0) {
                                                src.part = tv.part;
                                                filled = true;
                                            }
                                            if (src.ageRating == 0 && tv.ageRating > 0) {
                                                src.ageRating = tv.ageRating;
                                                filled = true;
                                            }
                                            if (src.rating < 1.0 && tv.rating > 1.0) {
                                                src.rating = tv.rating;
                                                filled = true;
                                            }

                                            String rl = src.ratingLabel;
                                            if ((rl == null || StringChecks.isBlank(rl))
                                                    && tv.ratingLabel != null
                                                    && !StringChecks.isBlank(tv.ratingLabel)) {
                                                src.ratingLabel = tv.ratingLabel;
                                                filled = true;
                                            }

                                            String img = src.image;
                                            if ((img == null || StringChecks.isBlank(img))
                                                    && tv.image != null
                                                    && !StringChecks.isBlank(tv.image)) {
                                                src.image = tv.image;
                                                filled = true;
                                            }

                                            String thumb = src.thumbnail;
                                            if ((thumb == null || StringChecks.isBlank(thumb))
                                                    && tv.thumbnail != null
                                                    && !StringChecks.isBlank(tv.thumbnail)) {
                                                src.thumbnail = tv.thumbnail;
                                                filled = true;
                                            }

                                            // A non-null result from Epg.mergeLists replaces the
                                            // stored list and counts as a change; null leaves the
                                            // field as it is.
                                            List genres = Epg.mergeLists(src.getGenres(), tv.getGenres());
                                            if (genres != null) {
                                                src.genres = genres;
                                                filled = true;
                                            }

                                            List cast = Epg.mergeLists(src.getCast(), tv.getCast());
                                            if (cast != null) {
                                                src.cast = cast;
                                                filled = true;
                                            }

                                            List directors = Epg.mergeLists(src.getDirectors(), tv.getDirectors());
                                            if (directors != null) {
                                                src.directors = directors;
                                                filled = true;
                                            }

                                            List crew = Epg.mergeLists(src.getCrew(), tv.getCrew());
                                            if (crew != null) {
                                                src.crew = crew;
                                                filled = true;
                                            }

                                            if (filled) {
                                                merged = true;
                                            }
                                        }
                                    } else {
                                        // Check for overlap with anything in result2
                                        boolean overlaps = false;
                                        for (Object oo : result2) {
                                            Epg x = (Epg) oo;
                                            if (x.startTime < tv.endTime
                                                    && x.endTime > tv.startTime) {
                                                overlaps = true;
                                                break;
                                            }
                                        }
                                        if (!overlaps) {
                                            result2.add(tv);
                                            merged = true;
                                        }
                                    }
                                }

                                // Sorting runs only when something changed; an unchanged list
                                // stays as loaded.
                                if (merged && result2.size() > 1) {
                                    CollectionUtils.sortInPlace(result2, new SortComparator(3));
                                }
                                mergeName = "merge_low";
                                dayEntries = result2;
                            }
                        } else {
                            // Nothing to merge with: store the new entries as they are
                            merged = true;
                            // This branch covers both an empty stored day and replace mode (8 bit
                            // clear), so in replace mode the stored day is overwritten with only
                            // the batch's entries for that day.
                            mergeName = "new";
                        }

                        // Persist the changed day and refresh its cached copy
                        if (merged) {
                            // The oversized count is reported together with the merge mode and the
                            // stored and rejected counts, before the write below cuts the list.
                            if (dayEntries.size() > 1440) {
                                int entryCount = dayEntries.size();
                                int existingCount = existing.size();
                                int filteredCount = invalid.size();
                                String message = m5_2.k(new StringBuilder("Too large epg records ").append(entryCount)
                                        .append(" (day ").append(dayKey).append(") for ").append(channelId)
                                        .append(", trusted=").append(trusted).append(" mode=").append(mergeName)
                                        .append(" current=").append(existingCount).append(" [batch filtered "),
                                        filteredCount, "]");
                                NetworkUtils.reportException(new IllegalStateException(message), null);
                            }

                            FileStreamSource fileStore = store.fileStore;
                            if (!dayEntries.isEmpty()) {
                                File file = ((ListBuilder) fileStore.source).fileFor(channelId, dayKey);
                                // The day file's parent directory is created if it does not exist
                                // yet, since the stream below cannot create it.
                                file.getParentFile().mkdirs();
                                List toWrite;
                                // The file never receives more than 1440 entries, the same cap
                                // loadCachedDay applies when reading.
                                if (dayEntries.size() > 1440) {
                                    int count = dayEntries.size();
                                    String message = m5_2.k(android.support.v4.media.a_2.m("db put epg for ", channelId,
                                            " (day ", dayKey, ") having too many records "), count, ", truncating to 1440");
                                    NetworkUtils.reportException(new IllegalStateException(message), null);
                                    toWrite = ListUtils.take(dayEntries, 1440);
                                } else {
                                    toWrite = dayEntries;
                                }
                                SharedInstanceHolderM serializer = EpgSerializer.defaultOptions;
                                byte[] bytes;
                                try {
                                    MessageBufferPacker writer = MessagePack.newDefaultBufferPacker();
                                    try {
                                        // Header is a true boolean and a format byte followed by
                                        // the array of entries; readers depend on this order.
                                        writer.packBoolean(true);
                                        writer.packByte((byte) 6);
                                        writer.packArrayHeader(toWrite.size());
                                        for (Epg program : (List<Epg>) toWrite) {
                                            SharedInstanceHolderM options = EpgSerializer.defaultOptions;
                                            EpgSerializer.writeEvent(writer, program, new StringBuilder());
                                        }
                                        byte[] raw = writer.toByteArray();
                                        // The packed bytes are compressed as one block with
                                        // EpgSerializer.defaultOptions before writing.
                                        bytes = MiscUtils.compressBytes(EpgSerializer.defaultOptions, raw);
                                    } catch (Throwable t) {
                                        try {
                                            throw t;
                                        } finally {
                                            Closeables.closeSuppressed(writer, t);
                                        }
                                    }
                                    writer.close();
                                } catch (Exception e) {
                                    // A packing failure is reported and leaves bytes empty, so an
                                    // empty file is still written; loadCachedDay then skips it as
                                    // under 10 bytes and the day reads as empty.
                                    NetworkUtils.reportException(e, null);
                                    bytes = new byte[0];
                                }
                                // FileOutputStream replaces any previous content of the day file.
                                FileOutputStream stream = new FileOutputStream(file);
                                try {
                                    stream.write(bytes);
                                    Unit unit = Unit.INSTANCE;
                                } catch (Throwable t) {
                                    try {
                                        throw t;
                                    } finally {
                                        Closeables.closeSuppressed(stream, t);
                                    }
                                }
                                stream.close();
                            }

                            // The cached copy is replaced only if one was present; it holds the
                            // full dayEntries, which can exceed the 1440 written to the file.
                            // loadCachedDay cached this key above, so it is normally present
                            // unless evicted meanwhile.
                            if (memCache.remove(cacheKey) != null) {
                                memCache.put(
                                        cacheKey,
                                        new Pair(
                                                (Object) Long.valueOf(now),
                                                dayEntries));
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            // Every throwable leaves putEpg unchanged; the throw keyword only lets the compiler
            // see that the method ends here.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it never fails and the original throwable
        // propagates unwrapped; the declared RuntimeException is never actually returned.
        throw (T) thrown;
    }
}
