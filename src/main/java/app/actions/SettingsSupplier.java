/*
 * Another kind-indexed supplier, here for settings screens. invoke switches on the kind given at
 * construction and returns labels, a label and style pair, a codec option map, profile and
 * provider collections, or a nested action-menu configuration. Kind 27 instead toggles the theme
 * setting. Kinds without a case fall to the default branch, which returns the provider presets
 * sorted by ProviderMenu.ProviderComparator. Many branches return the value
 * Closeables.hiddenString yields for a fixed key over UnitLabels.labels.
 */
package app.actions;

import appnovatica.tv.R;

import com.google.android.gms.internal.play_billing.z5_2;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import app.channels.ProfileManager;
import java.util.ArrayList;
import app.channels.ChannelQueries;
import app.channels.Closeables;
import app.channels.TaskScheduler;
import app.collections.EmptyLists;
import app.collections.ListUtils;
import app.collections.MapUtils;
import app.core.DeviceInfo;
import kotlin.jvm.functions.Function0;
import app.profiles.NamedItem;
import app.lang.Lazy;
import app.lang.Pair;
import kotlin.Unit;
import app.model2.Channel;
import app.options.OptionSet;
import app.playback.CategoryType;
import app.playback.Provider;
import app.providers.menu.ProviderMenu;
import app.serial.CharUtils;
import app.serial.StringUtils;
import app.settings.ActionConfig;
import app.settings.AppFlags;
import app.settings.LabelSupplier;
import app.settings.PayloadSupplier;
import app.settings.PlayerOptionsFunction;
import app.settings.RuleFunctions;
import app.settings.SecondaryActionConfig;
import app.settings.Settings2;
import app.settings.SettingsLabelProvider;
import app.settings.SettingsLabelResolver;
import app.settings.SettingsLabelSupplier;
import app.units.UnitLabels;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;

public final class SettingsSupplier implements Function0 {
    /**
     * Picks the branch in invoke. Any unmatched value, including a negative one, reaches the
     * default sorted provider list.
     */
    public final int kind;

    public SettingsSupplier(int i10) {
        this.kind = i10;
    }

