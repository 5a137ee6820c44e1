/*
 * Maps an opcode fixed at construction to one settings-screen value or action, chosen in invoke
 * after casting its argument to SettingsCallContext. Most branches return localized titles from
 * the application's resources. Others build option maps for list settings (player choice, timeout
 * hours, cache sizes), return Boolean visibility conditions from the context or stored settings,
 * or run actions such as starting cast support and opening the premium dialog. Action branches
 * return Unit.INSTANCE, and opcodes not matched by cases 0 to 28 fall to the default, which
 * returns a fixed key label.
 */
package app.settings;

import android.app.Activity;
import app.channels.Closeables;
import appnovatica.tv.R;
import app.serial.CharUtils;
import player.StringFormat;
import app.tasks2.MenuAction;
import com.google.android.gms.internal.cast.m5_2;
import com.google.android.gms.internal.play_billing.z5_2;
import app.core.DeviceInfo;
import app.lang.Lazy;
import app.lang.Pair;
import kotlin.Unit;
import app.collections.CapacityUtils;
import app.collections.CollectionUtils;
import app.collections.MapUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import app.items.DividerItem;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;
import app.functions.Callback;
import app.playback.CastManager;
import app.units.UnitLabels;

public final class SettingsOptionProvider implements Callback {
    /**
     * Selects the switch branch in invoke; any value outside 0 to 28 gives the default label.
     */
    public final int opcode;

    public SettingsOptionProvider(int i) {
        this.opcode = i;
    }

