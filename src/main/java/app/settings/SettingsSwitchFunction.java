/*
 * A settings callback that does many small jobs, chosen by switchingField, for rows of the
 * settings menu. The argument is cast to MenuState before the switch, so every kind needs a
 * MenuState even when it does not read it. Kinds return localized titles, DividerItems,
 * current-value labels, visibility flags, a size list, a clock preview, or an hour choice map.
 * Others change the screen, open a colour picker, or reset the wallpaper.
 */
package app.settings;

import android.app.Activity;
import app.functions.Callback;

import app.channels.Closeables;
import app.core.DeviceInfo;
import app.core.TimeFormats;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.serial.CharUtils;
import app.tasks2.PaletteSelectDialog;
import app.ui.BaseActivity;
import app.units.UnitLabels;
import appnovatica.tv.R;
import com.google.android.gms.internal.play_billing.z5_2;
import player.StringFormat;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity2;
import studio.daldefen.ottnavigator.StudioCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SettingsSwitchFunction implements Callback {
    public final int switchingField;

    public SettingsSwitchFunction(int i) {
        this.switchingField = i;
    }

    @Override // ua.Callback
    public final Object invoke(Object obj) {
        int i = this.switchingField;
        String[] labels = UnitLabels.labels;
        boolean flag = false;
        // The cast runs first for all kinds, so passing anything other than a MenuState or null
        // fails before any case runs.
        MenuState menuState = (MenuState) obj;
        switch (i) {
            case 0:
                Closeables.hiddenString(198071006789632L, labels);
                StudioCache studioCache = StudioCache.INSTANCE;
                // True only when both menu flags are set; if either is false, the result is false.
                return MenuLabelProvider.Flags.enabled && MenuLabelProvider.Flags.available ? true : flag;
            case 1:
                Closeables.hiddenString(198423194107904L, labels);
                // The kind's value is whatever this hiddenString call returns.
                return Closeables.hiddenString(198436079009792L, labels);
            case 2:
                Closeables.hiddenString(198685187112960L, labels);
                Activity activity = menuState.activity;
                BaseActivity baseActivity = null;
                boolean isBaseActivity = activity instanceof BaseActivity;
                // The fullscreen flags are applied only when the menu's activity is a
                // BaseActivity; other activities are left unchanged.
                if (isBaseActivity) {
                    baseActivity = (BaseActivity) activity;
                }
                if (baseActivity != null) {
                    BaseActivity.applyFullscreenFlags(((BaseActivity) activity).getWindow());
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                BaseApplication baseApplication = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.settings_player_pip_position_tl);
            case 4:
                return new app.items.DividerItem(49);
            case 5:
                // Kinds 5, 6, 7, 12 and 13 all return the row's current-value label built from the
                // menu state.
                return MenuLabelProvider.valueLabel(menuState);
            case 6:
                return MenuLabelProvider.valueLabel(menuState);
            case 7:
                return MenuLabelProvider.valueLabel(menuState);
            case 8:
                return new app.items.DividerItem(51);
            case 9:
                BaseApplication baseApplication2 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.pos_center_center);
            case 10:
                BaseApplication baseApplication3 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.pos_center_right);
            case 11:
                BaseApplication baseApplication4 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.cfg_touch_control);
            case 12:
                return MenuLabelProvider.valueLabel(menuState);
            case 13:
                return MenuLabelProvider.valueLabel(menuState);
            case 14:
                // Visible only outside TV mode.
                return Boolean.valueOf(!menuState.isTvMode);
            case 15:
                BaseApplication baseApplication5 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.use_always_if_possible);
            case 16:
                // A fixed list of three size names in this order.
                return Arrays.asList("Small", "Huge", "Giant");
            case 17:
                // The divider's argument follows the clock setting: 97 for the 12-hour clock and
                // 98 for the 24-hour clock.
                return new app.items.DividerItem(AppSettings.use12HourClock.getBoolean(true) ? 97 : 98);
            case 18:
                BaseApplication baseApplication6 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.text_color);
            case 19:
                BaseApplication baseApplication7 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.fine_tune_text_for_fields);
            case 20:
                // The palette dialog gets a kind-3 DialogCallback on the same menu state, so the
                // pick goes back to this menu.
                new PaletteSelectDialog(AppSettings.paletteSetting, new DialogCallback(menuState, 3), 7).onShow(menuState.activity);
                return kotlin.Unit.INSTANCE;
            case 21:
                return new app.items.DividerItem(73);
            case 22:
                CopyOnWriteArrayList<String> recentColors = SubtitleColors.recentColors;
                Activity activity2 = menuState.activity;
                BaseApplication baseApplication8 = BaseApplication.instance;
                // The picker is titled with the text-colour label, writes to the textColor
                // setting, and is given the menu's onConfirm.
                SubtitleColors.pick(activity2, BaseApplication.AppAccess.get().getString(R.string.text_color), DisplaySettings.textColor, menuState.onConfirm);
                return kotlin.Unit.INSTANCE;
            case 23:
                BaseApplication baseApplication9 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.settings_font_style);
            case 24:
                // True when the menu state has no negative offset.
                return Boolean.valueOf(!menuState.hasNegativeOffset);
            case 25:
                // True only when the menu is not ready and the build is not a debug build; in all
                // other cases it is false.
                if (!menuState.isReady) {
                    app.lang.Lazy lazy = DeviceInfo.app;
                    if (!DeviceInfo.isDebugBuild()) {
                        flag = true;
                    }
                }
                return Boolean.valueOf(flag);
            case 26:
                if (AppSettings.use12HourClock.getBoolean(true)) {
                    app.lang.Lazy timeSync = NetworkUtils.timeSync;
                    // The stored offset is added to the current time before formatting, so the
                    // preview shows the adjusted clock in the chosen 12- or 24-hour style.
                    return TimeFormats.formatHourMinute(System.currentTimeMillis() + NetworkUtils.lastErrorTime, true);
                }
                app.lang.Lazy timeSync2 = NetworkUtils.timeSync;
                return TimeFormats.formatHourMinute(System.currentTimeMillis() + NetworkUtils.lastErrorTime, false);
            case 27:
                BaseApplication baseApplication10 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.wallpaper);
            case 28:
                // Both wallpaper settings are cleared together, index to -1 and source to null, so
                // neither is left pointing at the old wallpaper.
                DisplaySettings.wallpaperIndex.setValue(-1);
                DisplaySettings.wallpaperSource.setValue(null);
                boolean initialized = UiHelper.isInitialized;
                // A refresh happens only if a main controller is found for the activity; otherwise
                // the settings change and nothing is redrawn now.
                MainActivity2 mainController = UiHelper.getMainController(menuState.activity);
                if (mainController != null) {
                    mainController.refresh();
                }
                return kotlin.Unit.INSTANCE;
            // Covers kind 29 and above and any negative kind: it builds the hour choice map.
            default:
                BaseApplication baseApplication11 = BaseApplication.instance;
                String string = BaseApplication.AppAccess.get().getString(R.string.btn_provider_deactivate);
                // The first character of the deactivate label is title-cased when it is lower
                // case; an empty label is left as it is.
                if (string.length() > 0) {
                    StringBuilder sb = new StringBuilder();
                    char charAt = string.charAt(0);
                    string = z5_2.k(sb,
                            Character.isLowerCase(charAt) ? CharUtils.titlecase(charAt, Locale.getDefault())
                            : String.valueOf(charAt), string, 1);
                }
                // The empty key carries the deactivate label, so the first choice means off, not
                // an hour count.
                Map singletonMap = Collections.singletonMap("", string);
                // Hours run from 1 to 12 in steps of 1, both ends included, giving twelve entries
                // after the off choice.
                app.ranges.IntProgression hourRange = new app.ranges.IntProgression(1, 12, 1);
                ArrayList arrayList = new ArrayList<>(app.collections.CollectionUtils.collectionSize(hourRange));
                Iterator it = hourRange.iterator();
                while (((ab.NumberIterator) it).hasMore) {
                    int intValue = ((ab.NumberIterator) it).nextInt();
                    String valueOf = String.valueOf(intValue);
                    BaseApplication baseApplication12 = BaseApplication.instance;
                    // Each hour's key is its number as text and its label is that number, a space,
                    // then the hours word; for 3 the key is "3" and the label is "3 " followed by
                    // the hours string.
                    android.support.v4.media.a_2.o(valueOf,
                            StringFormat.concat(intValue, " ", BaseApplication.AppAccess.get().getString(R.string.hours)),
                            arrayList);
                }
                // The off entry comes first, followed by the hour entries from 1 to 12.
                return app.collections.MapUtils.plus(singletonMap, arrayList);
        }
    }
}
