/*
 * Runs one of a fixed set of startup and menu jobs, chosen by the kind value given at
 * construction, behind the single Function0 entry point invoke. Some kinds return a localized
 * string, a constant string or a string array. Others build data structures such as a tag index, a
 * date format or a string-to-array mapping. The rest run side effects and return Unit.INSTANCE:
 * clearing caches, regrouping channels into alternative groups, sending a device report, deleting
 * old image files, or waiting for the network and scheduling later work. The alternative grouping
 * writes shared state in AlternativeChannels.store and in each grouped channel's score.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import appnovatica.tv.R;

import com.google.android.gms.internal.cast.m5_2;

import app.core.DeviceInfo;
import app.core.NodeComparators;
import app.core.UiHelper;

import app.channels.AlternativeChannels;
import app.channels.AppInitializer;
import app.channels.ChannelCache;
import app.channels.ChannelState;
import app.channels.ChannelMeta;
import app.channels.ChannelUtils;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;

import app.core2.NetworkUtils;

import app.core3.DefaultValueProvider;
import app.core3.SourceParser;
import app.core3.TagParser;

import app.model2.Channel;
import app.model2.Channel2;

import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;

import app.serial.StringUtils;

import app.settings.ActionMenu;
import app.settings.AppFlags;
import app.settings.Settings2;

import app.tasks2.MappingFunction;

import app.units.UnitLabels;

import app.collections.ArrayUtils;
import app.collections.EmptyLists;
import app.collections.ListUtils;
import app.collections.MapUtils;


import remote.RemoteRequest;

import kotlin.jvm.functions.Function0;

import app.lang.Pair;
import kotlin.Unit;

import app.util.ObjectUtils;

import player.StringFormat;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;

import pf.ChannelSyncTask;

import app.text.StringChecks;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Each instance is bound to one job for its lifetime, so callers create one instance per job kind
 * and may invoke it repeatedly.
 */
public final class StartupTask implements Function0 {
   /**
    * Selects the branch taken in invoke; it is final, so the job never changes after construction.
    */
   public final int kind;

   public StartupTask(int kind) {
      this.kind = kind;
   }

