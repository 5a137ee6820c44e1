/*
 * Implements one callback whose behaviour is chosen by the integer kind fixed at construction, and
 * invoke switches on it for every call. Most branches cast the argument to SettingsCallContext and
 * return a value for a settings row: a DividerItem with a fixed number, a localized string from
 * BaseApplication.AppAccess, or a map from stored setting keys to display labels for a choice
 * list. Other branches act instead: they run a confirm action, apply a timeout or font weight and
 * show a restart notice, or open a palette dialog, then return Unit. Branches 24, 25, 26 and
 * default expect other argument types, so the caller must pass the type that matches the kind.
 */
package app.settings;

import android.app.Activity;

import com.google.android.gms.internal.play_billing.z5_2;

import app.channels.Closeables;
import app.channels.TaskScheduler;
import app.channels.ActivityCloser;
import app.channels.PlaybackEvents;
import app.core.UiHelper;
import app.serial.CharUtils;
import app.tasks2.PaletteSelectDialog;
import app.ui.BaseActivity;
import app.ui.LauncherPanel;
import app.units.UnitLabels;
import appnovatica.tv.R;
import player.StringFormat;
import app.lang.Pair;
import kotlin.Unit;
import app.collections.CapacityUtils;
import app.collections.CollectionUtils;
import app.collections.ListUtils;
import app.collections.MapUtils;
import app.items.DividerItem;
import app.actions.ProviderFlags;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Instances carry no state besides kind, so one instance can be reused freely; passing an argument
 * whose type does not match the kind's cast throws ClassCastException.
 */
public final class OptionsInvoker implements Callback {
    /**
     * Selects the branch in invoke: 0 through 28 have their own cases, and any other value falls
     * to default, which expects a LauncherPanel.ItemView.
     */
    public final int kind;

