/*
 * Groups channels that are alternatives of each other and answers lookups on those groups. A
 * shared AlternativeStore maps each channel to a string key and each key to an AlternativeGroup
 * whose ordered member list keeps the preferred channel first. resolveAlias and alternativesOf
 * read the store, moveToFront reorders a group, and reset either schedules StartupTask(19) or
 * swaps in an empty store. pickFallback uses the groups to find a member whose archive covers a
 * programme when the channel's own archive does not, reordering the group, or shows an error
 * message when none fits.
 */
package app.channels;

import android.app.Activity;
import app.epg2.Epg;
import app.model2.Channel2;
import app.settings.Settings2;
import app.tasks.StartupTask;
import appnovatica.tv.R;
import com.google.android.gms.internal.play_billing.z5_2;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class AlternativeChannels {
    /**
     * Replaced wholesale by reset; every lookup starts with byChannel.isEmpty(), so an empty store
     * makes resolveAlias return its argument, alternativesOf return null and moveToFront do
     * nothing.
     */
    public static AlternativeStore store = new AlternativeStore();
    /** The alternative-channels setting as first read; null until then. */
    public static Boolean enabled;

    public static final class AlternativeGroup {
        public Channel2 head;

        public ArrayList members;

        public AlternativeGroup() {
            throw null;
        }

        public AlternativeGroup(int i) {
        }
    }

    public static final class AlternativeStore {
        /**
         * Channel to group key; byKey maps that key to its AlternativeGroup, so each lookup takes
         * two steps and quietly gives up if either map lacks the entry.
         */
        public final HashMap byChannel;

        public final HashMap<String, AlternativeGroup> byKey;

        public AlternativeStore() {
            this(new HashMap(), new HashMap());
        }

        public AlternativeStore(HashMap hashMap, HashMap hashMap2) {
            this.byChannel = hashMap;
            this.byKey = hashMap2;
        }

        /** resolveAlias under the name that the visibility filter calls. */
        public static Channel2 resolveAlias(Channel2 channel) {
            return AlternativeChannels.resolveAlias(channel);
        }
    }

    /**
     * Returns the element ia.q_2.U picks from the channel's member list; when the store is empty,
     * the channel has no key or group, the list is null, or that element is null, the channel
     * itself is returned.
     */
    public static Channel2 resolveAlias(Channel2 channel) {
        if (!store.byChannel.isEmpty()) {
            String str = (String) store.byChannel.get(channel);
            if (str != null) {
                AlternativeGroup group = store.byKey.get(str);
                if (group != null) {
                    ArrayList arrayList = group.members;
                    if (arrayList != null) {
                        Channel2 first = (Channel2) ia.q_2.U(arrayList);
                        if (first != null) {
                            return first;
                        }
                    }
                }
            }
        }

        return channel;
    }

    /**
     * Returns the programme with the channel to play it on, or null. The channel itself wins if it
     * has archive starting at or before epg.startTime; otherwise the first alternative whose
     * archive does is chosen. For example, with a programme at 1000, own archive from 1200 and
     * alternative B from 900, B is picked.
     */
    public static app.lang.Pair pickFallback(Activity activity, Channel2 channel, Epg epg) {
        if (channel.hasArchive && channel.getArchiveStart() <= epg.startTime) {
            return new app.lang.Pair<>(epg, channel);
        }
        Iterable alternatives = alternativesOf(channel);
        if (alternatives != null) {
            Iterator it = alternatives.iterator();
            Object next;
            do {
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
            } while (!((Channel2) next).hasArchive || ((Channel2) next).getArchiveStart() > epg.startTime);
            Channel2 fallback = (Channel2) next;
            if (fallback != null) {
                // Flags 6 = 2 | 4, so rotation and duplicate marking are both off: the fallback is
                // only moved to index 0 of its group.
                moveToFront(6, fallback);
                Epg shifted = Epg.copyShifted(epg, fallback.id, null, 2);
                return new app.lang.Pair<>(shifted, fallback);
            }
        }
        // No fitting channel: the message says either that the channel has no archive or that its
        // archive starts too late, and null is returned.
        int i;
        if (!channel.hasArchive) {
            i = R.string.error_archive_not_supported_this_channel;
        } else {
            if (channel.getArchiveStart() <= epg.startTime) {
                return null;
            }
            i = R.string.err_archive_is_shorter;
        }
        z5_2.m(i, activity, null);
        return null;
    }

    /**
     * Returns the group's own list, not a copy, and only when it holds at least two members; a
     * lone or unknown channel gives null.
     */
    public static List alternativesOf(Channel2 channel) {
        if (!store.byChannel.isEmpty()) {
            AlternativeStore obj = store;
            HashMap<String, AlternativeGroup> byKey = obj.byKey;
			String key = (String) obj.byChannel.get(channel);
			if (key != null) {
				AlternativeGroup group = byKey.get(key);
				if (group != null) {
					List list = group.members;
					if (list != null && list.size() >= 2) {
						return list;
					}
				}
			}
		}
		return null;
	}

	/**
	 * With GROUP_ALTERNATIVES on (default true) and the application ready, StartupTask(19) is
	 * scheduled and the current store is kept; otherwise an empty store is installed at once.
	 */
	public static void reset() {
		if (Settings2.GROUP_ALTERNATIVES.getBoolean(true)) {
			if (BaseApplication.AppAccess.get().isReady()) {
				TaskScheduler.scheduleDefault(TaskScheduler.Companion, new StartupTask(19));
				return;
			}
		}
		store = new AlternativeStore();
	}

	// flag 2 keeps the current head in place, flag 4 skips marking the preferred channel
	public static void moveToFront(int flags, Channel2 channel) {
		// Worked example with members [A, B, C], moving B: flags 0 gives [B, C, A] because A is
		// first rotated to the end, while flag 2 gives [B, A, C].
		boolean rotate = (flags & 2) == 0;

		boolean done = true;
		if ((flags & 4) != 0) {
			done = false;
		}
		if (!store.byChannel.isEmpty()) {
			String str = (String) store.byChannel.get(channel);
			if (str != null) {
				AlternativeGroup grp = store.byKey.get(str);
				if (grp != null) {
					// Marks the chosen channel's settings with duplicate TRUE and clears duplicate
					// on every other member that had one, notifying channelUpdates after each
					// change.
					if (done) {
						ChannelInfo info = channel.settings();
						info.duplicate = Boolean.TRUE;
						TaskScheduler.channelUpdates.changes.notifyChanged();

						ArrayList iterable = grp.members;
						ArrayList others = new ArrayList();
						Iterator iterator = iterable.iterator();

						while (iterator.hasNext()) {
							Object element = iterator.next();
							// Members for which b4.b_2.e(member, channel) is false count as the
							// others.
							if (!b4.b_2.e((Channel2) element, channel)) {
								others.add(element);
							}
						}

						iterator = others.iterator();

						while (iterator.hasNext()) {
							Object element = iterator.next();
							ChannelInfo otherInfo = ((Channel2) element).settings();
							if (otherInfo.duplicate != null) {
								otherInfo.duplicate = null;
								TaskScheduler.channelUpdates.changes.notifyChanged();
							}
						}
					}

					// A new list is built and assigned, so a caller still holding the earlier
					// members list from alternativesOf keeps the old order.
					ArrayList arrayList = new ArrayList(grp.members);

					if (rotate) {
						Channel2 first = (Channel2) ia.q_2.U(arrayList);
						arrayList.remove(first);
						arrayList.add(first);
					}
					// Remove then add at index 0 puts the channel first; if it was not a member,
					// remove does nothing and the list grows by one.
					arrayList.remove(channel);
					arrayList.add(0, channel);

					grp.members = arrayList;
				}
			}
		}
	}
}
