/*
 * Looks up guide programmes for a channel and filters them by time. It tries the channel's
 * in-memory list first, then the EPG store, then alternative channels. It also applies per-channel
 * time-zone shifts, reads a stored quota line, builds placeholder shows for hours without guide
 * data, and creates or reuses the live guide session held in StudioCache.pageLiveData. As a
 * TaskScheduler2, it schedules a repeating background refresh on both start and stop. The guide
 * lookups give empty or null results when AppSettings.epgEnabled is off.
 */
package app.channels;

import androidx.lifecycle.MutableLiveData;

import appnovatica.tv.R;

import app.core.BackgroundTask;
import app.core2.NetworkUtils;
import app.epg.search.EpgSession;
import app.epg2.Epg;
import app.epg.EpgHolder;
import app.model2.Channel2;
import app.model2.Show;
import app.scheduling.ScheduledRunner;
import app.serial.StringUtils;
import app.settings.AppSettings;
import app.settings.Settings2;
import app.tasks2.MultiTask2;
import studio.daldefen.ottnavigator.StudioCache;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ProgrammeLoader extends TaskScheduler2 {
    /** updateTimeZone under the name that the channel menu's time-offset step calls. */
    public static void updateEntryPriority(Integer num, List list) {
        updateTimeZone(num, list);
    }

    public static void updateTimeZone(Integer num, List list) {
        // The map links each changed channel to its shift before the change, with 0 standing for
        // unset. MultiTask2 receives this map together with the new value.
        HashMap linkedHashMap = new HashMap<>();
        for (Channel2 channel2 : (List<Channel2>) list) {
            ChannelInfo k = channel2.settings();
            Integer num2 = k.timeZone;
            int intValue = num2 != null ? num2.intValue() : 0;
            // A null num counts as a change for every channel. Otherwise only channels whose shift
            // differs are touched. With num=3, a channel already at 3 is skipped, while an unset
            // channel becomes 3 and is recorded as 0. With num=0, unset channels are skipped.
            if (num == null || intValue != num.intValue()) {
                // a shift of zero is stored as "no shift"
                k.timeZone = num == null || num.intValue() != 0 ? num : null;
                TaskScheduler.channelCache.changes.notifyChanged();
                linkedHashMap.put(channel2, Integer.valueOf(intValue));
            }
        }
        // The follow-up task is scheduled only when at least one channel changed.
        if (!linkedHashMap.isEmpty()) {
            NetworkUtils.scheduleDefault(new MultiTask2(linkedHashMap, 9, num));
        }
    }

    public static Epg findCurrentProgramme(long j, Channel2 channel2) {
        // A channel with an "ext" attribute yields null. Otherwise this asks findProgramme for the
        // programme running at j (z=false).
        if (channel2 != null && channel2.getAttribute("ext") == null) {
            return findProgramme(channel2, j, false);
        }
        return null;
    }

    /** findCurrentProgramme under the name that the launch code calls. */
    public static Epg findProgramme(long time, Channel2 channel) {
        // This two-argument overload is distinct from findProgramme(Channel2, long, boolean)
        // further down; it goes through findCurrentProgramme and its "ext" check.
        return findCurrentProgramme(time, channel);
    }

    // findProgrammeByMode under the name that the player's programme steps use.
    public static Epg programmeAt(Channel2 channel2, long j, boolean z) {
        return findProgrammeByMode(channel2, j, z);
    }

    public static Epg findProgrammeByMode(Channel2 channel2, long j, boolean z) {
        if (channel2 != null && channel2.getAttribute("ext") == null) {
            return findProgramme(channel2, j, z);
        }
        return null;
    }

    public static Quota readQuota() {
        String Q = StringUtils.decodeValue(AppInitializer.readValue("92"));
        if (Q == null) {
            return null;
        }
        // Of the parts db.l_2.y0 returns for '/', index 0 is the count, 2 the limit and 3 the
        // window in seconds; index 1 is not read. Parts "5","x","10","60" give count 5, limit 10
        // and 60000 ms. Fewer than four parts, or a non-numeric one, makes this throw.
        List y0 = db.l_2.y0(Q, new char[]{'/'}, 6);
        String str = (String) y0.get(0);
        String str2 = (String) y0.get(2);
        String str3 = (String) y0.get(3);
        int count = Integer.parseInt(str);
        int limit = Integer.parseInt(str2);
        // Multiplying by 1000L widens to long before the product is formed, so large second counts
        // do not overflow an int.
        long windowMillis = Integer.parseInt(str3) * 1000L;
        return new Quota(windowMillis, count, limit);
    }

    public static List queryProgrammes(ProgrammeLoader programmeLoader, Channel2 channel2, long j, long j2, int i, boolean z, int i2) {
        // Flag bit 8 lifts the limit to Integer.MAX_VALUE, and bit 16 forces the fully-inside
        // test. getRecentProgrammes passes 24 (8|16), so both apply. fillProgrammes passes 8,
        // which keeps the caller's choice of test.
        if ((i2 & 8) != 0) {
            i = Integer.MAX_VALUE;
        }
        if ((i2 & 16) != 0) {
            z = false;
        }
        if (!AppSettings.epgEnabled.get()) {
            return app.collections.EmptyLists.e;
        }
        // The channel's own list is used whenever it is non-empty, and it is not pre-limited to
        // [j, j2); the loop below does that filtering. The store is asked only when the own list
        // is null or empty.
        List p = channel2.programmes;
        if (p == null || p.isEmpty()) {
            p = EpgHolder.store.getProgrammes(j, j2, channel2.id);
        }
        if (p.isEmpty()) {
            Iterable alternatives = AlternativeChannels.alternativesOf(channel2);
            if (alternatives != null) {
                for (Channel2 channel22 : (Iterable<Channel2>) alternatives) {
                    // Once one alternative yields programmes, p is no longer empty, so later
                    // alternatives are skipped. The channel itself is never queried a second time
                    // as its own alternative.
                    if (p.isEmpty() && !channel2.equals(channel22)) {
                        p = EpgHolder.store.getProgrammes(j, j2, channel22.id);
                    }
                }
            }
        }
        ArrayList arrayList = new ArrayList<>();
        Iterator iterator = p.iterator();
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            Epg epg = (Epg) obj;
            // Take a range of 10..20. With z true, a programme from 5 to 12 overlaps and is kept.
            // With z false, it is dropped, while 12..18 is kept. A programme from 12 to 20 is also
            // dropped, because an end equal to j2 fails the fully-inside test.
            if (z) {
                // any overlap with the range
                if (epg.startTime >= j2 || epg.endTime <= j) {
                    continue;
                }
            } else {
                if (z) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                // fully inside the range
                if (epg.startTime < j || epg.endTime >= j2) {
                    continue;
                }
            }
            arrayList.add(obj);
        }
        return ia.q_2.l0(arrayList, i);
    }

    /**
     * Looks back 3 hours per requested item, but never before the archive start. For example, i=2
     * means 6 hours before j. It returns the last i fully contained programmes.
     */
    // getRecentProgrammes under the name that the player's previous-programme step uses.
    public final List<Epg> programmesFrom(Channel2 channel2, int i, long j) {
        return getRecentProgrammes(channel2, i, j);
    }

    public static Epg findEpg(long time, Channel2 channel) {
        return findCurrentProgramme(time, channel);
    }

    public final List<Epg> getRecentProgrammes(Channel2 channel2, int i, long j) {
        // A null channel, or a count below 1, gives the empty list without any query.
        if (channel2 != null && i >= 1) {
            // The limit 0 passed here has no effect, because flag 8 in 24 replaces it with
            // Integer.MAX_VALUE.
            return ia.q_2.m0(i,
                    queryProgrammes(this, channel2, Math.max(channel2.getArchiveStart(), j - StringUtils.hoursToMillis(Integer.valueOf(3)) * i), j, 0, false, 24));
        }
        return app.collections.EmptyLists.e;
    }

    public static Epg findProgramme(Channel2 channel2, long j, boolean z) {
        boolean enabled = AppSettings.epgEnabled.get();
        Object found = null;
        if (!enabled) {
            return null;
        }
        // look up a 10-hour window
        long j2;
        // For the current programme, the window runs the 10 hours up to j; for the next one, it
        // runs the 10 hours from j. With j at 12:00, the windows are 02:00 to 12:00 and 12:00 to
        // 22:00.
        if (!z) {
            j2 = j - 36000000L;
        } else {
            j2 = j;
        }
        List p = channel2.programmes;
        if (p == null || p.isEmpty()) {
            p = EpgHolder.store.getProgrammes(j2, j2 + 36000000L, channel2.id);
        }
        if (p.isEmpty()) {
            Iterable alternatives = AlternativeChannels.alternativesOf(channel2);
            if (alternatives != null) {
                for (Channel2 channel22 : (Iterable<Channel2>) alternatives) {
                    if (p.isEmpty() && !channel2.equals(channel22)) {
                        p = EpgHolder.store.getProgrammes(j2, j2 + 36000000L, channel22.id);
                    }
                }
            }
        }
        Iterator it = p.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            Epg epg = (Epg) obj;
            // With z true, the match is the first programme starting strictly after j. With z
            // false, it needs start ≤ j < end: a programme from 11:00 to 12:00 does not match j =
            // 12:00. The first entry in list order that passes is returned, and null if none
            // passes.
            if (z) {
                // next programme
                if (epg.startTime <= j) {
                    continue;
                }
            } else {
                if (z) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                // programme running at the given time
                if (epg.startTime > j || epg.endTime <= j) {
                    continue;
                }
            }
            found = obj;
            break;
        }
        return (Epg) found;
    }

    @Override
    public final void onStart() {
        scheduleRefresh();
    }

    @Override
    public final void onStop() {
        scheduleRefresh();
    }

    public final void fillProgrammes(Collection<Show> collection, Channel2 channel2, long j, long j2, boolean z) {
        // The collection is cleared even when the channel has an "ext" attribute or the EPG is
        // off, so the caller then gets an empty collection rather than stale shows.
        collection.clear();
        if (channel2.getAttribute("ext") != null || !AppSettings.epgEnabled.get()) {
            return;
        }
        // The boolean is inverted here. z true asks for programmes fully inside the range, and z
        // false for any overlap. Flag 8 lifts the count limit.
        List list = queryProgrammes(this, channel2, j, j2, 0, !z, 8);
        ArrayList arrayList = new ArrayList<>(ia.k_2.H(list));
        for (Epg show : (Iterable<Epg>) list) {
            arrayList.add(new Show(show));
        }
        collection.addAll(arrayList);
    }

    /** Drops the live guide session, so that the next read of the guide loads it again. */
    public final void invalidate() {
        StudioCache.pageLiveData.j(null);
    }

    /** After a guide load: drops the programme lists held in memory, so they are read anew. */
    public static void refresh() {
        EpgHolder.store.cache.evictAll();
    }

    public final void scheduleRefresh() {
        // The first run comes after 20 × 1000 = 20000 ms, and later runs every
        // StringUtils.minutesToMillis(5).
        long delay = (long) (Integer.valueOf(20).doubleValue() * 1000L);
        long period = StringUtils.minutesToMillis(5);
        BackgroundTask task = new BackgroundTask(this);
        schedule2(new ScheduledRunner(true, task, this), delay, period);
    }

    public static EpgSession getLiveState(boolean z) {
        MutableLiveData<EpgSession> pageLiveData = StudioCache.pageLiveData;
        EpgSession epgSession = pageLiveData.d();
        // A stored session is returned whatever z is, so z only matters when a new session is
        // made.
        if (epgSession != null) {
            return epgSession;
        }
        EpgSession epgSession2 = new EpgSession(z);
        // With the EPG off, a fresh session is returned but is neither stored nor loaded, so each
        // such call builds a new one.
        if (!AppSettings.epgEnabled.get()) {
            return epgSession2;
        }
        pageLiveData.j(epgSession2);
        // Loading starts after 500 ms when z is true, and after 1 ms otherwise.
        NetworkUtils.scheduleDelayed(Integer.valueOf(z ? 500 : 1).longValue(), new TaskDispatcher(0, epgSession2, z));
        return epgSession2;
    }

    // createPlaceholderEntry under the name that the player uses for a show at a given time.
    public static Show showAt(long j, Channel2 channel2) {
        return createPlaceholderEntry(j, channel2);
    }

    public static Show createPlaceholderEntry(long j, Channel2 channel2) {
        String str = " ";
        // The text is " " when the EPG is off. With the EPG on, it is the no_teleguide string if
        // SHOW_NO_TELEGUIDE is set (default true), and " " otherwise.
        String str2 = AppSettings.epgEnabled.get() ? Settings2.SHOW_NO_TELEGUIDE.getBoolean(true) ? BaseApplication.AppAccess.get().getString(R.string.no_teleguide) : str : str;
        // The show spans the whole hour that contains j, in seconds. For example, j = 5,400,000 ms
        // (1.5 h) gives a start of 3600 s and an end of 7200 s.
        int s = (int) ((StringUtils.hoursToMillis(Integer.valueOf(1)) * (j / StringUtils.hoursToMillis(Integer.valueOf(1)))) / 1000);
        Show show = new Show(str2, s, (int) ((StringUtils.hoursToMillis(Integer.valueOf(1)) * ((j / StringUtils.hoursToMillis(Integer.valueOf(1))) + 1)) / 1000), channel2.id);
        show.type = 6;
        return show;
    }

    public static final class Quota {
        public final int count;
        public final int limit;
        public final long windowMillis;
        /**
         * The same stored fields as the settings' last-load line reads them: when the guide was
         * last loaded (field 3, in ms), how long it took (field 0, in seconds) and its size (field
         * 2, in bytes).
         */
        public final long loadedAt;
        public final int durationSeconds;
        public final int sizeBytes;

        /**
         * Each argument fills two fields. j goes to windowMillis and loadedAt, i to count and
         * durationSeconds, and i2 to limit and sizeBytes.
         */
        public Quota(long j, int i, int i2) {
            this.count = i;
            this.limit = i2;
            this.windowMillis = j;
            this.loadedAt = j;
            this.durationSeconds = i;
            this.sizeBytes = i2;
        }
    }
}
