/*
 * Keeps a set of programmes, each flagged favourite or not, keyed by programme key plus start
 * time, and writes each flag's set to its own stored list (FAVORITE_ENTRIES or OTHER_ENTRIES)
 * after changes. store, storeProgramme and setHidden add or remove entries, and contains checks
 * for a kept programme with the same key and start. takeExpired picks one entry whose programme is
 * on air now, puts null under its key, saves its set and returns it with its channel; when none is
 * on air it drops entries whose programme has ended. onStart schedules an IndexedRunnable bound to
 * this object through schedule2.
 */
package app.channels;

import app.common.IndexedRunnable;
import app.core2.LockedCache;
import app.core2.NetworkUtils;
import app.epg2.Epg;
import app.model2.Channel2;
import app.model2.Show;
import app.playstate.ConfigRegistry;
import app.playstate.EpgPayload;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ArchiveCache extends TaskScheduler2 {

	/**
	 * Keyed by CacheEntry.key(); values() is read as the current entries whenever a set is rebuilt
	 * for saving.
	 */
	public final LockedCache<String, CacheEntry> entries = new LockedCache<>(0, 3);

	public static final class CacheEntry {
		public final Epg info;
		public final boolean favorite;

		public CacheEntry(Epg info, boolean favorite) {
			this.info = info;
			this.favorite = favorite;
		}

		/**
		 * A programme with key K starting at 5000 gives K/5000; two entries for the same programme
		 * and start share a key, so a later put replaces the earlier one whatever its favourite
		 * flag.
		 */
		public final String key() {
			Epg info = this.info;
			return info.key + "/" + info.startTime;
		}
	}

	@Override
	public final void onStart() {
		Integer it = 20;
		// 20 seconds in milliseconds: 20.0 × 1000 = 20000, passed to schedule2 together with -1.
		long intervalMs = (long) (it.doubleValue() * 1000L);
		schedule2(new IndexedRunnable(6, this), intervalMs, Integer.valueOf(-1).longValue());
	}

	@Override
	public final void onStop() {
	}

	/**
	 * Only the set matching the new entry's flag is rebuilt from entries.values() and saved; the
	 * other stored list is not written here.
	 */
	public final void store(Show show, boolean favorite) {
		Epg program = show.toProgramme();
		CacheEntry cacheEntry = new CacheEntry(program, favorite);
		String key = cacheEntry.key();
		entries.put(key, cacheEntry);
		if (favorite) {
			Iterable iterable = ia.q_2.q0(entries.values());
			ArrayList matching = new ArrayList<>();
			for (Object o : iterable) {
				if (((CacheEntry) o).favorite) {
					matching.add(o);
				}
			}
			ArrayList programs = new ArrayList<>(ia.k_2.H(matching));
			int size = matching.size();
			for (int i = 0; i < size; i++) {
				programs.add(((CacheEntry) matching.get(i)).info);
			}
			EpgPayload config = new EpgPayload(programs);
			ConfigRegistry.FAVORITE_ENTRIES.save(new app.playstate.CacheEntry(null, null, config, 7));
			return;
		}
		Iterable iterable = ia.q_2.q0(entries.values());
		ArrayList matching = new ArrayList<>();
		for (Object o : iterable) {
			if (!((CacheEntry) o).favorite) {
				matching.add(o);
			}
		}
		ArrayList programs = new ArrayList<>(ia.k_2.H(matching));
		int size = matching.size();
		for (int i = 0; i < size; i++) {
			programs.add(((CacheEntry) matching.get(i)).info);
		}
		EpgPayload config = new EpgPayload(programs);
		ConfigRegistry.OTHER_ENTRIES.save(new app.playstate.CacheEntry(null, null, config, 7));
	}

	/** store for a programme that is already known: keeps it in the set of its flag and saves that set. */
	public final void storeProgramme(Epg program, boolean favorite) {
		CacheEntry cacheEntry = new CacheEntry(program, favorite);
		entries.put(cacheEntry.key(), cacheEntry);
		save(favorite);
	}

	/**
	 * Hidden false takes the show off the reminders (both sets are saved again); hidden true
	 * keeps it on the watchlist, as store(show, true) does.
	 */
	public final void setHidden(Show show, boolean hidden) {
		if (hidden) {
			store(show, true);
			return;
		}
		// The key comes from show.toProgramme() alone, since the flag given to CacheEntry does not
		// enter key(); the entry is removed whichever set it was in, so both sets are saved.
		ArrayList keys = new ArrayList<>();
		keys.add(new CacheEntry(show.toProgramme(), false).key());
		entries.removeAll(keys);
		save(true);
		save(false);
	}

	/** Saves the programmes of one set (favourite or other) as its stored list. */
	private void save(boolean favorite) {
		ArrayList programs = new ArrayList<>();
		for (CacheEntry entry : entries.values()) {
			if (entry.favorite == favorite) {
				programs.add(entry.info);
			}
		}
		EpgPayload config = new EpgPayload(programs);
		(favorite ? ConfigRegistry.FAVORITE_ENTRIES : ConfigRegistry.OTHER_ENTRIES).save(new app.playstate.CacheEntry(null, null, config, 7));
	}

	/**
	 * A kept programme matches when b4.b_2.e holds for the two keys and the start times are
	 * identical; end time and favourite flag play no part.
	 */
	public final boolean contains(Epg epg) {
		if (entries.size != 0) {
			List<CacheEntry> list = entries.values();
			if (!list.isEmpty()) {
				for (CacheEntry next : list) {
					if (b4.b_2.e(next.info.key, epg.key) && next.info.startTime == epg.startTime) {
						return true;
					}
				}
			}
		}
		return false;
	}

    /**
     * Returns null when nothing is kept, when no entry is on air, or when no channel is found for
     * the taken entry's key; in that last case the entry has already been cleared and its set
     * saved.
     */
    public final app.lang.Pair<CacheEntry, Channel2> takeExpired() {
        if (entries.size != 0) {
            CacheEntry found;
            Iterator<CacheEntry> it = entries.values().iterator();
            while (true) {
                if (it.hasNext()) {
                    CacheEntry next = it.next();
                    Epg epg = next.info;
                    long startTime = epg.startTime;
                    long endTime = epg.endTime;
                    // Now is System.currentTimeMillis() plus NetworkUtils.lastErrorTime; both
                    // bounds are inclusive, so a programme from 900 to 1100 is on air at 1100 but
                    // not at 1101.
                    long currentTimeMillis = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
                    if (startTime <= currentTimeMillis && currentTimeMillis <= endTime) {
                        found = next;
                        break;
                    }
                } else {
					found = null;
					break;
                }
            }
            CacheEntry item = found;
            if (item == null) {
                // nothing is running now: drop the entries whose show has already ended
                Iterable source = ia.q_2.q0(entries.values());
                ArrayList ended = new ArrayList<>();
                for (Object o : source) {
                    long endTime = ((CacheEntry) o).info.endTime;
                    // Strictly before now: a programme ending at 1000 is dropped at 1001 but kept
                    // at 1000; the clock is read again for each entry.
                    if (endTime < System.currentTimeMillis() + NetworkUtils.lastErrorTime) {
                        ended.add(o);
                    }
                }
                ArrayList keys = new ArrayList<>(ia.k_2.H(ended));
                int endedSize = ended.size();
                for (int i = 0; i < endedSize; i++) {
                    keys.add(((CacheEntry) ended.get(i)).key());
                }
                // Both stored lists are saved only if something was removed; either way null is
                // returned because nothing is on air.
                if (!keys.isEmpty()) {
                    entries.removeAll(keys);

                    Iterable favoriteSource = ia.q_2.q0(entries.values());
                    ArrayList favorites = new ArrayList<>();
                    for (Object o : favoriteSource) {
                        if (((CacheEntry) o).favorite) {
                            favorites.add(o);
                        }
                    }
                    ArrayList favoritePrograms = new ArrayList<>(ia.k_2.H(favorites));
                    int favoritesSize = favorites.size();
                    for (int i = 0; i < favoritesSize; i++) {
                        favoritePrograms.add(((CacheEntry) favorites.get(i)).info);
                    }
                    ConfigRegistry.FAVORITE_ENTRIES.save(new app.playstate.CacheEntry(null, null, new EpgPayload(favoritePrograms), 7));

                    Iterable otherSource = ia.q_2.q0(entries.values());
                    ArrayList others = new ArrayList<>();
                    for (Object o : otherSource) {
                        if (!((CacheEntry) o).favorite) {
                            others.add(o);
                        }
                    }
                    ArrayList otherPrograms = new ArrayList<>(ia.k_2.H(others));
                    int othersSize = others.size();
                    for (int i = 0; i < othersSize; i++) {
                        otherPrograms.add(((CacheEntry) others.get(i)).info);
                    }
                    ConfigRegistry.OTHER_ENTRIES.save(new app.playstate.CacheEntry(null, null, new EpgPayload(otherPrograms), 7));
                    return null;
                }
                return null;
            }
            // Only the first on-air entry found is taken per call, since the search loop stops at
            // it; other on-air entries wait for later calls.
            entries.put(item.key(), null);
            if (item.favorite) {
                Iterable source = ia.q_2.q0(entries.values());
                ArrayList favorites = new ArrayList<>();
                for (Object o : source) {
                    if (((CacheEntry) o).favorite) {
                        favorites.add(o);
                    }
                }
                ArrayList programs = new ArrayList<>(ia.k_2.H(favorites));
                int size = favorites.size();
                for (int i = 0; i < size; i++) {
                    programs.add(((CacheEntry) favorites.get(i)).info);
                }
                ConfigRegistry.FAVORITE_ENTRIES.save(new app.playstate.CacheEntry(null, null, new EpgPayload(programs), 7));
            } else {
                Iterable source = ia.q_2.q0(entries.values());
                ArrayList others = new ArrayList<>();
                for (Object o : source) {
                    if (!((CacheEntry) o).favorite) {
                        others.add(o);
                    }
                }
                ArrayList programs = new ArrayList<>(ia.k_2.H(others));
                int size = others.size();
                for (int i = 0; i < size; i++) {
                    programs.add(((CacheEntry) others.get(i)).info);
                }
                ConfigRegistry.OTHER_ENTRIES.save(new app.playstate.CacheEntry(null, null, new EpgPayload(programs), 7));
            }
            // The entry's programme key is looked up in TaskScheduler.channelSource to find the
            // channel to return with it.
            Channel2 findProgramById = EpgRepository.findProgramById(TaskScheduler.channelSource, item.info.key);
            if (findProgramById == null) {
                return null;
            }
            return new app.lang.Pair<>(item, findProgramById);
        }

        return null;
    }
}
