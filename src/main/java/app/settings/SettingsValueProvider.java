/*
 * A single function object whose behaviour is fixed by the integer given at construction. invoke
 * switches on that kind, casts its one argument to the type that branch expects, and returns a
 * settings value: an option map, a label, a boolean test, a menu divider, a new object, or Unit
 * after running a UI action. The argument's type differs by kind (MenuState, View, Activity,
 * launcher item view, watched item, playlist entry). A caller must therefore pair each kind with
 * the matching argument, or the cast throws ClassCastException. Kinds outside 0 to 28 fall through
 * to the default branch.
 */
package app.settings;

import android.app.Activity;
import android.view.View;

import app.lang.Lazy;
import app.lang.Pair;
import kotlin.Unit;
import app.model2.Channel2;
import app.collections.CollectionUtils;
import app.collections.ListUtils;
import app.collections.MapUtils;
import app.channels.EpgRepository;
import app.channels.ChannelSortComparator;
import app.channels.Closeables;
import app.channels.PlaybackEvents;
import app.channels.ProfileManager;
import app.channels.TaskScheduler;
import app.functions.Callback;
import app.loaders.EntryLoader;
import app.items.DividerItem;
import app.playlists.PlaylistImport;
import app.playstate.WatchedPayload;
import app.profiles.NamedItem;
import app.core3.ProviderTypes;
import app.screens.ScreenController;
import app.sources.BasicPlaylistSource;
import app.iptv.PlaylistSource;
import app.iptv.RemoteSource;
import app.tasks2.MultiActionFunction;
import app.tasks2.PaletteSelectDialog;
import app.tasks2.TextInputDialog;
import app.serial.CharUtils;
import app.text.LocaleUtils;
import app.ui.LauncherPanel;
import app.ui.WallpaperPicker;
import app.units.UnitLabels;

import appnovatica.tv.AppOttTV;
import appnovatica.tv.R;

import com.google.android.gms.internal.cast.m5_2;
import com.google.android.gms.internal.play_billing.z5_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import player.StringFormat;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.PlayerHud;

public final class SettingsValueProvider implements ua.l_2 {
    /**
     * Chooses the branch of invoke. It is final, so one instance always produces the same kind of
     * value.
     */
    public final int kind;

