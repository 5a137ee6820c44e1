/*
 * Holds a shared list of EPG cache entries with expiry stamps. resetTimestamps sets expiresAt to 0
 * on every entry whose source key equals the given entry's key, duplicates included, and then
 * invokes the callback.
 */
package app.display;

import java.util.ArrayList;

import app.core2.NetworkUtils;
import app.epg2.Epg;
import kotlin.jvm.functions.Function0;
import app.lang.Lazy;
import app.util.ObjectUtils;

public final class SourceCache {
	public static volatile ArrayList<CacheEntry> entries = new ArrayList<>();

	public static final class CacheEntry {
	    public final Epg source;
	    public final long duration;
	    public long expiresAt;

	    public CacheEntry(Epg epg, long expiration) {
	        this.source = epg;
	        this.duration = expiration;
		    Lazy logger = NetworkUtils.sharedLogger;
		    // expiresAt starts at the creation time on the offset-adjusted clock, which is wall
		    // time plus NetworkUtils.lastErrorTime.
		    expiresAt = NetworkUtils.lastErrorTime + System.currentTimeMillis();
	    }
	}

	public static void resetTimestamps(CacheEntry entry, Function0 callback) {
		String str = entry.source.key;

		ArrayList<CacheEntry> list = SourceCache.entries;
		int size = list.size();
		for (int index = 0; index < size; index++) {
			CacheEntry cacheEntry = list.get(index);
			if (ObjectUtils.areEqual(cacheEntry.source.key, str)) {
				cacheEntry.expiresAt = 0L;
			}
		}

		callback.invoke();
	}
}