   public StartupTask(BaseApplication app, int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      // Cases 1 to 5 look up the application on each call, so they reflect the current locale.
      // Every kind outside 0 to 28, negative ones included, falls through to the default branch.
      switch(this.kind) {
      case 0:
         return this.readDescriptionOption();
      case 1:
         return BaseApplication.AppAccess.get().getString(R.string.player_menu_last_channel);
      case 2:
         return BaseApplication.AppAccess.get().getString(R.string.player_menu_pip_title);
      case 3:
         return BaseApplication.AppAccess.get().getString(R.string.select_another_media_source);
      case 4:
         return BaseApplication.AppAccess.get().getString(R.string.player_menu_set_pause_on_title);
      case 5:
         return BaseApplication.AppAccess.get().getString(R.string.player_menu_show_timetable_title);
      case 6:
         return this.gridOnBottomTitle();
      case 7:
         return this.continueArchive();
      case 8:
         // Kind 8 does no work and only returns the Kotlin unit value.
         return Unit.INSTANCE;
      case 9:
         return Closeables.hiddenString(43701292236800L, UnitLabels.labels);
      case 10:
         return Closeables.hiddenString(43220255899648L, UnitLabels.labels);
      case 11:
         return Closeables.hiddenString(44994077392896L, UnitLabels.labels);
      case 12:
         return this.hasTelephony();
      case 13:
         return this.launcherTargets();
      case 14:
         return Closeables.hiddenString(15917148798976L, UnitLabels.labels);
      case 15:
         return Closeables.hiddenString(17390322581504L, UnitLabels.labels);
      case 16:
         return Closeables.hiddenString(17755394801664L, UnitLabels.labels);
      case 17:
         // Kind 17 builds a fresh three-element array on every call, so callers may change it
         // without affecting later calls.
         return new String[]{Closeables.hiddenString(16247861280768L, UnitLabels.labels), Closeables.hiddenString(16282221019136L, UnitLabels.labels), Closeables.hiddenString(16312285790208L, UnitLabels.labels)};
      case 18:
         return Closeables.hiddenString(16870631538688L, UnitLabels.labels);
      case 19:
         return this.loadAlternatives();
      case 20:
         // The handler is bound to the main looper, so anything posted to it runs on the main
         // thread, whichever thread invoked this task.
         Looper mainLooper = Looper.getMainLooper();
         Handler handler = new Handler(mainLooper);
         return handler;
      case 21:
         return this.gmtDateFormat();
      case 22:
         // The LinkedHashMap keeps keys in the order they first appear while walking
         // TagParser.Tag.ENTRIES. Each key maps to every tag whose code or alias equals it.
         LinkedHashMap linkedHashMap = new LinkedHashMap();
         Iterator iterator = TagParser.Tag.ENTRIES.iterator();

         String code;
         Object bucket;
         String alias;
         // Each tag is listed under its code and under its alias
         while(iterator.hasNext()) {
            TagParser.Tag tag = (TagParser.Tag)iterator.next();
            code = tag.code;
            // Tags whose code and alias are both null end up under no key. If a tag's code equals
            // its alias, it is added twice to the same bucket.
            if (code != null) {
               bucket = linkedHashMap.get(code);
               if (bucket == null) {
                  bucket = new ArrayList();
                  linkedHashMap.put(code, bucket);
               }

               ((List)bucket).add(tag);
            }

            alias = tag.alias;
            if (alias != null) {
               bucket = linkedHashMap.get(alias);
               if (bucket == null) {
                  bucket = new ArrayList();
                  linkedHashMap.put(alias, bucket);
               }

               ((List)bucket).add(tag);
            }
         }

         return linkedHashMap;
      case 23:
         return this.reportDeviceType();
      case 24:
         return this.buildMapping();
      case 25:
         return this.cleanImageCache();
      case 26:
         // Kind 26 returns a new, empty map sized for 200 entries; nothing is shared between
         // calls.
         return new HashMap(200);
      case 27:
         return Closeables.hiddenString(20856361189376L, UnitLabels.labels);
      case 28:
         return this.checkIntegrity();
      default:
         // Reached for any unlisted kind; it may block the calling thread for about ten seconds.
         return this.awaitNetworkAndSchedule();
      }
   }

   /**
    * Returns the setting as a boxed Boolean, so the caller receives an Object, not a primitive.
    */
   private final Object readDescriptionOption() {
      return Settings2.descriptionOption.getBoolean(true);
   }

   /**
    * Passes the grid title, " (", the on-bottom label and ")" to m5_2.j in that order and returns
    * its result.
    */
   private final Object gridOnBottomTitle() {
      return m5_2.j(BaseApplication.AppAccess.get().getString(R.string.pla_menu_type_grid), " (", BaseApplication.AppAccess.get().getString(R.string.on_bottom), ")");
   }

   /**
    * The cached channel list is emptied before the configuration is reloaded, so nothing reads the
    * old list during the reload. The "arch/continue" store entry is then invalidated.
    */
   private final Object continueArchive() {
      ChannelUtils.cachedList = EmptyLists.EMPTY;
      ConfigLoader.reload(ConfigRegistry.current, null);
      StudioCache.EntryStore.invalidate("arch/continue");
      return Unit.INSTANCE;
   }

   /**
    * The telephony feature flag alone is not enough; the TelephonyManager must also report a phone
    * type other than 0. A missing or unexpected service object counts as type 0, giving false.
    */
   private final Object hasTelephony() {
      boolean hasPhone = false;
      if (DeviceInfo.getPackageManager().hasSystemFeature("android.hardware.telephony")) {
         Object systemService = DeviceInfo.getApp().getSystemService("phone");
         TelephonyManager manager;
         if (systemService instanceof TelephonyManager) {
            manager = (TelephonyManager)systemService;
         } else {
            manager = null;
         }

         if ((manager != null ? manager.getPhoneType() : 0) != 0) {
            hasPhone = true;
         }
      }

      return hasPhone;
   }

