package studio.daldefen.ottnavigator;

import androidx.lifecycle.MutableLiveData;

import app.serial.StringUtils;

import app.collections.ListUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core2.NetworkUtils;

import clock.TimeSync;

import app.settings.Settings2;

import app.channels.Closeables;

import app.units.UnitLabels;

import app.model2.Channel2;

import app.util.ObjectUtils;

import app.epg.search.EpgSession;

public final class StudioCache {
	public static long timestamp;
	public static WeakReference<Channel2> viewRef;
	public static long startTime;
	/** The channel that played before the current one, for the last-channel key. */
	public static WeakReference<app.model2.Channel2> lastChannelRef;
	public static final StudioCache INSTANCE = new StudioCache();
	public static final HashMap<String, String> cache = new HashMap<>();
	public static final MutableLiveData<EpgSession> pageLiveData = new MutableLiveData<>();
	/** The session on the page now (pageLiveData's value), or null when none is active. */
	public static final java.util.function.Supplier<EpgSession> activeSession = pageLiveData::getValue;
	/** Background runs show no toasts while set. */
	public static boolean quiet;
	public static final MutableLiveData<List<String>> namesLiveData = new MutableLiveData<>();
	/** The same cache, under the name that the launcher apps picker reads it by. */
	public static final StudioCache instance = INSTANCE;

	/** The package names of the apps chosen for the launcher row, as last stored; null before any. */
	public final List<String> getPackageNames() {
		return namesLiveData.getValue();
	}
	public static final boolean isTvDevice;
	public static final boolean isDisabled;
	public static final boolean isSecondary;
	public static int timeoutSeconds;

	static {
		BaseApplication app = BaseApplication.instance;
		isTvDevice = BaseApplication.AppAccess.get().getVariant().equals(Closeables.hiddenString(20169166422016L, UnitLabels.labels));
		BaseApplication.AppAccess.get().getClass();
		isDisabled = false;
		isSecondary = BaseApplication.AppAccess.get().getVariant().equals(Closeables.hiddenString(20182051323904L, UnitLabels.labels));
		// The studio timeout is read from settings when the class loads.
		timeoutSeconds = Settings2.studioTimeout.getInt(false);
	}

	/** Copying a stream address to the clipboard is off whenever the app's features are. */
	public static final boolean clipboardDisabled = isDisabled;
	/** The same flag under the name that the providers screen reads. */
	public static final boolean disabled = isDisabled;
	/** The same flag under the name that the help and settings screens read. */
	public static final boolean restricted = isDisabled;
	/** The same flag under the name that the providers screen's playlist lookup reads. */
	public static final boolean lookupDisabled = isDisabled;
	/** The same flag under the name that the wallpaper picker reads. */
	public static final boolean wallpapersDisabled = isDisabled;
	/** The reverse: the app's features are on, as the logo cache row reads it. */
	public static final boolean isActive = !isDisabled;
	/** Values set by the studio that take priority over the defaults (e.g. "ui-lang"); the same map as cache. */
	public static final HashMap<String, String> overrides = cache;

	// Entries expire after their ttl; every hit extends the expiry.
	public static final class EntryStore {
		/**
		 * Copy-on-write lets readers iterate while others add or remove.
		 */
		public static final CopyOnWriteArrayList<Entry> entries = new CopyOnWriteArrayList<>();

		public static Object get(String str) {
			Closeables.hiddenString(25821343383552L, UnitLabels.labels);
			Entry entry = null;
			Iterator<Entry> it = entries.iterator();
			while (it.hasNext()) {
				Entry next = it.next();
				if (!ObjectUtils.areEqual(next.key, str)) {
					continue;
				}
				long expiresAt = next.expiresAt;
				TimeSync timeSync = NetworkUtils.timeSync;
				// Only an entry not yet expired counts as a hit; an expired one stays in the list
				// until the key is put or removed.
				if (expiresAt >= System.currentTimeMillis() + NetworkUtils.timeOffset) {
					entry = next;
					break;
				}
			}
			if (entry == null) {
				return null;
			}
			TimeSync timeSync = NetworkUtils.timeSync;
			// A hit pushes the expiry a full ttl from now.
			entry.expiresAt = System.currentTimeMillis() + NetworkUtils.timeOffset + entry.ttl;
			return entry.value;
		}

		public static final class Entry {
            public final String key;
            public final long ttl;
            public final Object value;
            public long expiresAt;

            public Entry(String str, Object obj, long j10) {
                Closeables.hiddenString(19765439496192L, UnitLabels.labels);
                Closeables.hiddenString(19782619365376L, UnitLabels.labels);
                this.key = str;
                this.ttl = j10;
                this.value = obj;
                TimeSync timeSync = NetworkUtils.timeSync;
                // Expiry is measured on the synced clock, local time plus the server offset.
                this.expiresAt = System.currentTimeMillis() + NetworkUtils.timeOffset + j10;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Entry)) {
                    return false;
                }
                // Entries are equal by key alone, so value and expiry do not matter.
                return ObjectUtils.areEqual(this.key, ((Entry) obj).key);
            }

            @Override
            public final int hashCode() {
                return this.key.hashCode();
            }
        }

		/** Drops the entry under the key, so that the next read rebuilds it. */
		public static void invalidate(String str) {
			remove(str);
		}

		public static void remove(String str) {
			Closeables.hiddenString(25838523252736L, UnitLabels.labels);
			ArrayList<Entry> arrayList = new ArrayList<>();
			CopyOnWriteArrayList<Entry> copyOnWriteArrayList = entries;
			for (Entry next : copyOnWriteArrayList) {
				if (ObjectUtils.areEqual(next.key, str)) {
					arrayList.add(next);
				}
			}
			// Nothing matched, so the list is left untouched.
			if (arrayList.isEmpty()) {
				arrayList = null;
			}
			if (arrayList != null) {
				copyOnWriteArrayList.removeAll(ListUtils.toCollection(arrayList));
			}
		}

		public static void put(String str, Object obj) {
			// Every entry lives five minutes after its last use.
			long ttl = StringUtils.minutesToMillis(5);
			Closeables.hiddenString(25782688677888L, UnitLabels.labels);
			Closeables.hiddenString(25799868547072L, UnitLabels.labels);
			// Removing first keeps at most one entry per key.
			remove(str);
			entries.add(new Entry(str, obj, ttl));
		}
	}
}
