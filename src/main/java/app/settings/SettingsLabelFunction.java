/*
 * A single callback class that does many small settings-screen jobs, chosen by the opcode fixed at
 * construction. Most kinds return a localized row title or a DividerItem for a settings list. Some
 * return a computed value: a current-value label, a language label, a theme choice map, or a
 * visibility flag. Others act on the MenuState they receive by restyling, padding or opening a
 * dialog, and two build playlist providers. The caller must pass the argument type that the chosen
 * kind casts to, or the cast fails.
 */
package app.settings;

import app.playstate.Preference;

import android.app.Activity;
import app.functions.Callback;

import app.actions.DefaultsProvider;
import app.channels.Closeables;
import app.channels.TaskScheduler;
import app.core.TimeFormats;
import app.core.UiHelper;
import app.iptv.PlaylistSource2;
import app.iptv.XtreamProvider;
import app.playback.PlaylistStore;
import app.serial.CharUtils;
import app.serial.StringUtils;
import app.ui.LauncherPanel;
import app.ui.WallpaperPicker;
import app.units.UnitLabels;
import appnovatica.tv.R;
import com.google.android.gms.internal.cast.m5_2;
import com.google.android.gms.internal.play_billing.z5_2;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import app.channels.Catalog;

public final class SettingsLabelFunction implements Callback {
    public final int opcode;

    public SettingsLabelFunction(int i) {
        this.opcode = i;
    }

    /** invoke with an HTTP response, as the response callbacks hand it on (kind 26: a logo fetch's answer). */
    public final Object onResponse(okhttp3.Response response) {
        return invoke(response);
    }

