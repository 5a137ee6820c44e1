/*
 * Like LabelFunction, one Callback class whose selector, fixed at construction, picks what invoke
 * returns for a settings entry. The results are localized labels, literal key captions, a
 * build-type flag, divider items, or a map of interval choices. Every call first reads
 * UnitLabels.labels, and a few cases pass it to Closeables.hiddenString before and after their
 * resource lookup. Selectors 0 to 28 have their own cases, and any other value returns the network
 * label from the default branch.
 */
package app.settings;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import app.channels.Closeables;
import app.core.DeviceInfo;
import app.units.UnitLabels;
import app.lang.Lazy;
import app.collections.CapacityUtils;
import app.collections.CollectionUtils;
import app.collections.MapUtils;
import app.items.DividerItem;
import appnovatica.tv.R;
import player.StringFormat;
import studio.daldefen.ottnavigator.BaseApplication;
import app.functions.Callback;

public final class OptionsFunction implements Callback {
    public final int selector;

    public OptionsFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object receiverObject) {
        // This is read on every call whatever the selector, though only cases 0 and 28 and the
        // default branch pass it on.
        String[] strArr = UnitLabels.labels;
        Object str = null;
        switch (this.selector) {
            case 0:
                SettingsCallContext item = (SettingsCallContext) receiverObject;
                Closeables.hiddenString(142025978544128L, strArr);
                str = BaseApplication.AppAccess.get().getString(R.string.cfg_list_ch_no_country);
                Closeables.hiddenString(142043158413312L, strArr);
                return str;
            case 1:
                SettingsCallContext item2 = (SettingsCallContext) receiverObject;
                // Cases 1, 3, 4, 5, 11, 13, 15, 19, 21 and 23 all return a new DividerItem(47), a
                // fresh instance on each call.
                return new DividerItem(47);
            case 2:
                SettingsCallContext dialog = (SettingsCallContext) receiverObject;
                Lazy lazy = DeviceInfo.app;
                // Returns true in release builds and false in debug builds, and case 14 repeats
                // the same check.
                return !DeviceInfo.isDebugBuild();
            case 3:
                SettingsCallContext item3 = (SettingsCallContext) receiverObject;
                return new DividerItem(47);
            case 4:
                SettingsCallContext item4 = (SettingsCallContext) receiverObject;
                return new DividerItem(47);
            case 5:
                SettingsCallContext item5 = (SettingsCallContext) receiverObject;
                return new DividerItem(47);
            case 6:
                // Cases 6, 7, 8 and 18 leave the label to SettingsHelper.labelFor, with the
                // receiver cast to SettingsCallContext.
                return SettingsHelper.labelFor((SettingsCallContext) receiverObject);
            case 7:
                return SettingsHelper.labelFor((SettingsCallContext) receiverObject);
            case 8:
                return SettingsHelper.labelFor((SettingsCallContext) receiverObject);
            case 9:
                // Cases 9, 10, 12, 17, 20 and 22 return literal text without any cast, so they
                // accept any receiver and involve no resource lookup.
                return "F1";
            case 10:
                return "F5";
            case 11:
                SettingsCallContext item6 = (SettingsCallContext) receiverObject;
                return new DividerItem(47);
            case 12:
                return "F8";
            case 13:
                SettingsCallContext item7 = (SettingsCallContext) receiverObject;
                return new DividerItem(47);
            case 14:
                SettingsCallContext dialog2 = (SettingsCallContext) receiverObject;
                Lazy lazy2 = DeviceInfo.app;
                return !DeviceInfo.isDebugBuild();
            case 15:
                SettingsCallContext item8 = (SettingsCallContext) receiverObject;
                return new DividerItem(47);
            case 16:
                SettingsCallContext item9 = (SettingsCallContext) receiverObject;
                str = BaseApplication.AppAccess.get().getString(R.string.select_preset);
                return str;
            case 17:
                return "\ud83c\udd97 ← ↑ → ↓";
            case 18:
                return SettingsHelper.labelFor((SettingsCallContext) receiverObject);
            case 19:
                SettingsCallContext item10 = (SettingsCallContext) receiverObject;
                return new DividerItem(47);
            case 20:
                return "F3";
            case 21:
                SettingsCallContext item11 = (SettingsCallContext) receiverObject;
                return new DividerItem(47);
            case 22:
                return "\ud83d\udd0e Search";
            case 23:
                SettingsCallContext item12 = (SettingsCallContext) receiverObject;
                return new DividerItem(47);
            case 24:
                SettingsCallContext item13 = (SettingsCallContext) receiverObject;
                str = BaseApplication.AppAccess.get().getString(R.string.ch_man_restrict_access);
                return str;
            case 25:
                SettingsCallContext item14 = (SettingsCallContext) receiverObject;
                // Keys are minute counts as strings and values are the count plus the minutes
                // label, e.g. 15 gives key "15" and value "15 " followed by that label.
                Iterable minuteValues = Arrays.asList(1, 2, 5, 10, 15, 20, 30, 40, 50, 60, 80, 100, 120, 150);
                // initial capacity derived from the entry count, never below 16
                int minuteCapacity = CapacityUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(minuteValues));
                // LinkedHashMap keeps insertion order, so the minute choices stay in the ascending
                // order of the list.
                Map map = new LinkedHashMap(minuteCapacity < 16 ? 16 : minuteCapacity);
                for (Object value : minuteValues) {
                    map.put(((Integer) value).toString(), ((Integer) value).toString() + " " + BaseApplication.AppAccess.get().getString(R.string.minutes));
                }
                Iterable hourValues = Arrays.asList(3, 4, 5, 6, 7, 8, 9, 10, 11, 12);
                int hourCapacity = CapacityUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(hourValues));
                Map map2 = new LinkedHashMap(hourCapacity >= 16 ? hourCapacity : 16);
                for (Object value : hourValues) {
                    // Hour choices are keyed in minutes as well: 3 gives key "180" with value "3 "
                    // plus the hours label, up to 12, which gives "720".
                    map2.put(String.valueOf(((Integer) value).intValue() * 60), String.valueOf(((Integer) value).intValue()) + " " + BaseApplication.AppAccess.get().getString(R.string.hours));
                }
                // The minute keys end at 150 and the hour keys start at 180, so no key appears in
                // both maps and the merge loses no entry.
                return MapUtils.plus(map, map2);
            case 26:
                SettingsCallContext item15 = (SettingsCallContext) receiverObject;
                str = BaseApplication.AppAccess.get().getString(R.string.settings_extended);
                return str;
            case 27:
                SettingsCallContext dialog3 = (SettingsCallContext) receiverObject;
                // The label puts the sort-order prompt, a colon and space, and the alphabetical
                // option label in that order.
                str = StringFormat.concat(BaseApplication.AppAccess.get().getString(R.string.select_sort_order), ": ", BaseApplication.AppAccess.get().getString(R.string.sort_order_abc));
                return str;
            case 28:
                SettingsCallContext item16 = (SettingsCallContext) receiverObject;
                Closeables.hiddenString(197491186204672L, strArr);
                str = BaseApplication.AppAccess.get().getString(R.string.device_type);
                Closeables.hiddenString(197508366073856L, strArr);
                return str;
            default:
                // Any selector outside 0 to 28, negative ones included, ends here.
                SettingsCallContext item17 = (SettingsCallContext) receiverObject;
                Closeables.hiddenString(198178380972032L, strArr);
                str = BaseApplication.AppAccess.get().getString(R.string.cfg_network);
                Closeables.hiddenString(198195560841216L, strArr);
                return str;
        }
    }
}
