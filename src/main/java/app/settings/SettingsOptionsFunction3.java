/*
 * A callback whose kind, fixed at construction, selects which settings-menu value invoke returns.
 * The values are titles read from string resources, option maps from a stored key to a display
 * label, visibility booleans taken from the MenuState argument and global flags, divider items,
 * and two actions that close or start an activity. The argument is cast to MenuState before the
 * switch, so every kind needs either null or a MenuState. Kinds that read its fields also need it
 * to be non-null.
 */
package app.settings;

import app.functions.Callback;

import android.content.Intent;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import appnovatica.tv.R;
import kotlin.Lazy;
import app.lang.Pair;
import kotlin.Unit;
import app.collections.MapUtils;
import kotlin.jvm.functions.Function1;
import app.util.ObjectUtils;
import player.StringFormat;
import app.core.DeviceInfo;
import app.channels.ActivityCloser;
import app.actions.ProviderFlags;
import app.channels.Closeables;
import app.units.UnitLabels;
import app.items.DividerItem;
import vlc.AppContext;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;

/**
 * One instance per menu element is expected, each built with a different kind. The instance holds
 * no other state, so it can be invoked repeatedly with the same effect for the same global state.
 */
public final class SettingsOptionsFunction3 implements Callback {
    /**
     * Chooses the switch branch. Values 0 to 28 have their own cases, and any other value,
     * including negatives, falls to the default.
     */
    public final int kind;