    public SettingsValueProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        String[] table = UnitLabels.labels;
        // The boolean branches (8, 21, 23, 26) return false when their test fails and this true
        // otherwise.
        boolean result = true;
        switch (this.kind) {
            case 0: {
                MenuState state = (MenuState) obj;
                // The state is ignored here. Kinds 0, 4 and 5 differ only in the divider id
                // passed: 49, 93 and 29.
                return new DividerItem(49);
            }
            case 1:
                // Kinds 1 and 2 behave the same way and both delegate to
                // ActionMenu.requestRefresh.
                return ActionMenu.requestRefresh((MenuState) obj);
            case 2:
                return ActionMenu.requestRefresh((MenuState) obj);
            case 3: {
                MenuState state = (MenuState) obj;
                // Eleven steps from 0 to 100 by 10. Each becomes a string key mapped to a percent
                // label, so 40 gives "40" -> "40%".
                Iterable percents = Arrays.asList(new Integer[]{0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100});
                int capacity = MapUtils.capacityFor(CollectionUtils.sizeOrDefault(percents));
                // Capacity is kept at 16 or more, so a small list still gets a table of at least
                // the default size.
                if (capacity < 16) {
                    capacity = 16;
                }
                // LinkedHashMap keeps insertion order, so the options list in ascending percent
                // order.
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                Iterator iterator = percents.iterator();
                while (iterator.hasNext()) {
                    int intValue = ((Number) iterator.next()).intValue();
                    linkedHashMap.put(String.valueOf(intValue), intValue + "%");
                }
                return linkedHashMap;
            }
            case 4: {
                MenuState state = (MenuState) obj;
                return new DividerItem(93);
            }
            case 5: {
                MenuState state = (MenuState) obj;
                return new DividerItem(29);
            }
            case 6: {
                MenuState state = (MenuState) obj;
                BaseApplication application = BaseApplication.instance;
                // The base map holds a single "0" entry labelled do_not_show. The sizes 25 to 200
                // in steps of 25 are collected into arrayList and merged with it through
                // MapUtils.plus.
                Map singletonMap = Collections.singletonMap("0", BaseApplication.AppAccess.get().getString(R.string.do_not_show));
                Iterable<Integer> sizes = Arrays.asList(new Integer[]{25, 50, 75, 100, 125, 150, 175, 200});
                ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(sizes));
                for (Integer num : sizes) {
                    int intValue = num.intValue();
                    android.support.v4.media.a_2.o(String.valueOf(intValue), StringFormat.concat(intValue, "%"), arrayList);
                }
                return MapUtils.plus(singletonMap, arrayList);
            }
            case 7: {
                MenuState state = (MenuState) obj;
                BaseApplication application = BaseApplication.instance;
                // Four entries keyed "-1", "0", "1" and "2", each with a localized label. The keys
                // are strings, not ints.
                Pair[] pairArr = new Pair[4];
                String string = BaseApplication.AppAccess.get().getString(R.string.text_narrow);
                pairArr[0] = new Pair("-1", string);
                String string2 = BaseApplication.AppAccess.get().getString(R.string.text_normal);
                pairArr[1] = new Pair("0", string2);
                String string3 = BaseApplication.AppAccess.get().getString(R.string.text_bold);
                pairArr[2] = new Pair("1", string3);
                String string4 = BaseApplication.AppAccess.get().getString(R.string.font_size_hg);
                pairArr[3] = new Pair("2", string4);
                return MapUtils.mapOf(pairArr);
            }
            case 8: {
                MenuState state = (MenuState) obj;
                String language = LocaleUtils.languageCode(Settings2.LANGUAGE.getString(true));
                // A null language code yields true, and so does "en". Any other code, such as
                // "de", yields false.
                return language != null && !language.equals("en") ? false : result;
            }
            case 9: {
                MenuState state = (MenuState) obj;
                // Opens the palette dialog on PALETTE_COLOR with an OptionsTask of kind 3 for the
                // same state. The dialog is shown on that state's activity.
                new PaletteSelectDialog(Settings2.PALETTE_COLOR, new OptionsTask(state, 3), 7).show(state.activity);
                return Unit.INSTANCE;
            }
            case 10: {
                MenuState state = (MenuState) obj;
                BaseApplication application = BaseApplication.instance;
                Map singletonMap = Collections.singletonMap("", BaseApplication.AppAccess.get().getString(R.string.by_default));
                Lazy themes = ThemeStyle.themes;
                Map map = ThemeStyle.ThemeRegistry.getThemes();
                // Each theme name is used as both key and label. The list is then merged after an
                // empty-string key labelled by_default.
                ArrayList arrayList = new ArrayList(map.size());
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    Object key = entry.getKey();
                    Object sameKey = entry.getKey();
                    arrayList.add(new Pair(key, sameKey));
                }
                return MapUtils.plus(singletonMap, MapUtils.toMap(arrayList));
            }
            case 11: {
                MenuState state = (MenuState) obj;
                BaseApplication application = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.text_color);
            }
            case 12: {
                MenuState state = (MenuState) obj;
                BaseApplication application = BaseApplication.instance;
                Map singletonMap = Collections.singletonMap("", "Auto (" + BaseApplication.AppAccess.get().getString(R.string.auto_detected) + ")");
                // Language pairs are sorted with ChannelSortComparator(2). Each key then maps to
                // "A (B)", built from its inner pair (A, B), and the result follows an empty-key
                // "Auto (...)" entry.
                Iterable sorted = ListUtils.sortedWith(MapUtils.toPairs((Map) LanguageTable.languages), new ChannelSortComparator(2));
                int capacity = MapUtils.capacityFor(CollectionUtils.sizeOrDefault(sorted));
                if (capacity < 16) {
                    capacity = 16;
                }
                // Insertion order is kept, so the map keeps the sorted order.
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                Iterator iterator = sorted.iterator();
                while (iterator.hasNext()) {
                    Pair pair = (Pair) iterator.next();
                    linkedHashMap.put(pair.first, ((Pair) pair.second).first + " (" + ((Pair) pair.second).second + ")");
                }
                return MapUtils.plus(singletonMap, linkedHashMap);
            }
            case 13: {
                MenuState state = (MenuState) obj;
                BaseApplication application = BaseApplication.instance;
                return StringFormat.getStringWithSuffix(R.string.media_tracks_sub, " (CC)");
            }
            case 14: {
                MenuState state = (MenuState) obj;
                return 658;
            }
            case 15: {
                Activity activity = ((MenuState) obj).activity;
                // Only a PlayerActivity has a HUD to refresh. With any other activity, or a null
                // hud, nothing happens and Unit is still returned.
                PlayerActivity playerActivity = activity instanceof PlayerActivity ? (PlayerActivity) activity : null;
                if (playerActivity != null) {
                    PlayerHud playerHud = playerActivity.hud;
                    if (!(playerHud != null)) {
                        playerHud = null;
                    }
                    if (playerHud != null) {
                        playerHud.refresh();
                    }
                }
                return Unit.INSTANCE;
            }
            case 16:
                ((PlaybackEvents.Listener) obj).getClass();
                // Calling getClass throws NullPointerException for a null listener. Otherwise this
                // branch does nothing.
                return Unit.INSTANCE;
            case 17: {
                MenuState state = (MenuState) obj;
                return WallpaperPicker.DEFAULT;
            }
            case 18: {
                MenuState state = (MenuState) obj;
                BaseApplication application = BaseApplication.instance;
                String string = BaseApplication.AppAccess.get().getString(R.string.refresh_periodically);
                // An empty string is returned as is, which also keeps charAt(0) from throwing.
                if (string.length() > 0) {
                    StringBuilder sb = new StringBuilder();
                    char charAt = string.charAt(0);
                    // upper-cases the first character, keeps the rest
                    string = z5_2.k(sb, Character.isLowerCase(charAt) ? CharUtils.titlecase(charAt, Locale.getDefault()) : String.valueOf(charAt), string, 1);
                }
                return string;
            }
            case 19: {
                MenuState state = (MenuState) obj;
                BaseApplication application = BaseApplication.instance;
                // The title is the wallpaper label followed by the URL field label in parentheses.
                String title = m5_2.j(BaseApplication.AppAccess.get().getString(R.string.wallpaper), " (", BaseApplication.AppAccess.get().getString(R.string.provider_field_url), ")");
                TextInputDialog textInputDialog = new TextInputDialog(title, false, null, 14);
                // The dialog opens prefilled with the current WALLPAPER_URL value. On show, its
                // input goes to a MultiActionFunction of kind 13 bound to the state.
                TextInputDialog.setInitialText(textInputDialog, AppSettings.WALLPAPER_URL.value(), 2);
                textInputDialog.show(state.activity, null, new MultiActionFunction(13, state));
                return Unit.INSTANCE;
            }
            case 20:
                return Boolean.FALSE;
            case 21: {
                View view = (View) obj;
                Closeables.hiddenString(105845174042624L, table);
                // The value 0 is View.VISIBLE, so INVISIBLE and GONE both give false.
                return view.getVisibility() != 0 ? false : result;
            }
            case 22: {
                MenuState state = (MenuState) obj;
                Closeables.hiddenString(105480101822464L, table);
                BaseApplication application = BaseApplication.instance;
                String string = BaseApplication.AppAccess.get().getString(R.string.clear_downloaded_data);
                Closeables.hiddenString(105497281691648L, table);
                String string2 = BaseApplication.AppAccess.get().getString(R.string.settings_schedule_epg_reload);
                Closeables.hiddenString(105566001168384L, table);
                // The two labels are joined directly, with no separator between them.
                return string.concat(string2);
            }
            case 23: {
                LauncherPanel.LauncherItemView itemView = (LauncherPanel.LauncherItemView) obj;
                CopyOnWriteArrayList<NamedItem> profiles = ProfileManager.profiles;
                // True only when more than one profile exists. Zero or one profile gives false.
                return ProfileManager.profiles.size() <= 1 ? false : result;
            }
            case 24: {
                LauncherPanel.LauncherItemView itemView = (LauncherPanel.LauncherItemView) obj;
                return Boolean.TRUE;
            }
            case 25: {
                Activity activity = (Activity) obj;
                int mode = AppOttTV.mode;
                Closeables.hiddenString(-418574244590L, UnitLabels.labels);
                // A new ScreenController is built for the given activity on every call.
                return new ScreenController(activity);
            }
            case 26: {
                WatchedPayload.WatchedItem item = (WatchedPayload.WatchedItem) obj;
                TaskScheduler.INSTANCE.getClass();
                // Looks up the watched item's channel key in the scheduler's current channel list.
                // The result is null once the channel is gone.
                Channel2 channel = EpgRepository.findProgramById(TaskScheduler.channels, item.channel.key);
                // A watched entry stays valid only if its channel still exists, is enabled, and
                // its archive still reaches back to the programme's start; any of those failing
                // gives false.
                return channel == null || !channel.enabled || channel.epgCutoff() > item.channel.startTime ? false : result;
            }
            case 27: {
                PlaylistImport.PlaylistEntry entry = (PlaylistImport.PlaylistEntry) obj;
                Closeables.hiddenString(94003949207552L, table);
                // A new source on every call, with shift mode, a 72-hour maximum and auto-load
                // turned on. The entry itself is not read.
                PlaylistSource playlistSource = new BasicPlaylistSource(null, null, 11);
                playlistSource.defaultMode = ProviderTypes.Shift;
                playlistSource.maxHours = 72.0d;
                playlistSource.autoLoad = true;
                return playlistSource;
            }
            case 28: {
                PlaylistImport.PlaylistEntry entry = (PlaylistImport.PlaylistEntry) obj;
                Closeables.hiddenString(95219424952320L, table);
                // The entry is wrapped in an EntryLoader of kind 2, which becomes the loader of a
                // new PlaylistSource.
                EntryLoader loader = new EntryLoader(entry, 2);
                return new PlaylistSource(null, loader, 7);
            }
            default: {
                // Handles kind 29 and above and any negative kind. It builds a RemoteSource from
                // the string returned by hiddenString, with false as the second argument.
                PlaylistImport.PlaylistEntry entry = (PlaylistImport.PlaylistEntry) obj;
                Closeables.hiddenString(95653216649216L, table);
                String decoded = Closeables.hiddenString(95666101551104L, table);
                return new RemoteSource(decoded, false);
            }
        }
    }
}