    @Override // ua.Callback
    public final Object invoke(Object obj) {
        int i = this.opcode;
        String[] unscrambleStrings = UnitLabels.labels;
        // The cast throws ClassCastException for any argument that is not a SettingsCallContext,
        // whichever branch is selected.
        SettingsCallContext ctx = (SettingsCallContext) obj;
        switch (i) {
            case 0: {
                BaseApplication app = BaseApplication.instance;
                // The keys internal, chooser and external are the stored option values; the
                // localized strings are the labels shown. The pairs are passed in that order.
                Pair[] pairs = new Pair[3];
                String internal = BaseApplication.AppAccess.get().getString(R.string.ch_manage_use_internal);
                pairs[0] = new Pair<>("internal", internal);
                String chooser = BaseApplication.AppAccess.get().getString(R.string.cfg_ext_player_chooser);
                pairs[1] = new Pair<>("chooser", chooser);
                String external = BaseApplication.AppAccess.get().getString(R.string.settings_external_player);
                pairs[2] = new Pair<>("external", external);
                return MapUtils.mapOfPairs(pairs);
            }
            case 1:
                // Visible only outside TV mode.
                return Boolean.valueOf(!ctx.isTvMode);
            case 2:
                return Boolean.valueOf(!ctx.hasNegativeOffset);
            case 3: {
                // A cached "vod" title takes precedence; the resource string is used only when the
                // cache has no entry for that key.
                String string = studio.daldefen.ottnavigator.StudioCache.cache.get("vod");
                if (string == null) {
                    string = BaseApplication.AppAccess.get().getString(R.string.settings_media_library);
                    // The length check keeps charAt(0) from throwing when the resource string is
                    // empty.
                    if (string.length() > 0) {
                        StringBuilder sb = new StringBuilder();
                        char charAt = string.charAt(0);
                        // capitalize the first character
                        string = z5_2.k(sb,
                                Character.isLowerCase(charAt) ? CharUtils.titlecase(charAt, Locale.getDefault())
                                : String.valueOf(charAt), string, 1);
                    }
                }
                return string;
            }
            case 4:
                // Cast is initialized only while the castEnabled setting is on; otherwise the
                // branch just returns Unit.
                if (Settings2.castEnabled.get(true)) {
                    CastManager.initCast(ctx.activity);
                }
                return Unit.INSTANCE;
            case 5:
                return ActionMenu.MenuFlags.allowDelete;
            case 6: {
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.cfg_network);
            }
            case 7: {
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.cfg_video_effect);
            }
            case 8: {
                BaseApplication app = BaseApplication.instance;
                // The "-1" entry is the localized "no" choice, kept separate from the hour
                // options.
                Map map = Collections.singletonMap("-1",
                        BaseApplication.AppAccess.get().getString(R.string.no));
                // Nine options, covering 2 through 10 hours.
                List<Integer> hourValues = Arrays.asList(new Integer[]{2, 3, 4, 5, 6, 7, 8, 9, 10});
                ArrayList arrayList = new ArrayList(CollectionUtils.sizeOf(hourValues));
                for (Integer hourValue : hourValues) {
                    int intValue = hourValue.intValue();
                    // key is in minutes
                    String minutes = String.valueOf(intValue * 60);
                    BaseApplication app2 = BaseApplication.instance;
                    // For 3 hours the key is "180" and the label is 3, a space and the localized
                    // hours word.
                    android.support.v4.media.a_2.o(minutes,
                            StringFormat.concat(intValue, " ",
                            BaseApplication.AppAccess.get().getString(R.string.hours)),
                            arrayList);
                }
                return MapUtils.mapWithList(map, arrayList);
            }
            case 9:
                // True only when the player mode value equals 3.
                return Boolean.valueOf(Settings2.playerMode.getMode() == 3);
            case 10: {
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.cfg_ban_bad_channels_qs);
            }
            case 11: {
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.settings_player_resize_mode);
            }
            case 12: {
                boolean result = false;
                // True only when header display is allowed and the build is a debug build;
                // otherwise false.
                if (ActionMenu.MenuFlags.showHeaders) {
                    Lazy deviceDetails = DeviceInfo.details;
                    if (DeviceInfo.isDebugBuild()) {
                        result = true;
                    }
                }
                return result;
            }
            case 13: {
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.settings_extended);
            }
            case 14: {
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.cfg_stream_q);
            }
            case 15:
                // Shown only when the device is neither in TV mode nor restricted.
                return Boolean.valueOf(!ctx.isTvMode && !ctx.isRestricted);
            case 16: {
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.player_menu_and_hud);
            }
            case 17:
                return new DividerItem(94);
            case 18: {
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.black_screen_on_ch_switch);
            }
            case 19: {
                BaseApplication app = BaseApplication.instance;
                return m5_2.j(BaseApplication.AppAccess.get().getString(R.string.settings_font_style), " (",
                        BaseApplication.AppAccess.get().getString(R.string.font_size_hg), ")");
            }
            case 20: {
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.unlock_premium);
            }
            case 21: {
                BaseApplication app = BaseApplication.instance;
                // Unlike the neighbouring titles, this label comes from the application's premium
                // manager instead of a string resource.
                return BaseApplication.AppAccess.get().premiumManager.label();
            }
            case 22: {
                Activity activity = ctx.activity;
                Closeables.hiddenString(25245817765888L, unscrambleStrings);
                MenuAction menuAction = ActionMenu.dialogs;
                // When a dialog action is registered it runs with the current activity; otherwise
                // the premium manager is refreshed instead.
                if (menuAction != null) {
                    menuAction.invoke(activity);
                } else {
                    BaseApplication app = BaseApplication.instance;
                    BaseApplication.AppAccess.get().premiumManager.refresh();
                    StudioCache studioCache = StudioCache.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            case 23: {
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.settings_codec);
            }
            case 24:
                return 14;
            case 25: {
                Closeables.hiddenString(142202072203264L, unscrambleStrings);
                String noKey = Closeables.hiddenString(142214957105152L, unscrambleStrings);
                BaseApplication app = BaseApplication.instance;
                String string3 = BaseApplication.AppAccess.get().getString(R.string.no);
                Closeables.hiddenString(142227842007040L, unscrambleStrings);
                // The "no" entry is a single-entry map, kept apart from the size options built
                // below.
                Map map = Collections.singletonMap(noKey, string3);
                // Twelve size options from 10 to 200; the map's initial capacity is at least 16.
                List<Integer> sizes = Arrays.asList(new Integer[]{10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 150, 200});
                int capacity = CapacityUtils.capacityFor(CollectionUtils.sizeOf(sizes));
                // LinkedHashMap keeps insertion order, so the options stay in ascending size; for
                // example key "150" carries the label "150 Mb".
                LinkedHashMap linkedHashMap2 = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                for (Integer size : sizes) {
                    int intValue2 = size.intValue();
                    linkedHashMap2.put(String.valueOf(intValue2), intValue2 + " Mb");
                }
                return MapUtils.mapWithMap(map, linkedHashMap2);
            }
            case 26: {
                Closeables.hiddenString(141115445477376L, unscrambleStrings);
                BaseApplication app = BaseApplication.instance;
                String string4 = BaseApplication.AppAccess.get().getString(R.string.cfg_prov_remove_sd_hd);
                Closeables.hiddenString(141132625346560L, unscrambleStrings);
                return string4;
            }
            case 27: {
                Closeables.hiddenString(141617956651008L, unscrambleStrings);
                BaseApplication app = BaseApplication.instance;
                String string5 = BaseApplication.AppAccess.get().getString(R.string.reuse_cache_for_quick_start);
                Closeables.hiddenString(141635136520192L, unscrambleStrings);
                return string5;
            }
            // Fixed key-hint labels returned as is: opcode 28 gives the channel-up one, and every
            // unmatched opcode gives the page-up one.
            case 28:
                return "\u25b3 ChUp / Prog+";
            default:
                return "\u25b3 PgUp";
        }
    }
}