    public SettingsOptionsFunction3(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        String[] strArr = UnitLabels.labels;
        // A non-MenuState argument throws ClassCastException here even for kinds that ignore it,
        // such as 0 or 7.
        MenuState it = (MenuState) obj;
        switch (i) {
            case 0:
                return Integer.valueOf(239);
            case 1:
                BaseApplication baseApplication = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.cfg_prov_categories_merge);
            case 2:
                BaseApplication baseApplication1 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.settings_codec);
            case 3:
                BaseApplication baseApplication2 = BaseApplication.instance;
                Pair[] pairs = {
                        new Pair("1", BaseApplication.AppAccess.get().getString(R.string.no)),
                        new Pair("2", BaseApplication.AppAccess.get().getString(R.string.profile_speed_q)),
                        new Pair("3", BaseApplication.AppAccess.get().getString(R.string.profile_middle_q)),
                        new Pair("4", BaseApplication.AppAccess.get().getString(R.string.profile_high_q))};
                // The keys are the strings "1" to "4", so the stored setting holds a key and not
                // the translated label.
                return MapUtils.mapOf(pairs);
            case 4:
                // Each value is a Pair whose second element is a string resource id used as the
                // label.
                Map entries = Settings2.Store.codecOptions();
                ArrayList arrayList = new ArrayList(entries.size());
                for (Map.Entry next : (Set<Map.Entry>) entries.entrySet()) {
                    Object key = next.getKey();
                    int labelId = ((Number) ((Pair) next.getValue()).getSecond()).intValue();
                    String label;
                    // An id of 0 means the entry has no label, and it maps to an empty string
                    // without a resource lookup.
                    if (labelId == 0) {
                        label = "";
                    } else {
                        BaseApplication baseApplication9 = BaseApplication.instance;
                        label = BaseApplication.AppAccess.get().getString(labelId);
                    }
                    arrayList.add(new Pair(key, label));
                }
                // Copies matching entries in their original order, so the result keeps the order
                // in which codecOptions listed them.
                ArrayList filtered = new ArrayList();
                int size = arrayList.size();
                int index = 0;
                while (index < size) {
                    Object element = arrayList.get(index);
                    index++;
                    // the VLC entry is only offered when it is available
                    if (ObjectUtils.areEqual(((Pair) element).getFirst(), "soft_vlc") && !AppContext.isEnabled()) {
                        continue;
                    }
                    filtered.add(element);
                }
                // Filtering happens after labels are resolved, so a skipped entry still costs one
                // label lookup.
                return MapUtils.toMap(filtered);
            case 5:
                // The entry is visible only when the menu state has no negative offset.
                return Boolean.valueOf(!it.hasNegativeOffset);
            case 6:
                BaseApplication baseApplication3 = BaseApplication.instance;
                Pair[] pairs2 = {
                        new Pair("-1", BaseApplication.AppAccess.get().getString(R.string.selection_bitrate_lowest)),
                        new Pair("0", BaseApplication.AppAccess.get().getString(R.string.auto_detected)),
                        new Pair("1", BaseApplication.AppAccess.get().getString(R.string.selection_bitrate_highest))};
                return MapUtils.mapOf(pairs2);
            case 7:
                return new DividerItem(72);
            case 8:
                // Compares the stored build value against 70. For example, 70 gives true and 71
                // gives false.
                return Boolean.valueOf(AppSettings.buildInfo.getInt() <= 70);
            case 9:
                // Keys start at -1 and advance by 1 through the progression.
                app.ranges.IntProgression range = new app.ranges.IntProgression(-1, 20, 1);
                int capacity = ia.y_2.I(ia.k_2.H(range));
                // The computed capacity is raised to at least 16 before it sizes the map.
                int initialCapacity = capacity < 16 ? 16 : capacity;
                // A LinkedHashMap keeps insertion order, so the choices appear as -1, 0, 1, 2 and
                // so on.
                Map map = new LinkedHashMap<>(initialCapacity);
                Iterator iterator = range.iterator();
                // -1 means auto detection, 0 means none, other values stand for themselves
                while (((app.ranges.IntRangeIterator) iterator).hasNext) {
                    int value = ((app.ranges.IntRangeIterator) iterator).nextInt();
                    Pair entry;
                    // For example, 5 becomes ("5", "5"), 0 becomes ("0", the "no" label) and -1
                    // becomes ("-1", the auto-detected label).
                    if (value != -1) {
                        if (value != 0) {
                            entry = new Pair<>(String.valueOf(value), String.valueOf(value));
                        } else {
                            BaseApplication baseApplication10 = BaseApplication.instance;
                            entry = new Pair<>("0", BaseApplication.AppAccess.get().getString(R.string.no));
                        }
                    } else {
                        BaseApplication baseApplication11 = BaseApplication.instance;
                        entry = new Pair<>("-1", BaseApplication.AppAccess.get().getString(R.string.auto_detected));
                    }
                    map.put(entry.getFirst(), entry.getSecond());
                }
                return map;
            case 10:
                BaseApplication baseApplication4 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.current_epg_info);
            case 11:
                return new DividerItem(68);
            case 12:
                BaseApplication baseApplication5 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.clear_downloaded_data);
            case 13:
                // All four conditions must hold: the global flag is enabled, the state is not
                // restricted, the screen is wide, and the ads setting is enabled.
                return Boolean.valueOf(MenuLabelProvider.flags.enabled && !it.restricted && it.wideScreen && AppSettings.adsEnabled.isEnabled());
            case 14:
                BaseApplication baseApplication12 = BaseApplication.instance;
                return StringFormat.format(R.string.user_epg_sources, " (xml, xml.gz)");
            case 15:
                return Boolean.valueOf(!it.tvMode);
            case 16:
                // A wide, restricted screen with an active trial hides the entry. Any other wide
                // screen depends on the offset, and a narrow screen always shows it.
                if (it.wideScreen) {
                    if (it.restricted) {
                        BaseApplication baseApplication13 = BaseApplication.instance;
                        if (BaseApplication.AppAccess.get().isTrialActive()) {
                            return Boolean.FALSE;
                        }
                    }
                    boolean debugEnabled = AppFlags.debugEnabled;
                    return Boolean.valueOf(!it.hasNegativeOffset);
                }
                return Boolean.TRUE;
            case 17:
                Closeables.hiddenString(144010253434880L, strArr);
                return new DividerItem(15);
            case 18:
                Closeables.hiddenString(144482699837440L, strArr);
                // This is an action rather than a value: it closes the menu's activity and returns
                // Unit.
                ActivityCloser.closeActivity(it.activity);
                return Unit.INSTANCE;
            case 19:
                Closeables.hiddenString(144697448202240L, strArr);
                return new DividerItem(40);
            case 20:
                Closeables.hiddenString(142648748802048L, strArr);
                // Builds a diagnostic text: device, model, manufacturer, SDK level and variant are
                // joined by slashes, then the provider description follows, then a newline and the
                // licence info.
                String str = Build.DEVICE;
                String str2 = Build.MODEL;
                String str3 = Build.MANUFACTURER;
                int i2 = Build.VERSION.SDK_INT;
                BaseApplication baseApplication6 = BaseApplication.instance;
                String channel = BaseApplication.AppAccess.get().getVariant();
                // When StudioCache is disabled, the premium manager is not consulted and a fixed
                // hidden string takes its place.
                String info = StudioCache.isDisabled ? Closeables.hiddenString(142661633703936L, strArr) : BaseApplication.AppAccess.get().premiumManager.info();
                // For example, on SDK 30 the fourth slash-separated field is "30", and the info
                // text always starts on the second line.
                return "" + str + "/" + str2 + "/" + str3 + "/" + i2 + "/" + channel + ProviderFlags.describe() + "\n" + info;
            case 21:
                Closeables.hiddenString(143426137882624L, strArr);
                BaseApplication baseApplication7 = BaseApplication.instance;
                String settingsTitle = BaseApplication.AppAccess.get().getString(R.string.menu_settings);
                Closeables.hiddenString(143443317751808L, strArr);
                // The resource title is prefixed with the literal word "Android".
                return "Android " + settingsTitle;
            case 22:
                Closeables.hiddenString(145741125255168L, strArr);
                BaseApplication baseApplication8 = BaseApplication.instance;
                String splitTitle = BaseApplication.AppAccess.get().getString(R.string.atv_split_to_different_channels);
                Closeables.hiddenString(145758305124352L, strArr);
                return splitTitle;
            case 23:
                Closeables.hiddenString(142678813573120L, strArr);
                // True only when StudioCache is neither disabled nor marked secondary.
                return Boolean.valueOf(!StudioCache.isDisabled && !StudioCache.isSecondary);
            case 24:
                Closeables.hiddenString(143533512065024L, strArr);
                // The string returned by hiddenString is used as the Intent action. The call
                // throws if no activity handles that action, and Unit is returned only after it
                // succeeds.
                it.activity.startActivity(new Intent(Closeables.hiddenString(143546396966912L, strArr)));
                return Unit.INSTANCE;
            case 25:
                BaseApplication baseApplication14 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.provider_field_login);
            case 26:
                Lazy lazy = DeviceInfo.app;
                // Shown only in non-debug builds.
                return Boolean.valueOf(!DeviceInfo.isDebugBuild());
            case 27:
                // Requires both the global visible flag and a ready menu state.
                return Boolean.valueOf(MenuLabelProvider.flags.visible && it.ready);
            case 28:
                return new DividerItem(73);
            default:
                // Any kind not matched above, such as 29 or -1, yields 1103.
                return Integer.valueOf(1103);
        }
    }
}
