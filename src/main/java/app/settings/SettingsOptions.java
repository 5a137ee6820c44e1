/*
 * A single-argument callback whose behaviour is fixed by the kind chosen at construction. invoke
 * casts its argument to MenuState and switches on kind to return one menu value: a divider item, a
 * boxed integer, a localized string, a Boolean condition, an ordered map from string key to label,
 * or Unit after a side effect. Kinds 0 to 28 have their own cases, and every other kind takes the
 * default branch. Several cases read stored values from Settings2 or AppSettings, so repeated
 * calls with the same kind can return different results.
 */
package app.settings;

import app.functions.Callback;

import app.channels.ChannelCache;
import app.channels.ChannelMeta;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core.DeviceInfo;
import app.core.DownloadsFolderAction;
import app.core.TimeFormats;
import app.items.DividerItem;
import app.model2.Channel;
import app.tasks2.TextInputDialog;
import app.units.UnitLabels;
import kotlin.Lazy;
import app.lang.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import app.collections.MapUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import player.StringFormat;
import studio.daldefen.ottnavigator.BaseApplication;
import appnovatica.tv.R;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SettingsOptions implements Callback {
    /**
     * Selects the switch branch in invoke. It is final and set only by the constructor, so an
     * instance keeps one behaviour for its lifetime.
     */
    public final int kind;

    public SettingsOptions(int i) {
        this.kind = i;
    }

    /**
     * Every case first casts obj to MenuState, so an argument of another type throws
     * ClassCastException. A null argument passes the cast but throws NullPointerException in the
     * cases that read its fields, such as 11, 12, 19 and 20.
     */
    @Override
    public final Object invoke(Object obj) {
        String[] strArr = UnitLabels.labels;
        switch (this.kind) {
            // Cases 0, 1 and 3 to 6 do not read the state; they return a divider item, a boxed
            // integer constant or a localized string.
            case 0:
                MenuState setItems = (MenuState) obj;
                Closeables.hiddenString(142622978998272L, strArr);
                return new DividerItem(72);
            case 1:
                MenuState advancedTab = (MenuState) obj;
                Closeables.hiddenString(144456930033664L, strArr);
                return 1677;
            case 2:
                MenuState channelsTitle = (MenuState) obj;
                Closeables.hiddenString(144590074019840L, strArr);
                // True only when auto mode is off and the manual string differs from its default.
                // For example, auto off with the manual value still at its default yields false,
                // and auto on yields false without reading the manual value.
                return Boolean.valueOf(!Settings2.autoMode.getBoolean(true)
                        && !Intrinsics.areEqual(Settings2.manualValue.getString(true), Settings2.manualValue.getDefaultString()));
            case 3:
                MenuState effectsTitle = (MenuState) obj;
                Closeables.hiddenString(144736102907904L, strArr);
                BaseApplication baseApplication = BaseApplication.instance;
                String string = BaseApplication.AppAccess.get().getString(R.string.cfg_child_categories);
                Closeables.hiddenString(144753282777088L, strArr);
                return string;
            case 4:
                MenuState cacheTitle = (MenuState) obj;
                Closeables.hiddenString(145088290226176L, strArr);
                BaseApplication baseApplication2 = BaseApplication.instance;
                String string2 = BaseApplication.AppAccess.get().getString(R.string.cfg_no_hints);
                Closeables.hiddenString(145105470095360L, strArr);
                return string2;
            case 5:
                MenuState cacheTitle2 = (MenuState) obj;
                Closeables.hiddenString(145577916497920L, strArr);
                BaseApplication baseApplication3 = BaseApplication.instance;
                String string3 = BaseApplication.AppAccess.get().getString(R.string.category_fav_channels);
                Closeables.hiddenString(145595096367104L, strArr);
                return string3;
            case 6:
                MenuState cacheTitle3 = (MenuState) obj;
                Closeables.hiddenString(143507742261248L, strArr);
                return 49;
            case 7:
                MenuState tmdbTitle = (MenuState) obj;
                Closeables.hiddenString(143013821022208L, strArr);
                // The stored long is truncated to int and then mapped: -1 gives 1201, 1 gives
                // 2136, and any other value, 0 included, gives 1767.
                int n = (int) Settings2.positionMode.getLong(true);
                return n != -1 ? n != 1 ? 1767 : 2136 : 1201;
            case 8:
                MenuState textureTitle = (MenuState) obj;
                return "TMDB (themoviedb) API Key";
            case 9:
                MenuState tmdbTitle2 = (MenuState) obj;
                return 349;
            case 10:
                MenuState alertTitle = (MenuState) obj;
                Lazy lazy = DeviceInfo.app;
                // The inverse of isDebugBuild: false when it reports true, true otherwise.
                return Boolean.valueOf(!DeviceInfo.isDebugBuild());
            case 11:
                MenuState systemIntentsTitle = (MenuState) obj;
                Unit result;
                // Does nothing unless hasPositiveOffset is set. Otherwise it opens a
                // TextInputDialog on the state's activity, titled with the main-screen selection
                // string, and passes a DownloadsFolderAction bound to this state and a
                // LabelFunction(6) as its two callbacks. Both paths return Unit.
                if (!systemIntentsTitle.hasPositiveOffset) {
                    result = Unit.INSTANCE;
                } else {
                    BaseApplication baseApplication5 = BaseApplication.instance;
                    String screenTitle = BaseApplication.AppAccess.get().getString(R.string.player_select_screen_main);
                    new TextInputDialog(screenTitle, true, null, 4).showDialog(systemIntentsTitle.activity, new DownloadsFolderAction(systemIntentsTitle, 2), new LabelFunction(6));
                    result = Unit.INSTANCE;
                }
                return result;
            case 12:
                MenuState orientationTitle = (MenuState) obj;
                // All three must hold. Because && short-circuits, the stored headersEnabled value
                // is read only when the global flag and the state's isReady are both true.
                return Boolean.valueOf(ActionMenu.MenuFlags.showHeaders && orientationTitle.isReady && Settings2.headersEnabled.getBoolean(true));
            case 13:
                MenuState selectFeedTitle = (MenuState) obj;
                return new DividerItem(54);
            case 14:
                MenuState dvrModeTitle = (MenuState) obj;
                ActionConfig actionConfig = SettingKeys.config;
                return 1106;
            case 15:
                MenuState dvrModeTitle2 = (MenuState) obj;
                ActionConfig actionConfig2 = SettingKeys.config;
                return "System intents";
            case 16:
                MenuState autoSwitch = (MenuState) obj;
                BaseApplication baseApplication6 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.cfg_logo_prefer);
            case 17:
                MenuState channelCacheTitle = (MenuState) obj;
                return new DividerItem(56);
            case 18:
                MenuState epgSourceTitle = (MenuState) obj;
                BaseApplication baseApplication7 = BaseApplication.instance;
                // "0" for none, then 1 to 23 hours back
                Map<String, String> noShift = Collections.singletonMap("0", BaseApplication.AppAccess.get().getString(R.string.no));
                IntProgression hours = new IntRange(1, 23);
                // The map is presized through MapUtils.mapCapacity from the range size of 23, with
                // a floor of 16. LinkedHashMap keeps insertion order, so the hours stay listed
                // from 1 to 23.
                int hourCapacity = MapUtils.mapCapacity(CollectionsKt.collectionSizeOrDefault(hours, 10));
                Map<String, String> hourShifts = new LinkedHashMap<>(hourCapacity >= 16 ? hourCapacity : 16);
                IntIterator hourIterator = hours.iterator();
                while (hourIterator.hasNext()) {
                    int hour = hourIterator.nextInt();
                    String hourKey = String.valueOf(hour);
                    BaseApplication baseApplication15 = BaseApplication.instance;
                    // For example, hour 5 gets key "5" and a label of "-5 " followed by the
                    // localized hours word.
                    hourShifts.put(hourKey, "-" + hour + " " + BaseApplication.AppAccess.get().getString(R.string.hours));
                }
                // The single "0" entry is passed first and the hour entries second, and
                // MapUtils.plus combines them.
                return MapUtils.plus(noShift, hourShifts);
            case 19:
                MenuState epgSourceTitle2 = (MenuState) obj;
                // True only when the state is neither restricted nor in TV mode.
                return Boolean.valueOf(!epgSourceTitle2.isRestricted && !epgSourceTitle2.isTvMode);
            case 20:
                MenuState textureTitle2 = (MenuState) obj;
                CopyOnWriteArrayList<String> entries = SubtitleColors.entries;
                // Side effect only: hands the state's activity to SubtitleColors.applyTo and
                // returns Unit.
                SubtitleColors.applyTo(textureTitle2.activity);
                return Unit.INSTANCE;
            case 21:
                MenuState textureTitle3 = (MenuState) obj;
                // Runs only while keepFolders is disabled; it then clears the stored folder of
                // each visible channel.
                if (!AppSettings.keepFolders.isEnabled()) {
                    TaskScheduler.instance.getClass();
                    // The result is cast unchecked to List<Channel>, so an element of another type
                    // throws ClassCastException when the loop reads it.
                    for (Channel channel : (List<Channel>) EpgRepository.getVisibleChannels(TaskScheduler.channelSource, 5)) {
                        TaskScheduler.instance.getClass();
                        ChannelCache channelCache = TaskScheduler.provider;
                        ChannelMeta settingsFor = channelCache.settingsFor(channel);
                        // A channel whose folder is already null is skipped, so requestRefresh
                        // runs once per channel that actually changes. For example, four visible
                        // channels of which one has a folder trigger a single refresh.
                        if (settingsFor.folder == null) {
                            settingsFor = null;
                        }
                        if (settingsFor != null) {
                            settingsFor.folder = null;
                            Unit unit = Unit.INSTANCE;
                            channelCache.requestRefresh();
                        }
                    }
                }
                return Unit.INSTANCE;
            case 22:
                MenuState epgSourceTitle3 = (MenuState) obj;
                // keys from -720 to 720 in steps of 30, negative ones labelled "- ", positive ones "+ "
                IntProgression offsets = RangesKt.step(new IntRange(-720, 720), 30);
                // The progression holds 49 values, (720 - -720) / 30 + 1, and the map is presized
                // from that count with a floor of 16.
                int offsetCapacity = MapUtils.mapCapacity(CollectionsKt.collectionSizeOrDefault(offsets, 10));
                Map<String, String> offsetOptions = new LinkedHashMap<>(offsetCapacity >= 16 ? offsetCapacity : 16);
                IntIterator offsetIterator = offsets.iterator();
                while (offsetIterator.hasNext()) {
                    int offset = offsetIterator.nextInt();
                    String offsetKey = String.valueOf(offset);
                    String offsetLabel;
                    // Negative offsets are negated before formatting, so formatDuration always
                    // receives a non-negative count, and the multiplication by 1000L is done in
                    // long arithmetic. For example, -90 becomes key "-90" with a label of "- "
                    // plus formatDuration(90000). Zero, the 25th entry, takes the localized "no"
                    // string.
                    if (Integer.MIN_VALUE <= offset && offset < 0) {
                        offsetLabel = "- " + TimeFormats.formatDuration(offset * -1000L);
                    } else if (offset == 0) {
                        BaseApplication baseApplication14 = BaseApplication.instance;
                        offsetLabel = BaseApplication.AppAccess.get().getString(R.string.no);
                    } else {
                        offsetLabel = "+ " + TimeFormats.formatDuration(offset * 1000L);
                    }
                    // Keys are added in progression order, so the map lists -720 first and 720
                    // last.
                    offsetOptions.put(offsetKey, offsetLabel);
                }
                return offsetOptions;
            case 23:
                MenuState epgSingleLineFormat = (MenuState) obj;
                BaseApplication baseApplication8 = BaseApplication.instance;
                // Three positions keyed by the strings "-1", "0" and "1", labelled left, center
                // and right.
                return MapUtils.mapOf(new Pair<>("-1", BaseApplication.AppAccess.get().getString(R.string.pos_on_left)), new Pair<>("0", BaseApplication.AppAccess.get().getString(R.string.pos_center_center)), new Pair<>("1", BaseApplication.AppAccess.get().getString(R.string.pos_on_right)));
            case 24:
                MenuState epgSingleLineFormat2 = (MenuState) obj;
                BaseApplication baseApplication9 = BaseApplication.instance;
                // Returns the list-position string with a trailing ellipsis character added by
                // StringFormat.resourceWithSuffix.
                return StringFormat.resourceWithSuffix(R.string.cfg_list_pos_on_screen, "\u2026");
            case 25:
                MenuState epgTextOrderTitle = (MenuState) obj;
                BaseApplication baseApplication10 = BaseApplication.instance;
                return MapUtils.mapOf(new Pair<>("prov", BaseApplication.AppAccess.get().getString(R.string.settings_channel_sort_mode_prov)), new Pair<>("name", BaseApplication.AppAccess.get().getString(R.string.settings_channel_sort_mode_name)));
            case 26:
                MenuState epgTitle = (MenuState) obj;
                // True when the stored display mode, truncated to int, is zero or more. For
                // example, -1 gives false, while 0 and 1 give true.
                return Boolean.valueOf((int) Settings2.listDisplayMode.getLong(true) >= 0);
            case 27:
                MenuState listStyleTitle = (MenuState) obj;
                Lazy lazy2 = DeviceInfo.app;
                // When isDebugBuild reports true, each of the four side-by-side labels ends with
                // the not-supported text in parentheses; otherwise this suffix is empty.
                String j3 = DeviceInfo.isDebugBuild() ? " (" + BaseApplication.AppAccess.get().getString(R.string.not_supported_by_device) + ")" : "";
                BaseApplication baseApplication11 = BaseApplication.instance;
                // Eleven layouts in display order: three lists, four card sizes and four
                // side-by-side variants. sbs_s, sbs_l and sbs_h insert their font size in
                // parentheses before the suffix, for example the side-by-side text, " (", the
                // small-font string, then ")".
                return MapUtils.mapOf(new Pair<>("list", BaseApplication.AppAccess.get().getString(R.string.setting_list_view1)), new Pair<>("list_s", BaseApplication.AppAccess.get().getString(R.string.compact_list)), new Pair<>("list_s2", StringFormat.resourceWithSuffix(R.string.compact_list, " 2")), new Pair<>("card_l", BaseApplication.AppAccess.get().getString(R.string.large_cards)), new Pair<>("card_s", BaseApplication.AppAccess.get().getString(R.string.small_cards)), new Pair<>("card_xs", BaseApplication.AppAccess.get().getString(R.string.tiny_cards)), new Pair<>("cards_xxs", BaseApplication.AppAccess.get().getString(R.string.xt_compact_card)), new Pair<>("sbs", BaseApplication.AppAccess.get().getString(R.string.list_view_side_by_side) + j3), new Pair<>("sbs_s", BaseApplication.AppAccess.get().getString(R.string.list_view_side_by_side) + " (" + BaseApplication.AppAccess.get().getString(R.string.font_size_sm) + ")" + j3), new Pair<>("sbs_l", BaseApplication.AppAccess.get().getString(R.string.list_view_side_by_side) + " (" + BaseApplication.AppAccess.get().getString(R.string.font_size_lr) + ")" + j3), new Pair<>("sbs_h", BaseApplication.AppAccess.get().getString(R.string.list_view_side_by_side) + " (" + BaseApplication.AppAccess.get().getString(R.string.font_size_hg) + ")" + j3));
            case 28:
                MenuState listStyleTitle2 = (MenuState) obj;
                BaseApplication baseApplication12 = BaseApplication.instance;
                // Three choices keyed "-1", "0" and "1": do not show, automatic and always.
                return MapUtils.mapOf(new Pair<>("-1", BaseApplication.AppAccess.get().getString(R.string.do_not_show)), new Pair<>("0", BaseApplication.AppAccess.get().getString(R.string.choose_auto)), new Pair<>("1", BaseApplication.AppAccess.get().getString(R.string.always)));
            // Any kind other than 0 to 28, negative values included, lands here and returns the
            // localized live browse header.
            default:
                MenuState historyTitle = (MenuState) obj;
                BaseApplication baseApplication13 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.browse_description_header_live);
        }
    }
}
