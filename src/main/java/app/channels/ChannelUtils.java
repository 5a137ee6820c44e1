/*
 * Works with the stored watched list. getFilteredList loads the watched items from
 * ConfigRegistry.watched once, keeps them in the shared cachedList and filters a copy per call.
 * buildKey makes a lookup key from a VodNode, an Epg or a Show. findStoredId uses that key to find
 * a watched item and return its duration. reportWatch publishes a live, archive or VOD watch event
 * on the event bus, and both it and reportEvent pass the values to a TaskRunner scheduled through
 * NetworkUtils.
 */
package app.channels;

import app.collections.ArrayUtils;
import app.collections.EmptyLists;
import app.collections.ListUtils;
import app.util.ObjectUtils;
import app.core2.NetworkUtils;
import app.epg2.Epg;
import app.folder.VodNode;
import app.iptv.TaskRunner;
import app.lang.Pair;
import app.lang.Triple;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.playstate.CacheEntry;
import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;
import app.playstate.WatchedPayload;
import app.playstate.WatchedPayload.WatchedItem;
import app.settings.Settings2;
import app.tasks2.MappingFunction;

import com.google.android.gms.internal.cast.m5_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class ChannelUtils {
  /**
   * Filled lazily by getFilteredList. If no stored payload exists, it stays null and the load is
   * tried again on the next call.
   */
  public static volatile List<WatchedItem> cachedList;

  /**
   * The first non-null argument wins, in the order node, epg, show; null is returned when all
   * three are null. For an Epg with key "k" and start time 500, the key is "k/500".
   */
  public static String buildKey(VodNode node, Epg epg, Show show) {
    if (node != null) {
      String path = node.getPath();
      // A part of zero or below is stored as null, so it does not appear as a number in the key.
      Integer part = node.info.part > 0 ? node.info.part : null;
      String subtitle = node.info.subtitle;
      // A null subtitle becomes the empty string, and a non-empty one is lowercased, so keys do
      // not depend on subtitle case.
      if (subtitle != null) {
        if (subtitle.length() != 0) {
          subtitle = subtitle.toLowerCase(Locale.getDefault());
        }
      } else {
        subtitle = "";
      }
      // Season, episode, part and subtitle are joined with "/" and handed to m5_2.j together with
      // the path and the bracket strings.
      List parts = ArrayUtils.asList(new Object[]{node.info.season, node.info.episode, part, subtitle});
      return m5_2.j(path, "[", ListUtils.joinToString(parts, "/", null, null, null, 62), "]");
    }
    if (epg != null) {
      return epg.key + "/" + epg.startTime;
    }
    if (show != null) {
      return show.channelId + "/" + show.getStartMillis();
    }
    return null;
  }

  /**
   * A null types list keeps every type. The result is a new ArrayList on each call, or
   * EmptyLists.INSTANCE when nothing is stored.
   */
  public static List getFilteredList(List types) {
    List items = cachedList;
    if (items == null) {
      CacheEntry entry = ConfigLoader.load(ConfigRegistry.watched, null);
      WatchedPayload payload;
      if (entry != null && (payload = (WatchedPayload) entry.payload) != null) {
        items = payload.items;
      } else {
        items = null;
      }
      cachedList = items;
    }

    if (items != null) {
      ArrayList result = new ArrayList<>();
      Iterator iterator = items.iterator();
      while (iterator.hasNext()) {
        Object next = iterator.next();
        WatchedItem it = (WatchedItem) next;
        // it.type is a byte boxed to Byte and matched with equals, so types must hold Byte values;
        // Integer elements never match.
        if (types != null && !types.contains(it.type)) {
          continue;
        }
        byte type = it.type;
        // Types 1 and 2 are only kept while their programme can still be found.
        if (type == 1 || type == 2) {
          if (EpgRepository.findProgramById(TaskScheduler.channelSource, it.channel.key) == null) {
            continue;
          }
        }
        result.add(next);
      }
      return result;
    }
    return EmptyLists.INSTANCE;
  }


  /**
   * Bits 1, 2 and 4 of kind null live, catchup and vod respectively. Only the first remaining
   * argument in that order is reported. An adult channel is skipped without any event when adult
   * content is not allowed.
   */
  public static void reportWatch(Pair live, Triple catchup, VodNode vod, int kind) {
    // Each set bit of kind clears the matching argument.
    if ((kind & 1) != 0) {
      live = null;
    }

    if ((kind & 2) != 0) {
      catchup = null;
    }

    if ((kind & 4) != 0) {
      vod = null;
    }

    MappingFunction action = new MappingFunction(24);
    if (live != null) {
      Object first = live.first;
      Channel2 it = (Channel2) first;
      if (it.isAdult()) {
        if (!Settings2.isAdultAllowed()) {
          return;
        }
      }

      HashMap extra = new HashMap<>();
      extra.put("type", "live");
      extra.put("channel", it.id);
      // The category id is added to the event only when a category is present.
      Channel category = (Channel) live.second;
      if (category != null) {
        extra.put("category", category.id);
      }

      ConfigRegistry.eventBus.save(new CacheEntry(null, extra, null, 11));
      action.invoke(first);
      return;
    }

    if (catchup != null) {
      Object third = catchup.third;
      Object first = catchup.first;
      Channel2 c = (Channel2) first;
      if (c.isAdult()) {
        if (!Settings2.isAdultAllowed()) {
          return;
        }
      }

      HashMap extra = new HashMap<>();
      extra.put("type", "archive");
      extra.put("channel", c.id);
      Channel category = (Channel) catchup.second;
      if (category != null) {
        extra.put("category", category.id);
      }

      Epg epg = (Epg) third;
      ConfigRegistry.eventBus.save(new CacheEntry(epg, extra, null, 9));
      // Kind 13 is 1|4|8, so reportEvent clears node, show and position and passes on only the
      // epg.
      reportEvent(null, epg, null, null, 13);
      action.invoke(first);
      return;
    }

    if (vod != null) {
      // Kind 14 is 2|4|8, which keeps only the VodNode.
      reportEvent(vod, null, null, null, 14);
    }
  }

  /**
   * Bits 1, 2, 4 and 8 of kind null node, epg, show and position before they are passed to a
   * TaskRunner of kind 5 on the default scheduler.
   */
  public static void reportEvent(VodNode node, Epg epg, Show show, Integer position, int kind) {
    VodNode nodeArg = (kind & 1) != 0 ? null : node;
    Epg epgArg = (kind & 2) != 0 ? null : epg;
    Show showArg = (kind & 4) != 0 ? null : show;
    Integer positionArg = (kind & 8) != 0 ? null : position;
    NetworkUtils.scheduleDefault(new TaskRunner(nodeArg, epgArg, showArg, positionArg, 5));
  }

  /**
   * Bits 1 and 2 of kind null vod and epg. No show is ever passed, so the key comes from vod or
   * epg only. Returns null when no key can be built or no item matches.
   */
  public static Integer findStoredId(VodNode vod, Epg epg, int kind) {
    if ((kind & 1) != 0) {
      vod = null;
    }

    if ((kind & 2) != 0) {
      epg = null;
    }

    String key = buildKey(vod, epg, null);
    if (key != null) {
      // The list is fetched with a null types list, so items of every type are searched. The first
      // item whose title equals the key wins.
      Iterator iterator = getFilteredList(null).iterator();
      Object found;
      do {
        if (!iterator.hasNext()) {
          found = null;
          break;
        }
        found = iterator.next();
      } while (!ObjectUtils.areEqual(((WatchedItem) found).title, key));
      WatchedItem item = (WatchedItem) found;
      if (item != null) {
        return item.duration;
      }
      return null;
    }
    return null;
  }
}
