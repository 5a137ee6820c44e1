/*
 * Builds the parts of settings menu entries from a single callback. The constructor fixes an
 * integer kind, and each invoke call switches on it to return one of several things: a label, a
 * boolean test, a set of key and label options, a number or a divider item. Some kinds instead run
 * an action and return Unit. Labels are looked up through AppAccess.get().getString on every call
 * rather than stored. Kinds 5, 20, 25 and 27 cast the argument to MenuState and the rest ignore
 * it. Any kind outside 0 to 28, negative ones included, falls through to the default label.
 */
package app.settings;

import app.functions.Callback;

import android.app.Activity;

import app.actions.CapturedAction;
import app.channels.CategoryManager;
import app.channels.TaskScheduler;
import app.core.Reloader;
import app.tasks2.TextStatusDialog;
import app.items.DividerItem;
import app.util.StringHelpers;

import appnovatica.tv.R;

import app.lang.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.google.android.gms.internal.cast.m5_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.BaseApplication.AppAccess;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.StudioCache;
import studio.daldefen.ottnavigator.ui.views.PlayerHud;

// One class for many settings callbacks; kind selects which label, value or action is produced.
public final class SettingsLabelSupplier implements Callback {
    /**
     * Set once in the constructor and never changed, so a given instance always takes the same
     * switch branch in invoke.
     */
    public final int kind;