   /**
    * Device, home and WiFi settings targets are always listed first, in that order. A Recent
    * target follows when DeviceInfo.touchFlag is true, and a developer-options target comes last
    * when that global setting is on. That gives three to five entries.
    */
   private final Object launcherTargets() {
      boolean developerOptions = false;
      ArrayList targets = new ArrayList();
      targets.add(new DeviceInfo.LauncherInfo(73, "settings", 48, "Device Settings", "android.settings.SETTINGS"));
      targets.add(new DeviceInfo.LauncherInfo(92, "home", 32, "Launcher (Home)", "android.intent.action.MAIN"));
      targets.add(new DeviceInfo.LauncherInfo(62, "wifi", 48, "WiFi Settings", "android.settings.WIRELESS_SETTINGS"));
      if (((Boolean)DeviceInfo.touchFlag.getValue()).booleanValue()) {
         targets.add(new DeviceInfo.LauncherInfo(30, "am_recent", 16, "Recent", "com.amazon.tv.action.NAVIGATE_TO_RECENTS"));
      }

      // A missing global setting reads as 0 and is treated as off.
      if (Settings.Global.getInt(DeviceInfo.getApp().getContentResolver(), "development_settings_enabled", 0) != 0) {
         developerOptions = true;
      }

      if (developerOptions) {
         targets.add(new DeviceInfo.LauncherInfo(83, "dev", 48, "Developer Options", "android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
      }

      return ListUtils.toList(targets);
   }

   /**
    * The wait runs only when both AppFlags.startupWaitEnabled and the waitForNetwork setting are
    * true. The scheduling steps after it run in every case, whether the wait ended early, timed
    * out or was skipped.
    */
   private final Object awaitNetworkAndSchedule() {
      if (AppFlags.startupWaitEnabled && Settings2.waitForNetwork.getBoolean(false)) {
         // All clock readings here add NetworkUtils.lastErrorTime to the system time. Waiting is
         // needed while that adjusted time is below minTime() or no network is available.
         long now = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
         if (now < unnamed.DeviceInfo.instance.minTime() || !DeviceInfo.isNetworkAvailable()) {
            long start = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
            long current;
            // Polls every 100 ms, for at most 10 seconds
            do {
               try {
                  // An interrupt does not end the wait; the exception is swallowed and the loop
                  // keeps polling until a condition or the deadline stops it.
                  Thread.sleep(100L);
               } catch (InterruptedException ignored) {
               }

               // The deadline is 10 × 1000 = 10000 ms after start; for example, with start at
               // 50000 the loop breaks once the adjusted time passes 60000. It is checked after
               // each 100 ms sleep, giving at most about 100 polls.
               if ((long)(Integer.valueOf(10).doubleValue() * 1000L) + start < System.currentTimeMillis() + NetworkUtils.lastErrorTime) {
                  break;
               }

               current = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
            } while(current < unnamed.DeviceInfo.instance.minTime() || !DeviceInfo.isNetworkAvailable());
         }
      }

      // The cache job is handed to the default scheduler only when MenuFlags.cacheEnabled is set.
      if (ActionMenu.MenuFlags.cacheEnabled) {
         TaskScheduler.scheduleDefault(TaskScheduler.instance, new DefaultValueProvider(3));
      }

      // The ConfigValueSupplier(27) job is scheduled with the delay from
      // StringUtils.secondsToMillis(5), after any network wait has finished.
      Long delay = StringUtils.secondsToMillis(5);
      ConfigValueSupplier supplier = new ConfigValueSupplier(27);
      TaskScheduler.schedule(delay, supplier);
      return Unit.INSTANCE;
   }

   /**
    * Filters the visible channels and gives each a grouping key. Keys shared by two or more
    * channels become groups, which are ordered and published as a new AlternativeStore. Channels
    * with a unique key are left out of the store entirely.
    */
   private final Object loadAlternatives() {
      // An empty id array means no playlist restriction, so channels from every playlist are
      // considered.
      int[] selectedIds = AppInitializer.getSelectedIds();
      String grouping = Settings2.groupingMode.getString(true);
      // The suffix setting is split on commas and semicolons, lowercased with the default locale,
      // and empty parts are dropped. For example, "HD;fhd,," gives ["hd", "fhd"]. The list order
      // matters later: it decides both stripping and member ordering.
      String suffixSetting = StringUtils.emptyToNull(Settings2.channelSuffixes.getString(true));
      List suffixes;
      if (suffixSetting != null) {
         Iterable parts = StringChecks.split(suffixSetting, new char[]{',', ';'}, 6);
         ArrayList parsed = new ArrayList();
         suffixes = parsed;
         for (String part : (Iterable<String>)parts) {
            if (part.length() != 0) {
               part = part.toLowerCase(Locale.getDefault());
            }

            String suffix = StringUtils.emptyToNull(part);
            if (suffix != null) {
               parsed.add(suffix);
            }
         }
      } else {
         suffixes = EmptyLists.EMPTY;
      }

      HashMap byKey = new HashMap();
      Iterable candidates = EpgRepository.select(TaskScheduler.channels, null, false, 51);
      ArrayList visible = new ArrayList();
      for (Object candidate : candidates) {
         Channel2 channel = (Channel2)candidate;
         boolean keep;
         // A channel is kept only when its playlist is selected (or none are), its category is not
         // marked hidden and it is not marked excluded. A channel without a category or metadata
         // counts as not hidden.
         if (selectedIds.length == 0 || ArrayUtils.contains(selectedIds, channel.playlistId)) {
            Channel group = channel.category;
            ChannelMeta meta;
            boolean hidden;
            if (group != null && (meta = group.meta()) != null) {
               hidden = ObjectUtils.areEqual(meta.hidden, Boolean.TRUE);
            } else {
               hidden = false;
            }

            keep = !hidden && !ObjectUtils.areEqual(channel.options().excluded, Boolean.TRUE);
         } else {
            keep = false;
         }

         if (keep) {
            visible.add(candidate);
         }
      }

      // Channels sharing the same key are alternatives of each other
      for (Channel2 channel : (Collection<Channel2>)NodeComparators.sorted(visible, null)) {
         String key;
         // In "tvg" mode the key is the EPG id, falling back to altName. A channel with neither
         // gets a null key and joins no group.
         if (ObjectUtils.areEqual(grouping, "tvg")) {
            key = channel.epgId;
            if (key == null) {
               key = channel.altName;
            }
         } else {
            // In the other modes the lowercased name is the key, with suffixes stripped only when
            // the name contains a space. Configured suffixes are tried first, then those from
            // ChannelSyncTask.configDefaults, each once in list order. With ["hd", "fhd"], "news
            // hd fhd" fails " hd", matches " fhd" and becomes "news hd"; a name without a space,
            // such as "newshd", is kept whole.
            key = channel.name;
            if (key.length() != 0) {
               key = key.toLowerCase(Locale.getDefault());
            }

            if (StringChecks.containsChar(key, ' ')) {
               for (String suffix : (List<String>)suffixes) {
                  if (StringChecks.endsWith(key, " " + suffix, false)) {
                     key = StringChecks.trim(StringChecks.removeSuffix(key, suffix)).toString();
                  }
               }

               for (String suffix : (List<String>)ChannelSyncTask.configDefaults.getValue()) {
                  if (StringChecks.endsWith(key, " " + suffix, false)) {
                     key = StringChecks.trim(StringChecks.removeSuffix(key, suffix)).toString();
                  }
               }
            }

            // In "name_cat" mode the category title and "_" are joined before the key, so equal
            // names in different categories stay apart. A channel without a category passes a null
            // title.
            if (ObjectUtils.areEqual(grouping, "name_cat")) {
               Channel group = channel.category;
               key = StringFormat.join(group != null ? group.title : null, "_", key);
            }
         }

         if (key != null) {
            Object bucket = byKey.get(key);
            if (bucket == null) {
               bucket = new ArrayList();
               byKey.put(key, bucket);
            }

            ((ArrayList)bucket).add(channel);
         }
      }

      HashMap groupByChannel = new HashMap();
      HashMap groups = new HashMap();
      LinkedHashMap duplicates = new LinkedHashMap();
      // Buckets with a single channel are dropped here, so only true alternatives get groups.
      for (Map.Entry entry : (Set<Map.Entry>)byKey.entrySet()) {
         if (((ArrayList)entry.getValue()).size() > 1) {
            duplicates.put(entry.getKey(), entry.getValue());
         }
      }

      for (Map.Entry entry : (Set<Map.Entry>)duplicates.entrySet()) {
         String key = (String)entry.getKey();
         ArrayList members = (ArrayList)entry.getValue();
         // For each suffix in order, members whose lowercase name ends or starts with it are
         // appended. The LinkedHashSet keeps a channel at its first match, and addAll appends the
         // rest in sorted order. With suffixes ["fhd", "hd"] and members [A hd, B fhd, C], "fhd"
         // adds B, "hd" adds A (B is already present), and C follows, giving [B, A, C].
         if (!suffixes.isEmpty()) {
            // Channels matching a configured suffix come first, in suffix order
            AbstractCollection ordered = new LinkedHashSet();
            for (String suffix : (List<String>)suffixes) {
               ArrayList matching = new ArrayList();
               int size = members.size();
               int index = 0;
               while (index < size) {
                  Object member = members.get(index);
                  index++;
                  Channel2 channel = (Channel2)member;
                  String name = channel.name;
                  if (name.length() != 0) {
                     name = name.toLowerCase(Locale.getDefault());
                  }

                  boolean matches;
                  if (!StringChecks.endsWith(name, suffix, false)) {
                     String otherName = channel.name;
                     if (otherName.length() != 0) {
                        otherName = otherName.toLowerCase(Locale.getDefault());
                     }

                     matches = StringChecks.startsWith(otherName, suffix, false);
                  } else {
                     matches = true;
                  }

                  if (matches) {
                     matching.add(member);
                  }
               }

               int matchCount = matching.size();
               int matchIndex = 0;
               while (matchIndex < matchCount) {
                  Object member = matching.get(matchIndex);
                  matchIndex++;
                  ordered.add((Channel2)member);
               }
            }

            ordered.addAll(members);
            members = new ArrayList(ordered);
         }

         // The first member marked preferred is moved to the front, overriding the suffix ordering
         // above.
         Channel2 preferred = null;
         int size = members.size();
         for (int index = 0; index < size; index++) {
            Channel2 member = (Channel2)members.get(index);
            if (ObjectUtils.areEqual(member.options().preferred, Boolean.TRUE)) {
               preferred = member;
               break;
            }
         }

         if (preferred != null) {
            members.remove(preferred);
            members.add(0, preferred);
         }

         // The group head is whichever member ends up first after the suffix and preferred
         // reordering.
         Channel2 main = (Channel2)ListUtils.first(members);
         AlternativeChannels.AlternativeGroup group = new AlternativeChannels.AlternativeGroup(0);
         group.head = main;
         group.members = members;
         groups.put(key, group);
         int memberCount = members.size();
         int memberIndex = 0;
         while (memberIndex < memberCount) {
            Object member = members.get(memberIndex);
            memberIndex++;
            // Each channel gets exactly one key, so it belongs to at most one group and the
            // reverse map has no conflicting entries.
            groupByChannel.put((Channel2)member, key);
         }
      }

      // The whole store is replaced at once. Readers of AlternativeChannels.store see either the
      // previous grouping or the complete new one.
      AlternativeChannels.store = new AlternativeChannels.AlternativeStore(groupByChannel, groups);
      for (Channel2 channel : (Set<Channel2>)groupByChannel.keySet()) {
         // Only channels that belong to a group get a score, taken from their watch count.
         channel.score = (double)ChannelState.watchCount(channel);
      }

      return Unit.INSTANCE;
   }

   /**
    * A new format is built on each call, with the root locale for stable digits and GMT so dates
    * do not shift with the device time zone. For example, a date is written as 2020-01-31.
    */
   private final Object gmtDateFormat() {
      Locale locale = Locale.ROOT;
      DateFormat format = new SimpleDateFormat("yyyy-MM-dd", locale);
      format.setTimeZone(TimeZone.getTimeZone("GMT"));
      return format;
   }

   /**
    * Picks a device label in priority order: phone, then debug build, then touch-mode session,
    * then the fallback. It then sends it as a one-entry map through the RemoteRequest held by
    * SourceParser.defaultSource, with MappingFunction(22) as the callback.
    */
   private final Object reportDeviceType() {
      String[] labels = UnitLabels.labels;
      String key = Closeables.hiddenString(33505039876096L, labels);
      String deviceKind;
      if (DeviceInfo.isPhone()) {
         deviceKind = Closeables.hiddenString(33517924777984L, labels);
      } else if (DeviceInfo.isDebugBuild()) {
         deviceKind = Closeables.hiddenString(33530809679872L, labels);
      } else if (UiHelper.isTouchModeSession(null)) {
         deviceKind = Closeables.hiddenString(33543694581760L, labels);
      } else {
         deviceKind = Closeables.hiddenString(33569464385536L, labels);
      }

      Map map = Collections.singletonMap(key, deviceKind);
      RemoteRequest reporter = (RemoteRequest)SourceParser.defaultSource.getValue();
      String event = Closeables.hiddenString(33578054320128L, labels);
      MappingFunction callback = new MappingFunction(22);
      Closeables.hiddenString(138886357450752L, labels);
      Closeables.hiddenString(138916422221824L, labels);
      Closeables.hiddenString(138946486992896L, labels);
      reporter.send(event, map, callback);
      return Unit.INSTANCE;
   }

   /**
    * Builds a map from 22 string keys to string arrays. Most arrays hold one value and a few hold
    * two, and MapUtils.mapOf assembles the map from the pairs in order.
    */
   private final Object buildMapping() {
      String[] labels = UnitLabels.labels;
      Pair[] pairs = new Pair[]{
         new Pair<>(Closeables.hiddenString(31125627994112L, labels), new String[]{Closeables.hiddenString(31190052503552L, labels)}),
         new Pair<>(Closeables.hiddenString(31254477012992L, labels), new String[]{Closeables.hiddenString(31288836751360L, labels)}),
         new Pair<>(Closeables.hiddenString(31323196489728L, labels), new String[]{Closeables.hiddenString(31348966293504L, labels)}),
         new Pair<>(Closeables.hiddenString(31383326031872L, labels), new String[]{Closeables.hiddenString(31447750541312L, labels)}),
         new Pair<>(Closeables.hiddenString(31512175050752L, labels), new String[]{Closeables.hiddenString(31576599560192L, labels)}),
         new Pair<>(Closeables.hiddenString(31641024069632L, labels), new String[]{Closeables.hiddenString(31709743546368L, labels)}),
         new Pair<>(Closeables.hiddenString(31761283153920L, labels), new String[]{Closeables.hiddenString(31851477467136L, labels)}),
         new Pair<>(Closeables.hiddenString(31877247270912L, labels), new String[]{Closeables.hiddenString(31971736551424L, labels)}),
         new Pair<>(Closeables.hiddenString(32001801322496L, labels), new String[]{Closeables.hiddenString(32049045962752L, labels)}),
         new Pair<>(Closeables.hiddenString(32079110733824L, labels), new String[]{Closeables.hiddenString(32104880537600L, labels)}),
         new Pair<>(Closeables.hiddenString(32139240275968L, labels), new String[]{Closeables.hiddenString(32169305047040L, labels)}),
         new Pair<>(Closeables.hiddenString(32195074850816L, labels), new String[]{Closeables.hiddenString(32229434589184L, labels)}),
         new Pair<>(Closeables.hiddenString(32259499360256L, labels), new String[]{Closeables.hiddenString(32353988640768L, labels)}),
         new Pair<>(Closeables.hiddenString(32384053411840L, labels), new String[]{Closeables.hiddenString(32474247725056L, labels), Closeables.hiddenString(32504312496128L, labels)}),
         new Pair<>(Closeables.hiddenString(32530082299904L, labels), new String[]{Closeables.hiddenString(32615981645824L, labels), Closeables.hiddenString(32646046416896L, labels)}),
         new Pair<>(Closeables.hiddenString(32684701122560L, labels), new String[]{Closeables.hiddenString(32779190403072L, labels), Closeables.hiddenString(32826435043328L, labels)}),
         new Pair<>(Closeables.hiddenString(32856499814400L, labels), new String[]{Closeables.hiddenString(32912334389248L, labels)}),
         new Pair<>(Closeables.hiddenString(32938104193024L, labels), new String[]{Closeables.hiddenString(32968168964096L, labels)}),
         new Pair<>(Closeables.hiddenString(32993938767872L, labels), new String[]{Closeables.hiddenString(33011118637056L, labels)}),
         new Pair<>(Closeables.hiddenString(33041183408128L, labels), new String[]{Closeables.hiddenString(33058363277312L, labels), Closeables.hiddenString(33122787786752L, labels)}),
         new Pair<>(Closeables.hiddenString(33152852557824L, labels), new String[]{Closeables.hiddenString(33247341838336L, labels), Closeables.hiddenString(33311766347776L, labels)}),
         new Pair<>(Closeables.hiddenString(33341831118848L, labels), new String[]{Closeables.hiddenString(33359010988032L, labels)})
      };
      return MapUtils.mapOf(pairs);
   }

   /**
    * Works on the "imgepg" folder inside the app cache directory and returns at once when the
    * folder does not exist. Any exception is reported through NetworkUtils.reportException and
    * does not reach the caller.
    */
   private final Object cleanImageCache() {
      try {
         File cacheDir = BaseApplication.AppAccess.get().getCacheDir();
         File directory = new File(cacheDir, "imgepg");
         if (!directory.exists()) {
            return Unit.INSTANCE;
         }

         // Files older than seven days are removed
         long threshold = System.currentTimeMillis() + NetworkUtils.lastErrorTime - StringUtils.daysToMillis(7);
         File[] files = directory.listFiles();
         // listFiles returns null when the folder cannot be read, in which case nothing is
         // deleted. Subfolders are skipped by the isFile check.
         if (files != null) {
            int count = files.length;
            for (int index = 0; index < count; ++index) {
               File file = files[index];
               if (file.isFile() && file.lastModified() < threshold) {
                  file.delete();
               }
            }
         }
      } catch (Exception exception) {
         NetworkUtils.reportException(exception, null);
      }

      return Unit.INSTANCE;
   }

   /**
    * When the checksum from unnamed.DeviceInfo.instance differs from the fixed constant, it calls
    * Closeables.hiddenString and then TaskScheduler.startUp. When they match, it does nothing.
    */
   private final Object checkIntegrity() {
      if (unnamed.DeviceInfo.instance.checksum() != 1101952) {
         Closeables.hiddenString(26779121090560L);
         TaskScheduler.startUp();
      }

      return Unit.INSTANCE;
   }
}
