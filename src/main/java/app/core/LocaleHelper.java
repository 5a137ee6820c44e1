/*
 * Switches and reads the app's UI language. applyLocale sets the process-wide default locale and
 * updates the given context's resources. It can also push the change into the activity's and the
 * application's resources and then restart MainActivity. getLanguage2 picks the language from the
 * stored preference or a default, and keeps it in the static cachedLanguage until the next
 * applyLocale clears it.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import app.util.ObjectUtils;
import app.core2.NetworkUtils;
import app.prefs.PrefsProvider;
import app.serial.StringUtils;
import app.settings.Settings2;

import java.util.Arrays;
import java.util.Locale;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.StudioCache;

public final class LocaleHelper {
    public static String cachedLanguage;
    public static String localeOverride;

    public static Context applyLocale(Context context, String str, boolean z) {
        Locale locale = new Locale(str);
        // The cache is cleared before anything else, so the next getLanguage2 call reads the
        // preferences again instead of returning the old language.
        cachedLanguage = null;
        localeOverride = null;
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        LocaleList localeList = new LocaleList(locale);
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // With z set on an Activity, the activity's base resources and the application's resources
        // get the same configuration. A failure there is reported and does not stop the switch.
        if (z && (context instanceof Activity)) {
            try {
                Resources[] resourcesArr = {((Activity) context).getBaseContext().getResources(), BaseApplication.AppAccess.get().getResources(), BaseApplication.AppAccess.get().getBaseContext().getResources()};
                for (Resources resources2 : Arrays.asList(resourcesArr)) {
                    resources2.updateConfiguration(configuration, resources2.getDisplayMetrics());
                }
            } catch (Exception e) {
                NetworkUtils.reportException(e, null);
            }
        }
        // The returned context carries the new configuration even when no restart follows, so
        // callers can wrap or inflate with it.
        Context configurationContext = context.createConfigurationContext(configuration);
        // The current activity is finished, and MainActivity is started from the new context as a
        // fresh task, so the UI is rebuilt in the new language.
        if ((context instanceof Activity) && z) {
            Activity activity = (Activity) context;
            activity.finish();
            Intent intent = new Intent(configurationContext, (Class<?>) MainActivity.class);
            // new task, clear top, clear task
            intent.addFlags(335577088);
            configurationContext.startActivity(intent);
        }
        return configurationContext;
    }

    // The UI language for the app context or the given one.
    public static String getCurrentLang() {
        return getLanguage2(null);
    }

    public static String getLanguage(Context context) {
        return getLanguage2(context);
    }

    /**
     * The language the catalogue metadata was last asked for in; set by its loader.
     */
    public static String language;

    /**
     * A cached value wins without touching the context, so after the first call the argument has
     * no effect until applyLocale clears the cache. A null context falls back to the application.
     */
    public static String getLanguage2(Context context) {
        String str = cachedLanguage;
        if (str != null) {
            return str;
        }
        if (context == null) {
            context = BaseApplication.AppAccess.get();
        }
        SharedPreferences prefs = PrefsProvider.get(context);
        // The default is the "ui-lang" value in StudioCache, or else the default locale's
        // language, and it applies only when the preference is missing or trimToNull turns it into
        // null.
        String savedLanguage = StudioCache.cache.get("ui-lang");
        if (savedLanguage == null) {
            savedLanguage = Locale.getDefault().getLanguage();
        }
        String trimToNull = StringUtils.trimToNull(prefs.getString(Settings2.LANGUAGE.key, savedLanguage));
        if (trimToNull != null) {
            savedLanguage = trimToNull;
        }
        // The result is cached even when it came from the fallback default.
        cachedLanguage = savedLanguage;
        return savedLanguage;
    }

    /**
     * Returns true only for the language codes "ru", "uk" and "be".
     */
    public static boolean isCyrillicLanguage() {
        String language2 = getLanguage2(BaseApplication.AppAccess.get());
        return ObjectUtils.areEqual(language2, "ru") || ObjectUtils.areEqual(language2, "uk") || ObjectUtils.areEqual(language2, "be");
    }
}