    public SettingsLabelSupplier(int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke(Object it) {
        // Each case returns straight away, so exactly one branch runs per call and no case falls
        // through into another.
        switch (this.kind) {
            case 0: {
                // True only when both offsets, each read with argument true, are zero or more. For
                // example, horizontal 0 and vertical -5 gives false.
                return (int) Settings2.horizontalOffset.get(true) >= 0 && (int) Settings2.verticalOffset.get(true) >= 0;
            }
            case 1: {
                Reloader.State state = Reloader.state;
                // Runs a full reload as a side effect and returns Unit, so this kind acts as an
                // action rather than supplying a value.
                Reloader.reloadAll();
                return Unit.INSTANCE;
            }
            case 2: {
                BaseApplication baseApplication = BaseApplication.instance;
                // Three option keys are built: name and tvg pair with the
                // applies_to_every_category text, and name_cat pairs with
                // applies_to_category_of_item. Each label joins a field title, " (", the scope
                // text and ")".
                Pair[] arrpair = new Pair[3];
                String s = m5_2.j(AppAccess.get().getString((int)R.string.provider_field_name), " (", AppAccess.get().getString((int)R.string.applies_to_every_category), ")");
                arrpair[0] = new Pair<>("name", s);
                String s1 = m5_2.j(AppAccess.get().getString((int)R.string.provider_field_name), " (", AppAccess.get().getString((int)R.string.applies_to_category_of_item), ")");
                arrpair[1] = new Pair<>("name_cat", s1);
                String s2 = m5_2.j(AppAccess.get().getString((int)R.string.settings_epg), " (", AppAccess.get().getString((int)R.string.applies_to_every_category), ")");
                arrpair[2] = new Pair<>("tvg", s2);
                return ia.z_2.L(arrpair);
            }
            case 3: {
                BaseApplication baseApplication = BaseApplication.instance;
                // Passes a horizontal ellipsis as the suffix for the fold-duplicates label.
                return StringHelpers.withSuffix((int)R.string.fold_duplicate_channels, "\u2026");
            }
            case 4: {
                BaseApplication baseApplication = BaseApplication.instance;
                return AppAccess.get().getString((int)R.string.setting_list_view_title);
            }
            case 5: {
                // Sources are refreshed before the dialog is built, so the CapturedAction holds
                // this call's load state. The dialog is shown on the menu state's activity.
                CategoryManager.LoadState sources = TaskScheduler.sorter.refreshSources(true);
                BaseApplication baseApplication = BaseApplication.instance;
                String string = AppAccess.get().getString((int)R.string.settings_media_library);
                CapturedAction action = new CapturedAction(19, sources);
                new TextStatusDialog(string, action).show(((MenuState)it).activity);
                return Unit.INSTANCE;
            }
            case 6: {
                // Hour options run from 1 to 24 with step 1, so 24 entries are produced.
                app.ranges.IntProgression range = new app.ranges.IntProgression(1, 24, 1);
                int capacity = ia.y_2.I(ia.k_2.H(range));
                // Whatever is computed from the range size, the map capacity is raised to at least
                // 16.
                int initialCapacity = capacity < 16 ? 16 : capacity;
                // A LinkedHashMap keeps insertion order, so the options list in ascending hours.
                // For example, key "3" maps to "3 " plus the hours text.
                Map map = new LinkedHashMap<>(initialCapacity);
                Iterator iterator = range.iterator();
                // The iterator's hasNext is read as a field, not a method call, so the cast to
                // IntRangeIterator is required for the loop to compile.
                while (((app.ranges.IntRangeIterator) iterator).hasNext) {
                    int n = ((app.ranges.IntRangeIterator) iterator).nextInt();
                    String key = String.valueOf(n);
                    BaseApplication baseApplication = BaseApplication.instance;
                    map.put(key, n + " " + AppAccess.get().getString((int)R.string.hours));
                }
                return map;
            }
            case 7: {
                BaseApplication baseApplication = BaseApplication.instance;
                return AppAccess.get().getString((int)R.string.reload_data);
            }
            case 8: {
                // A cached value for the key "live" wins. The localized live-menu label is used
                // only when that lookup returns null.
                String string = studio.daldefen.ottnavigator.StudioCache.cache.get("live");
                return string == null ? AppAccess.get().getString((int)R.string.menu_live) : string;
            }
            case 9: {
                return SettingsScreen.InfoField.arrowKeys;
            }
            case 10: {
                // && binds tighter than ||, so TV mode alone makes this true. Otherwise both
                // showIcons must be set and StudioCache must not be disabled.
                return AppSettings.tvMode.isEnabled() || SettingsScreen.InfoField.showIcons && !StudioCache.isDisabled;
            }
            case 11: {
                BaseApplication baseApplication = BaseApplication.instance;
                // The "-1" key with the never label forms the first part of the options.
                Map map = Collections.singletonMap("-1", AppAccess.get().getString((int)R.string.never));
                // Fifteen preset values from 2 to 60. Each becomes a string key with a label made
                // of the number, a space and the seconds text, e.g. key "15" and "15 " plus
                // seconds.
                Iterable iterable = Arrays.asList(new Integer[]{2, 3, 4, 5, 6, 8, 10, 12, 15, 20, 25, 30, 40, 50, 60});
                int size = ia.k_2.H(iterable);
                ArrayList list = new ArrayList<>(size);
                for (Number number : (Iterable<Number>) iterable) {
                    int n = number.intValue();
                    String key = String.valueOf(n);
                    BaseApplication baseApplication2 = BaseApplication.instance;
                    android.support.v4.media.a_2.o(key, StringHelpers.concat(n, " ", AppAccess.get().getString((int)R.string.seconds)), list);
                }
                return ia.z_2.O(map, list);
            }
            case 12: {
                BaseApplication baseApplication = BaseApplication.instance;
                return AppAccess.get().getString((int)R.string.settings_extended);
            }
            case 13: {
                // Every provider function is invoked once per call, so each key is paired with a
                // freshly computed value rather than with the function itself.
                Map value = (Map) Settings2.valueProviders.get();
                int size = value.size();
                ArrayList list = new ArrayList<>(size);
                for (Map.Entry entry : (Set<Map.Entry>) value.entrySet()) {
                    Object key = entry.getKey();
                    Object provided = ((Function0) entry.getValue()).invoke();
                    list.add(new Pair(key, provided));
                }
                return ia.z_2.R(list);
            }
            case 14: {
                BaseApplication baseApplication = BaseApplication.instance;
                // Three fixed keys are chained together: "-1" for the external player chooser, and
                // "0" and "-2" for the two instant-switch variants. Each switch label is the
                // switch text plus a detail in parentheses.
                LinkedHashMap map = ia.z_2.N(ia.z_2.N(Collections.singletonMap("-1", AppAccess.get().getString((int)R.string.cfg_ext_player_chooser)), Collections.singletonMap("0", AppAccess.get().getString((int)R.string.switch_instantly) + " (" + AppAccess.get().getString((int)R.string.player_menu_select_channel_title) + ")")), Collections.singletonMap("-2", AppAccess.get().getString((int)R.string.switch_instantly) + " (" + AppAccess.get().getString((int)R.string.cfg_play_action_next) + ")"));
                // Keys 1 to 10 use the number's string as both key and label, e.g. key "4" with
                // label "4".
                app.ranges.IntProgression range = new app.ranges.IntProgression(1, 10, 1);
                int size = ia.k_2.H(range);
                ArrayList list = new ArrayList<>(size);
                Iterator iterator = range.iterator();
                while (((app.ranges.IntRangeIterator) iterator).hasNext) {
                    int n = ((app.ranges.IntRangeIterator) iterator).nextInt();
                    android.support.v4.media.a_2.o(String.valueOf(n), String.valueOf(n), list);
                }
                Map map2 = ia.z_2.O(map, list);
                BaseApplication baseApplication2 = BaseApplication.instance;
                // The "999" entry with the always text is passed in after the numeric entries.
                return ia.z_2.N(map2, Collections.singletonMap("999", AppAccess.get().getString((int)R.string.always)));
            }
            case 15: {
                BaseApplication baseApplication = BaseApplication.instance;
                return AppAccess.get().getString((int)R.string.media_tracks_sub);
            }
            case 16: {
                BaseApplication baseApplication = BaseApplication.instance;
                // Two strings go into the joining call with a newline separator. The first is the
                // language list title with the standard names appended, and the second is the
                // current track-language text read with argument true.
                return ia.q_2.a0(ia.i.l0(new String[]{StringHelpers.withSuffix((int)R.string.track_language_list, " (IETF BCP 47 / ISO3)"), ba.v_2.Q(Settings2.trackLanguages.getText(true))}), "\n", null, null, null, 62);
            }
            case 17: {
                BaseApplication baseApplication = BaseApplication.instance;
                return AppAccess.get().getString((int)R.string.set_for_phone);
            }
            case 18: {
                BaseApplication baseApplication = BaseApplication.instance;
                return AppAccess.get().getString((int)R.string.settings_player_buffer_size);
            }
            case 19: {
                return 2076;
            }
            case 20: {
                // True only when the menu state has no negative offset and is neither in TV mode
                // nor restricted. Any one of these set gives false.
                return !((MenuState)it).hasNegativeOffset && !((MenuState)it).isTvMode && !((MenuState)it).isRestricted;
            }
            case 21: {
                BaseApplication baseApplication = BaseApplication.instance;
                return AppAccess.get().getString((int)R.string.settings_show_clock_in_player_always);
            }
            case 22: {
                return new DividerItem(37);
            }
            case 23: {
                BaseApplication baseApplication = BaseApplication.instance;
                return AppAccess.get().getString((int)R.string.cfg_play_deny_status);
            }
            case 24: {
                return new DividerItem(94);
            }
            case 25: {
                Activity activity = ((MenuState)it).activity;
                // Only a PlayerActivity carries a HUD. For any other activity, or a null HUD, the
                // call does nothing and still returns Unit.
                PlayerActivity playerActivity = activity instanceof PlayerActivity ? (PlayerActivity) activity : null;
                if (playerActivity != null) {
                    PlayerHud hud = playerActivity.hud;
                    if (hud != null) {
                        hud.update();
                    }
                }
                return Unit.INSTANCE;
            }
            case 26: {
                return new DividerItem(55);
            }
            case 27: {
                boolean debugEnabled = AppFlags.debugEnabled;
                // False whenever TV mode is on. Otherwise it is true on a TV device or on a wide
                // screen.
                return !((MenuState)it).isTvMode && (StudioCache.isTvDevice || ((MenuState)it).isWideScreen);
            }
            case 28: {
                BaseApplication baseApplication = BaseApplication.instance;
                // Eleven options keyed by milliseconds as strings. Each label is a fraction or
                // decimal count followed by the seconds text, e.g. key "1500" has the label "1.5 "
                // plus seconds.
                Pair[] arrpair = new Pair[11];
                arrpair[0] = new Pair<>("100", "1/10 ".concat(AppAccess.get().getString((int)R.string.seconds)));
                arrpair[1] = new Pair<>("200", "1/5 ".concat(AppAccess.get().getString((int)R.string.seconds)));
                arrpair[2] = new Pair<>("333", "1/3 ".concat(AppAccess.get().getString((int)R.string.seconds)));
                arrpair[3] = new Pair<>("500", "1/2 ".concat(AppAccess.get().getString((int)R.string.seconds)));
                // Note that the key "750" (0.75 s) carries the label "3/4 seconds".
                arrpair[4] = new Pair<>("750", "3/4 ".concat(AppAccess.get().getString((int)R.string.seconds)));
                arrpair[5] = new Pair<>("1000", "1 ".concat(AppAccess.get().getString((int)R.string.seconds)));
                arrpair[6] = new Pair<>("1500", "1.5 ".concat(AppAccess.get().getString((int)R.string.seconds)));
                arrpair[7] = new Pair<>("2000", "2 ".concat(AppAccess.get().getString((int)R.string.seconds)));
                // The last three pairs are built first but stored at indexes 8 to 10 below, so the
                // array still runs in ascending milliseconds.
                Pair pair3 = new Pair<>("3000", "3 ".concat(AppAccess.get().getString((int)R.string.seconds)));
                Pair pair4 = new Pair<>("4000", "4 ".concat(AppAccess.get().getString((int)R.string.seconds)));
                Pair pair5 = new Pair<>("5000", "5 ".concat(AppAccess.get().getString((int)R.string.seconds)));
                arrpair[8] = pair3;
                arrpair[9] = pair4;
                arrpair[10] = pair5;
                return ia.z_2.L(arrpair);
            }
            default: {
                BaseApplication baseApplication = BaseApplication.instance;
                // Reached by every kind above 28 and by any negative kind.
                return AppAccess.get().getString((int)R.string.support_1conn_provider);
            }
        }
    }
}