    @Override // app.functions.Action
    public final Object invoke() {
        int i10 = this.kind;
        String[] strArr = UnitLabels.labels;
        switch (i10) {
            case 0:
                return 729;
            case 1:
                {
                    // Same lookup as the first kind of ChoiceSupplier, but with the "vod" cache
                    // key and the settings_media_library resource as fallback.
                    String s = studio.daldefen.ottnavigator.StudioCache.cache.get("vod");
                    if (s == null) {
                        s = BaseApplication.AppAccess.get().getString(R.string.settings_media_library);
                        if (s.length() > 0) {
                            // Capitalize the first character of the label
                            StringBuilder builder = new StringBuilder();
                            char charAt = s.charAt(0);
                            s = z5_2.k(builder,
                                    Character.isLowerCase(charAt) ? CharUtils.titlecase(charAt, Locale.getDefault())
                                    : String.valueOf(charAt), s, 1);
                        }
                    }
                    return s;
                }
            case 2:
                {
                    BaseApplication app = BaseApplication.instance;
                    return BaseApplication.AppAccess.get().getString(R.string.current_epg_info);
                }
            case 3:
                {
                    BaseApplication app = BaseApplication.instance;
                    return BaseApplication.AppAccess.get().getString(R.string.menu_search);
                }
            case 4:
                {
                    boolean debugEnabled = AppFlags.debugEnabled;
                    SecondaryActionConfig rootConfig;
                    // When StudioCache.isDisabled is set the result is null, so callers of this
                    // kind must accept null.
                    if (StudioCache.isDisabled) {
                        rootConfig = null;
                    } else {
                        // Two child configs, each assembled from supplier objects of fixed kinds.
                        // Their array order becomes their order in the list handed to the root
                        // SecondaryActionConfig.
                        ActionConfig[] configs = new ActionConfig[2];
                        LabelSupplier labelSupplier = new LabelSupplier(20);
                        SettingsLabelResolver labelResolver = new SettingsLabelResolver(26);
                        PayloadSupplier payloadSupplier = new PayloadSupplier(24);
                        PlayerOptionsFunction optionsFunction = new PlayerOptionsFunction(14);
                        LabelSupplier labelSupplier1 = new LabelSupplier(22);
                        configs[0] = new ActionConfig(false, labelSupplier, null, labelResolver, payloadSupplier, null,
                                null, null, null, null, null, null, optionsFunction, null, labelSupplier1, null, false,
                                null, false, false, false, false, 8368101);
                        SettingsLabelProvider labelProvider = new SettingsLabelProvider(17);
                        RuleFunctions ruleFunctions = new RuleFunctions(24);
                        SettingsLabelSupplier settingsLabelSupplier = new SettingsLabelSupplier(26);
                        SettingsLabelResolver labelResolver1 = new SettingsLabelResolver(25);
                        PayloadSupplier payloadSupplier1 = new PayloadSupplier(23);
                        configs[1] = new ActionConfig(false, labelProvider, null, ruleFunctions, settingsLabelSupplier,
                                null, null, null, null, null, null, null, labelResolver1, null, payloadSupplier1, null,
                                false, null, false, false, false, false, 8368101);
                        List list = Arrays.asList(configs);
                        PlayerOptionsFunction optionsFunction1 = new PlayerOptionsFunction(13);
                        LabelSupplier labelSupplier2 = new LabelSupplier(21);
                        SettingsLabelProvider labelProvider1 = new SettingsLabelProvider(18);
                        RuleFunctions ruleFunctions1 = new RuleFunctions(25);
                        SettingsLabelSupplier settingsLabelSupplier1 = new SettingsLabelSupplier(27);
                        rootConfig = new SecondaryActionConfig(false, optionsFunction1, null, labelSupplier2,
                                labelProvider1, null, null, null, null, null, null, ruleFunctions1,
                                settingsLabelSupplier1, list, null, null, false, null, false, false, false, false,
                                8374245);
                    }
                    return rootConfig;
                }
            case 5:
                return CharUtils.orEmpty(Settings2.homeSection.getString(true));
            case 6:
                {
                    String s = Closeables.hiddenString(186839667310592L, strArr);
                    Integer integer = R.style.Palette_BlueGrayTransparent;
                    // A label key paired with the Palette_BlueGrayTransparent style resource.
                    return new Pair<>(s, integer);
                }
            case 7:
                return Closeables.hiddenString(146106197475328L, strArr);
            case 8:
                return Closeables.hiddenString(146956600999936L, strArr);
            case 9:
                return Closeables.hiddenString(147051090280448L, strArr);
            case 10:
                return Closeables.hiddenString(147115514789888L, strArr);
            case 11:
                return Closeables.hiddenString(146389665316864L, strArr);
            case 12:
                return Closeables.hiddenString(146806277144576L, strArr);
            case 13:
                {
                    // Six label keys, each mapped to a pair of codec id and string resource. The
                    // ids do not follow label order: 0 auto, 1 hardware, 6 the exo1 hardware
                    // codec, 5 system, 3 VLC software and 4 external.
                    Pair[] pairs = new Pair[6];
                    String s = Closeables.hiddenString(153429116715008L, strArr);
                    Integer integer = 0;
                    Integer integer1 = R.string.settings_codec_auto;
                    Pair pair = new Pair<>(integer, integer1);
                    pairs[0] = new Pair<>(s, pair);
                    String s1 = Closeables.hiddenString(153450591551488L, strArr);
                    Integer integer2 = 1;
                    Integer integer3 = R.string.settings_codec_hard;
                    Pair pair1 = new Pair<>(integer2, integer3);
                    pairs[1] = new Pair<>(s1, pair1);
                    String s3 = Closeables.hiddenString(153472066387968L, strArr);
                    Integer integer4 = 6;
                    Integer integer5 = R.string.hardware_codec_exo1;
                    Pair pair3 = new Pair<>(integer4, integer5);
                    pairs[2] = new Pair<>(s3, pair3);
                    String s4 = Closeables.hiddenString(153493541224448L, strArr);
                    Integer integer6 = 5;
                    Integer integer7 = R.string.cfg_codec_system;
                    Pair pair4 = new Pair<>(integer6, integer7);
                    pairs[3] = new Pair<>(s4, pair4);
                    String s5 = Closeables.hiddenString(153523605995520L, strArr);
                    Integer integer8 = 3;
                    Integer integer9 = R.string.settings_codec_soft_vlc;
                    Pair pair5 = new Pair<>(integer8, integer9);
                    pairs[4] = new Pair<>(s5, pair5);
                    String s6 = Closeables.hiddenString(153562260701184L, strArr);
                    Integer integer10 = 4;
                    Integer integer11 = R.string.settings_codec_external;
                    Pair pair6 = new Pair<>(integer10, integer11);
                    pairs[5] = new Pair<>(s6, pair6);
                    return MapUtils.mapOf(pairs);
                }
            case 14:
                {
                    Lazy deviceApp = DeviceInfo.app;
                    // Leanback devices get one key, all other devices another.
                    return DeviceInfo.isLeanback() ? Closeables.hiddenString(152449864171520L, strArr)
                            : Closeables.hiddenString(152475633975296L, strArr);
                }
            case 15:
                {
                    BaseApplication app = BaseApplication.instance;
                    String string2 = BaseApplication.AppAccess.get().getString(R.string.cfg_video_effect_grain);
                    Closeables.hiddenString(153673929850880L, strArr);
                    return string2;
                }
            case 16:
                return Settings2.values();
            case 17:
                {
                    CopyOnWriteArrayList<NamedItem> listeners = ProfileManager.profiles;
                    // Copies the profiles into a new ArrayList, so the caller holds a snapshot
                    // unaffected by later changes to the shared list.
                    return new ArrayList<>(listeners);
                }
            case 18:
                return Closeables.hiddenString(109319802585088L, strArr);
            case 19:
                {
                    BaseApplication app = BaseApplication.instance;
                    String string3 = BaseApplication.AppAccess.get().getString(R.string.menu_search);
                    Closeables.hiddenString(108675557490688L, strArr);
                    return string3;
                }
            case 20:
                {
                    CategoryType type = CategoryType.Favorite;
                    // Builds a virtual category of type CategoryType.Favorite, titled with the
                    // localized favourite-channels string.
                    String s = Closeables.hiddenString(27367531610112L, strArr);
                    BaseApplication app = BaseApplication.instance;
                    String string = BaseApplication.AppAccess.get().getString(R.string.category_fav_channels);
                    Closeables.hiddenString(27427661152256L, strArr);
                    return new Channel(type, s, string);
                }
            case 21:
                {
                    Provider.ProviderPresets companion = Provider.PRESETS;
                    // Always an empty list.
                    return EmptyLists.EMPTY;
                }
            case 22:
                return Closeables.hiddenString(94029719011328L, strArr);
            case 23:
                // Kinds 23 and 25 both return a newly created default OptionSet.
                return OptionSet.Defaults.create();
            case 24:
                return Provider.PRESETS.getProviders();
            case 25:
                return OptionSet.Defaults.create();
            case 26:
                {
                    TaskScheduler.executor.getClass();
                    TaskScheduler.channelSource.getClass();
                    // Every channel as listed by ChannelQueries.listAll.
                    return ChannelQueries.listAll();
                }
            case 27:
                {
                    Settings2.Companion companion = Settings2.companion;
                    Settings2 setting = Settings2.theme;
                    // Flips the theme setting: it reads the current state, with true passed to
                    // isEnabled, and stores the opposite through Settings2.put.
                    Settings2.put(companion, setting, !setting.isEnabled(true));
                    return Unit.INSTANCE;
                }
            default:
                // Copies the preset providers into a list and sorts it with
                // ProviderMenu.ProviderComparator.
                return ListUtils.sortedWith(ListUtils.toList(Provider.PRESETS.getProviders().values()),
                        new ProviderMenu.ProviderComparator<>());
        }
    }
}