    @Override // ua.Callback
    public final Object invoke(Object obj) {
        // Each opcode reads only the argument type its case expects: MenuState for 3, 11, 13, 22
        // and 23, a Response for 26, a launcher item view for 27, and a playlist entry for 28 and
        // above.
        int i = this.opcode;
        boolean flag = false;
        String s = null;
        switch (i) {
            case 0:
                String[] labels = UnitLabels.labels;
                Closeables.hiddenString(198083891691520L, labels);
                BaseApplication baseApplication = BaseApplication.instance;
                String timezone = BaseApplication.AppAccess.get().getString(R.string.timezone);
                Closeables.hiddenString(198101071560704L, labels);
                return timezone;
            case 1:
                String[] labels2 = UnitLabels.labels;
                Closeables.hiddenString(198702366982144L, labels2);
                BaseApplication baseApplication2 = BaseApplication.instance;
                String clearModifications = BaseApplication.AppAccess.get().getString(R.string.clear_modifications);
                Closeables.hiddenString(198719546851328L, labels2);
                return clearModifications;
            case 2:
                return new app.items.DividerItem(49);
            case 3:
                // Kinds 3 and 11 both build the row's current-value label from the menu state.
                return MenuLabelProvider.valueLabel((MenuState) obj);
            case 4:
                BaseApplication baseApplication3 = BaseApplication.instance;
                // The centre-top position label, a " (" and ")" pair, and the reversed-direction
                // label are passed in that order to m5_2.j; kinds 5 and 6 do the same with the
                // centre and bottom labels.
                return m5_2.j(BaseApplication.AppAccess.get().getString(R.string.pos_center_top), " (", BaseApplication.AppAccess.get().getString(R.string.reversed_direction), ")");
            case 5:
                BaseApplication baseApplication4 = BaseApplication.instance;
                return m5_2.j(BaseApplication.AppAccess.get().getString(R.string.pos_center_center), " (", BaseApplication.AppAccess.get().getString(R.string.reversed_direction), ")");
            case 6:
                BaseApplication baseApplication5 = BaseApplication.instance;
                return m5_2.j(BaseApplication.AppAccess.get().getString(R.string.pos_center_bottom), " (", BaseApplication.AppAccess.get().getString(R.string.reversed_direction), ")");
            case 7:
                BaseApplication baseApplication6 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.pos_center_top);
            case 8:
                return new app.items.DividerItem(51);
            case 9:
                return new app.items.DividerItem(51);
            case 10:
                BaseApplication baseApplication7 = BaseApplication.instance;
                // Joins the three gesture names with ", " separators in this order: double tap,
                // horizontal swipe, vertical swipe.
                return d2.ListUtils.join(BaseApplication.AppAccess.get().getString(R.string.double_tap), ", ", BaseApplication.AppAccess.get().getString(R.string.swipe_horizontal), ", ", BaseApplication.AppAccess.get().getString(R.string.swipe_vertical));
            case 11:
                return MenuLabelProvider.valueLabel((MenuState) obj);
            case 12:
                BaseApplication baseApplication8 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.cfg_tvguide_large_preview);
            case 13:
                MenuState menuState = (MenuState) obj;
                // The chosen theme style is applied with force set to true, so its attributes
                // replace any the activity's theme already has.
                menuState.activity.getTheme().applyStyle(AppSettings.themeStyle.getInt(), true);
                boolean initialized = UiHelper.isInitialized;
                // The attribute cache is emptied after the restyle so later lookups read the new
                // theme and not values cached from the old one.
                UiHelper.attrCache.evictAll();
                Activity activity = menuState.activity;
                BaseApplication baseApplication9 = BaseApplication.instance;
                // The restart-notice string id and the activity go to z5_2.m; the restyle above
                // does not take full effect without it.
                z5_2.m(R.string.feature_requires_restart, activity, null);
                return kotlin.Unit.INSTANCE;
            case 14:
                BaseApplication baseApplication10 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.text_width_sz);
            case 15:
                return new app.items.DividerItem(70);
            case 16:
                Preference appLanguage = AppSettings.appLanguage;
                // The language code is normalized only for the checks; the table lookups below use
                // the raw stored value. A null code returns null.
                String languageCode = StringUtils.normalize(appLanguage.getString(true));
                if (languageCode != null) {
                    if (languageCode.equals("en")) {
                        // For "en", the label is the first part of the table pair, or null if the
                        // code is not in the table.
                        app.lang.Pair pair = (app.lang.Pair) ((Map) LanguageTable.languages).get(appLanguage.getString(true));
                        if (pair != null) {
                            s = (String) pair.first;
                        }
                    } else {
                        app.lang.Pair pair2 = (app.lang.Pair) ((Map) LanguageTable.languages).get(appLanguage.getString(true));
                        if (pair2 != null) {
                            s = (String) pair2.first;
                        }
                        // For any other language, "\nChange app language" is joined to the label,
                        // so an English hint stays visible under a non-English interface.
                        s = m5_2.i(s, "\nChange app language");
                    }
                }
                return s;
            case 17:
                // Copies the clock setting into TimeFormats, which later time formatting reads.
                TimeFormats.use12Hour = AppSettings.use12HourClock.getBoolean(true);
                return kotlin.Unit.INSTANCE;
            case 18:
                BaseApplication baseApplication11 = BaseApplication.instance;
                // The "by default" entry has the empty key, so it is listed first and stands for
                // having no theme chosen.
                Map singletonMap = Collections.singletonMap("", BaseApplication.AppAccess.get().getString(R.string.by_default));
                app.lang.Lazy lazy = ThemeStyle.themeLookup;
                Map map = ThemeStyle.Catalog.all();
                ArrayList arrayList = new ArrayList<>(map.size());
                // Each theme's key is also used as its label.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    Object key = entry.getKey();
                    Object label = entry.getKey();
                    arrayList.add(new app.lang.Pair(key, label));
                }
                // The default entry comes before the theme entries in the returned map.
                return app.collections.MapUtils.plus(singletonMap, app.collections.MapUtils.toMap(arrayList));
            case 19:
                BaseApplication baseApplication12 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.background_color);
            case 20:
                return new app.items.DividerItem(29);
            case 21:
                // True when the background override is off, so the dependent rows follow the
                // opposite of that setting.
                if (!AppSettings.backgroundOverride.getBoolean(true)) {
                    flag = true;
                }
                return Boolean.valueOf(flag);
            case 22:
                boolean initialized2 = UiHelper.isInitialized;
                UiHelper.applyWindowPadding(((MenuState) obj).activity.getWindow());
                return kotlin.Unit.INSTANCE;
            case 23:
                // The wallpaper dialog opens on the activity of the menu that asked for it.
                new WallpaperPicker.WallpaperDialog(15).show(((MenuState) obj).activity);
                return kotlin.Unit.INSTANCE;
            case 24:
                BaseApplication baseApplication13 = BaseApplication.instance;
                String randomChoice = BaseApplication.AppAccess.get().getString(R.string.random_choice);
                // An empty string skips this step and is returned unchanged; otherwise a
                // lower-case first character is title-cased for the default locale before going to
                // z5_2.k with the string and index 1.
                if (randomChoice.length() > 0) {
                    StringBuilder sb = new StringBuilder();
                    char charAt = randomChoice.charAt(0);
                    randomChoice = z5_2.k(sb,
                            Character.isLowerCase(charAt) ? CharUtils.titlecase(charAt, Locale.getDefault())
                            : String.valueOf(charAt), randomChoice, 1);
                }
                return randomChoice;
            case 25:
                // True only when the stored wallpaper index is exactly -99; any other index gives
                // false.
                return DisplaySettings.wallpaperIndex.getInt() == -99 ? true : flag;
            case 26:
                // The response is cast but not read further here; the call always gives Unit.
                okhttp3.Response itemEvent = (okhttp3.Response) obj;
                Closeables.hiddenString(108830176313344L, UnitLabels.labels);
                return kotlin.Unit.INSTANCE;
            case 27:
                LauncherPanel.LauncherItemView launcherItemView = (LauncherPanel.LauncherItemView) obj;
                // True only when the launcher setting is on and the channel source reports ready;
                // if the setting is off, the source is not checked.
                if (AppSettings.launcherEnabled.getBoolean(true)) {
                    TaskScheduler.INSTANCE.getClass();
                    if (TaskScheduler.channelSource.ready) {
                        flag = true;
                    }
                }
                return flag;
            case 28:
                PlaylistStore.PlaylistEntry playlistEntry = (PlaylistStore.PlaylistEntry) obj;
                Closeables.hiddenString(98273146699776L, UnitLabels.labels);
                // The playlist entry is cast but its fields are not used; the provider is built
                // from null and 63.
                return new XtreamProvider(null, 63);
            // Covers opcode 29 and above and any negative opcode, so every unlisted kind builds
            // this default playlist source.
            default:
                PlaylistStore.PlaylistEntry playlistEntry2 = (PlaylistStore.PlaylistEntry) obj;
                Closeables.hiddenString(94953136979968L, UnitLabels.labels);
                return new PlaylistSource2(null, new DefaultsProvider(22), 7);
        }
    }
}
