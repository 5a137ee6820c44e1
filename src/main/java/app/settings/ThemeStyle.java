package app.settings;

import app.actions.DefaultsProvider;
import app.actions.SettingsSupplier;
import app.actions.SettingsSupplier2;
import app.channels.Closeables;

import chars.NumberUtils;

import app.collections.MapUtils;

import java.util.Map;

import app.lang.Lazy;
import app.lang.Pair;

import app.units.UnitLabels;


public final class ThemeStyle {
    public static final Lazy themeLookup;
    public static final Lazy themeOptions;
    public static final Lazy themesByName;
    /** themesByName under the name that the theme choice list reads. */
    public static final Lazy themes;
    public final String label;
    public final String name;
    public final int sortOrder;
    public final int style;

    static {
        themeLookup = new Lazy<>(new DefaultsProvider(4));
        themeOptions = new Lazy<>(new SettingsSupplier(6));
        themesByName = new Lazy<>(new SettingsSupplier2(6));
        themes = themesByName;
    }

    public ThemeStyle(String str, int i, int i2, String str2) {
        String[] strArr = UnitLabels.labels;
        Closeables.hiddenString(180723633881088L, strArr);
        Closeables.hiddenString(180736518782976L, strArr);
        this.name = str;
        this.sortOrder = i;
        this.style = i2;
        // Style 0 adds " Glass" and style 1 adds " Transparent" to the label; other styles keep it
        // as is. str2 must be non-null for styles 0 and 1.
        if (i2 != 0) {
            if (i2 == 1) {
                str2 = str2.concat(" Transparent");
            }
        } else {
            str2 = str2.concat(" Glass");
        }
        this.label = str2;
    }

    /** Applies the chosen theme to a theme object, under the name that the locale and palette choices call. */
    public static final class Companion {
        public static void apply(android.content.res.Resources.Theme theme) {
            app.ui.BaseActivity.ThemeApplier.applyTheme(theme);
        }
    }

    /** The themes by name (themesByName), under the name that the theme choice row reads. */
    public static final class Catalog {
        public static Map all() {
            return (Map) ThemeStyle.themesByName.getValue();
        }
    }

    public static final class ThemeRegistry {
        /** Every registered theme by its name, in the registry's order. */
        public static Map getThemes() {
            return (Map) ThemeStyle.themesByName.getValue();
        }

        public static ThemeInfo findTheme(String str) {
            return (ThemeInfo) ((Map) ThemeStyle.themesByName.getValue()).get(str);
        }

        public static Integer findThemeId(String str) {
            // Returns null when the key is unknown or the stored theme name has no entry;
            // otherwise the label resource is converted to an Integer.
            Settings2 settings2 = (Settings2) buildThemeMap().get(str);
            if (settings2 == null) {
                return null;
            }
            ThemeInfo themeInfo = (ThemeInfo) ((Map) ThemeStyle.themesByName.getValue()).get(settings2.getString(true));
            if (themeInfo != null) {
                return NumberUtils.toInteger(themeInfo.labelRes);
            }
            return null;
        }

        public static Map buildThemeMap() {
            return MapUtils.mapOf(new Pair(Closeables.hiddenString(146071837736960L, UnitLabels.labels), Settings2.lightTheme), new Pair(Closeables.hiddenString(146084722638848L, UnitLabels.labels), Settings2.darkTheme));
        }

        public static final class ThemeInfo {
            public final String name;
            public final int priority;
            public final int styleRes;
            public final int labelRes;
            /** The theme's colour as RGB (the last constructor value, as the colour tables give it). */
            public final int color;
            /** The highlight text style (the third constructor value), applied over the normal one. */
            public final int group;

            public ThemeInfo(int i, String str, int i2, int i3) {
                Closeables.hiddenString(195055939747840L, UnitLabels.labels);
                this.name = str;
                this.priority = i;
                this.styleRes = i2;
                this.labelRes = i3;
                this.color = i3;
                this.group = i2;
            }
        }
    }
}