    public OptionsInvoker(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object value) {
        // Only case 28 and default assign this; in every other case it stays false, and those two
        // branches return false unless all their conditions hold.
        boolean result = false;
        switch (this.kind) {
            case 0:
                SettingsCallContext it = (SettingsCallContext) value;
                return new DividerItem(50);
            case 1:
                SettingsCallContext it2 = (SettingsCallContext) value;
                return BaseApplication.AppAccess.get().getString(R.string.pos_center_left);
            case 2:
                SettingsCallContext it3 = (SettingsCallContext) value;
                return BaseApplication.AppAccess.get().getString(R.string.pos_center_center);
            case 3:
                SettingsCallContext it4 = (SettingsCallContext) value;
                return new DividerItem(49);
            case 4:
                SettingsCallContext it5 = (SettingsCallContext) value;
                return MenuLabelProvider.getLabel(it5);
            case 5:
                SettingsCallContext it6 = (SettingsCallContext) value;
                return new DividerItem(49);
            case 6:
                SettingsCallContext it7 = (SettingsCallContext) value;
                return new DividerItem(48);
            case 7:
                SettingsCallContext it8 = (SettingsCallContext) value;
                // Keys are the values stored for the setting ("no", "top", "bottom") and the
                // values are the localized labels shown for them.
                return MapUtils.mapOf(new Pair("no", BaseApplication.AppAccess.get().getString(R.string.do_not_show)), new Pair("top", BaseApplication.AppAccess.get().getString(R.string.on_top)), new Pair("bottom", BaseApplication.AppAccess.get().getString(R.string.on_bottom)));
            case 8:
                // onConfirm is optional; when it is null nothing runs, but Unit is still returned
                // so callers see the same result either way.
                Function0<Unit> action = ((SettingsCallContext) value).onConfirm;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            case 9:
                SettingsCallContext it9 = (SettingsCallContext) value;
                return MapUtils.mapOf(new Pair("Small", BaseApplication.AppAccess.get().getString(R.string.font_size_sm)), new Pair("Normal", BaseApplication.AppAccess.get().getString(R.string.text_normal)), new Pair("Large", BaseApplication.AppAccess.get().getString(R.string.font_size_lr)), new Pair("Huge", BaseApplication.AppAccess.get().getString(R.string.font_size_hg)), new Pair("Giant", BaseApplication.AppAccess.get().getString(R.string.font_size_gi)));
            case 10:
                SettingsCallContext it10 = (SettingsCallContext) value;
                StudioCache studioCache = StudioCache.INSTANCE;
                // The preference is read as a long and narrowed to int before it is stored in the
                // shared StudioCache field, so a value outside int range would wrap.
                studio.daldefen.ottnavigator.StudioCache.timeoutSeconds = (int) AppSettings.timeoutPref.getLong(true);
                boolean uiReady = UiHelper.ready;
                z5_2.m(R.string.feature_requires_restart, it10.activity, null);
                return Unit.INSTANCE;
            case 11:
                SettingsCallContext it11 = (SettingsCallContext) value;
                Activity activity = it11.activity;
                // Activities that are not a BaseActivity skip applying the font weight but still
                // go on to the restart call below.
                BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
                if (baseActivity != null) {
                    baseActivity.applyFontWeight();
                }
                boolean uiReady2 = UiHelper.ready;
                z5_2.m(R.string.feature_requires_restart, it11.activity, null);
                return Unit.INSTANCE;
            case 12:
                SettingsCallContext it12 = (SettingsCallContext) value;
                new PaletteSelectDialog(null, null, 27).onShow(it12.activity);
                return Unit.INSTANCE;
            case 13:
                SettingsCallContext it13 = (SettingsCallContext) value;
                return new DividerItem(34);
            case 14:
                SettingsCallContext it14 = (SettingsCallContext) value;
                return new DividerItem(95);
            case 15:
                SettingsCallContext it15 = (SettingsCallContext) value;
                return new DividerItem(70);
            case 16:
                SettingsCallContext it16 = (SettingsCallContext) value;
                // The list runs downward from 100 to 0 in steps of 10, and LinkedHashMap keeps
                // insertion order, so the choices appear from 100% down; for example 70 becomes
                // key "70" with label "70%".
                Iterable percents = Arrays.asList(100, 90, 80, 70, 60, 50, 40, 30, 20, 10, 0);
                int capacity = CapacityUtils.mapCapacity(CollectionUtils.sizeOf(percents));
                // The computed capacity is never below 16; with these 11 entries the floor applies
                // whenever mapCapacity returns less than 16.
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                Iterator iterator = percents.iterator();
                while (iterator.hasNext()) {
                    int percent = ((Number) iterator.next()).intValue();
                    linkedHashMap.put(String.valueOf(percent), percent + "%");
                }
                return linkedHashMap;
            case 17:
                SettingsCallContext it18 = (SettingsCallContext) value;
                return BaseApplication.AppAccess.get().getString(R.string.settings_extended);
            case 18:
                SettingsCallContext it19 = (SettingsCallContext) value;
                // Each random entry is suffixed with the current theme's name, or nothing when unset
                String randomAll = BaseApplication.AppAccess.get().getString(R.string.random_choice);
                // ThemeData.current() is fetched again for each of the four labels, and each fetch
                // falls back to an empty name when the theme or its displayName is null.
                ThemeData theme1 = ThemeData.current();
                String themeName1;
                if (theme1 == null || (themeName1 = theme1.displayName) == null) {
                    themeName1 = "";
                }
                // The result is the localized random label, the bracketed style list, a newline,
                // then the current theme name, so with no current theme the label ends in the
                // newline.
                String labelAll = StringFormat.concat(randomAll, " [Solid, Glass, Transparent]\n", themeName1);
                String randomSolid = BaseApplication.AppAccess.get().getString(R.string.random_choice);
                ThemeData theme2 = ThemeData.current();
                String themeName2;
                if (theme2 == null || (themeName2 = theme2.displayName) == null) {
                    themeName2 = "";
                }
                String labelSolid = StringFormat.concat(randomSolid, " [Solid]\n", themeName2);
                String randomGlass = BaseApplication.AppAccess.get().getString(R.string.random_choice);
                ThemeData theme3 = ThemeData.current();
                String themeName3;
                if (theme3 == null || (themeName3 = theme3.displayName) == null) {
                    themeName3 = "";
                }
                String labelGlass = StringFormat.concat(randomGlass, " [Glass]\n", themeName3);
                String randomTransparent = BaseApplication.AppAccess.get().getString(R.string.random_choice);
                ThemeData theme4 = ThemeData.current();
                String themeName4 = "";
                if (theme4 != null && theme4.displayName != null) {
                    themeName4 = theme4.displayName;
                }
                String labelTransparent = StringFormat.concat(randomTransparent, " [Transparent]\n", themeName4);
                // These four fixed keys ("rnd", "rnds", "rndg", "rndt") are the stored values for
                // random picks across all styles or a single style.
                Map randomChoices = MapUtils.mapOf(new Pair("rnd", labelAll), new Pair("rnds", labelSolid), new Pair("rndg", labelGlass), new Pair("rndt", labelTransparent));
                Iterable themes = (Iterable) ThemeData.allThemes.getValue();
                int themeCapacity = CapacityUtils.mapCapacity(CollectionUtils.sizeOf(themes));
                if (themeCapacity < 16) {
                    themeCapacity = 16;
                }
                // Sized from the theme count with the same floor of 16 used for the percentage
                // map.
                LinkedHashMap linkedHashMap2 = new LinkedHashMap(themeCapacity);
                Iterator themeIterator = themes.iterator();
                while (themeIterator.hasNext()) {
                    ThemeData themeData = (ThemeData) themeIterator.next();
                    // Each theme maps its key to its displayName; if two themes share a key, the
                    // later displayName replaces the earlier one while the entry keeps its first
                    // position.
                    linkedHashMap2.put(themeData.key, themeData.displayName);
                }
                // The returned map combines the four random entries with one entry per theme from
                // allThemes.
                return MapUtils.merge(randomChoices, linkedHashMap2);
            case 19:
                SettingsCallContext it21 = (SettingsCallContext) value;
                return BaseApplication.AppAccess.get().getString(R.string.cfg_time_imp);
            case 20:
                SettingsCallContext it22 = (SettingsCallContext) value;
                return BaseApplication.AppAccess.get().getString(R.string.settings_font_style);
            case 21:
                SettingsCallContext it23 = (SettingsCallContext) value;
                return new DividerItem(36);
            case 22:
                SettingsCallContext it24 = (SettingsCallContext) value;
                return new DividerItem(61);
            case 23:
                SettingsCallContext it25 = (SettingsCallContext) value;
                return new DividerItem(38);
            case 24:
                Object obj = value;
                String[] labels = UnitLabels.labels;
                Closeables.hiddenString(190103842455552L, labels);
                String label;
                // An Integer argument is treated as a string resource id; 0 selects a fixed label
                // instead of a lookup, and any non-Integer is shown through toString with no
                // capitalization.
                if (obj instanceof Integer) {
                    int resId = ((Number) obj).intValue();
                    if (resId == 0) {
                        label = Closeables.hiddenString(190116727357440L, labels);
                    } else {
                        label = BaseApplication.AppAccess.get().getString(resId);
                        Closeables.hiddenString(190121022324736L, labels);
                    }
                    // An empty label is returned unchanged. Otherwise only the first character is
                    // changed, and only when it is lowercase, using CharUtils.titlecase with the
                    // default locale; for example "audio" becomes "Audio" while "Audio" stays as
                    // it is.
                    if (label.length() > 0) {
                        StringBuilder sb = new StringBuilder();
                        char first = label.charAt(0);
                        String head;
                        if (Character.isLowerCase(first)) {
                            Locale locale = Locale.getDefault();
                            Closeables.hiddenString(190185446834176L, labels);
                            head = CharUtils.titlecase(first, locale);
                        } else {
                            head = String.valueOf(first);
                        }
                        sb.append((Object) head);
                        // The rest of the label after the first character is appended unchanged,
                        // so only one character is ever recased.
                        String rest = label.substring(1);
                        Closeables.hiddenString(190254166310912L, labels);
                        label = sb.append(rest).toString();
                    }
                } else {
                    label = obj.toString();
                }
                return label;
            case 25:
                LauncherPanel.ItemOverride it26 = (LauncherPanel.ItemOverride) value;
                String[] labels2 = UnitLabels.labels;
                // Builds three parts: the override key, one of three fixed labels for enabled
                // being null, TRUE, or FALSE, and the order, or a fixed label when order is null.
                Object[] parts = {it26.key, it26.enabled == null ? Closeables.hiddenString(110539573297152L, labels2) : it26.enabled.equals(Boolean.TRUE) ? Closeables.hiddenString(110548163231744L, labels2) : Closeables.hiddenString(110556753166336L, labels2), it26.order == null ? Closeables.hiddenString(110565343100928L, labels2) : it26.order};
                // The three parts are joined in that order with a fixed separator into one summary
                // string.
                return ListUtils.joinToString(Arrays.asList(parts), Closeables.hiddenString(110573933035520L, labels2), null, null, null, 62);
            case 26:
                ((PlaybackEvents.Listener) value).handle();
                return Unit.INSTANCE;
            case 27:
                SettingsCallContext it27 = (SettingsCallContext) value;
                String[] labels3 = UnitLabels.labels;
                Closeables.hiddenString(105750684762112L, labels3);
                String string = BaseApplication.AppAccess.get().getString(R.string.player_select_screen_main);
                Closeables.hiddenString(105767864631296L, labels3);
                return string;
            case 28:
                SettingsCallContext it28 = (SettingsCallContext) value;
                Closeables.hiddenString(105643310579712L, UnitLabels.labels);
                // Returns true only when MenuLabelProvider.Status.ready is set and
                // StudioCache.activeSession holds no session; if either check fails, the result
                // stays false.
                if (MenuLabelProvider.Status.ready) {
                    if (StudioCache.activeSession.get() == null) {
                        result = true;
                    }
                }
                return result;
            default:
                LauncherPanel.ItemView itemView = (LauncherPanel.ItemView) value;
                // All four must hold: the VOD feature is enabled, bit 128 of ProviderFlags.flags
                // is set, and both the VOD and VOD catalog preferences are true; otherwise false
                // is returned without touching the cached flag.
                if (studio.daldefen.ottnavigator.MainActivity2.AppFeatures.VOD.enabled && (ProviderFlags.flags & 128) == 128 && AppSettings.vodPref.getBoolean(true) && AppSettings.vodCatalogPref.getBoolean(true)) {
                    // cachedFlag is a static field, so its value is shared by every instance; once
                    // it is set, this branch uses it and does not read cachedPref again.
                    Boolean bool = ActivityCloser.cachedFlag;
                    boolean flag;
                    if (bool != null) {
                        flag = bool;
                    } else {
                        // Read once from settings and cache for later calls
                        flag = AppSettings.cachedPref.getBoolean(true);
                        ActivityCloser.cachedFlag = flag;
                    }
                    // The result reflects whether the scheduler's sorter is running, and only when
                    // the cached flag is false and SettingsState.active is true; a true flag
                    // always yields false.
                    if (!flag && SettingsState.active) {
                        result = TaskScheduler.sorter.isRunning();
                    }
                }
                return result;
        }
    }
}
