/*
 * Utility statics for volume and mute, HTML-to-text conversion, app version lookup, main-process
 * detection, a per-install token, image crossfades and main-thread posting. Volume and mute share
 * one branch rule: if the software-volume setting is on, they change a stored level and ask the
 * player to apply it; otherwise they drive the system music stream through a lazily fetched
 * AudioManager. The version code, the audio manager and the token are cached in static fields, so
 * each is looked up once per process. The token is created and persisted only when no token is
 * stored yet.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.os.Build;
import android.text.Html;

import app.channels.AppInitializer;
import app.channels.Closeables;
import app.channels.TaskScheduler;
import app.events.EventHub;
import app.events.EventListener;
import app.playback.BasePlayer;
import app.playstate.ConfigLoader;
import app.settings.Settings2;
import app.units.UnitLabels;
import player.StringFormat;
import studio.daldefen.ottnavigator.BaseApplication;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppUtils {

    public static final StringFormat lock = new StringFormat(15);
    /**
     * System audio service, fetched on first use by changeVolume or toggleMute and then reused by
     * both.
     */
    public static AudioManager audioManager;
    /**
     * Null until getAppVersionCode first runs; it then holds either the package version code or
     * the fixed fallback.
     */
    public static Integer cachedVersionCode;
    /**
     * Volatile so the unlocked null check in getOrCreateToken sees a token another thread wrote
     * inside the lock.
     */
    public static volatile String cachedToken;

    /**
     * Crossfades two stacked images: the one not shown gets the picture at uri and fades in over
     * the duration while the shown one fades out. The two objects are the optional start and end
     * callbacks (Function0); the mask keeps the defaults.
     */
    public static void crossfade(android.widget.ImageView first, android.widget.ImageView second, android.net.Uri uri,
            app.core2.Timeout duration, Object onStart, Object onEnd, int mask) {
        // The more opaque view counts as shown, and an alpha tie picks first. So two fully visible
        // views fade out first and fade in second.
        android.widget.ImageView shown = first.getAlpha() >= second.getAlpha() ? first : second;
        android.widget.ImageView next = shown == first ? second : first;
        next.setImageURI(uri);
        if (onStart instanceof kotlin.jvm.functions.Function0) {
            ((kotlin.jvm.functions.Function0) onStart).invoke();
        }
        // A null duration gives 0 ms, so both alpha changes finish at once. onStart has already
        // run synchronously, and onEnd runs when the incoming view's fade ends.
        long millis = duration != null ? duration.millis : 0L;
        shown.animate().alpha(0.0f).setDuration(millis).start();
        next.animate().alpha(1.0f).setDuration(millis).withEndAction(() -> {
            if (onEnd instanceof kotlin.jvm.functions.Function0) {
                ((kotlin.jvm.functions.Function0) onEnd).invoke();
            }
        }).start();
    }

    public static boolean changeVolume(int i, BasePlayer basePlayer) {
        try {
            if (Settings2.softwareVolume.getBoolean(true)) {
                TaskScheduler.INSTANCE.getClass();
                TaskScheduler.loader.getClass();
                // The value from getRetryLimit is used as the current software level. Any positive
                // i raises it by 2, and zero or negative lowers it by 2. The result is clamped to
                // 0..100, so 99 with i=1 stores 100, and 1 with i=-1 stores 0.
                int retryLimit = AppInitializer.getRetryLimit();
                if (i > 0) {
                    retryLimit += 2;
                } else {
                    retryLimit -= 2;
                }
                // The level is stored as a decimal string under key "121". applyVolume then makes
                // the player pick it up.
                ConfigLoader.putGlobalString("121", Integer.valueOf(Math.max(0, Math.min(100, retryLimit))).toString());
                basePlayer.applyVolume();
                return true;
            }
            if (audioManager == null) {
                audioManager = (AudioManager) BaseApplication.instance.getSystemService("audio");
            }
            // A fixed-volume device cannot be adjusted, so the method falls through to return
            // false. Otherwise i is passed as the adjust direction on stream 3 (STREAM_MUSIC), and
            // flag 0 asks for no system volume UI.
            if (!audioManager.isVolumeFixed()) {
                audioManager.adjustStreamVolume(3, i, 0);
                return true;
            }
        } catch (SecurityException unused) {
        }
        // Reached when the system volume is fixed or a SecurityException was thrown, so false
        // means nothing changed.
        return false;
    }

    public static String stripHtml(String str) {
        if (str == null) {
            return "";
        }
        // Html.fromHtml drops markup and puts U+FFFC where an embedded object such as an img tag
        // was. Removing those characters and trimming turns "<b>Hi</b> <img src=x>" into "Hi".
        String spanned = Html.fromHtml(str).toString();
        if (spanned.contains("\ufffc")) {
            spanned = spanned.replace("\ufffc", "");
        }
        return spanned.trim();
    }

    public static int getAppVersionCode() {
        if (cachedVersionCode == null) {
            try {
                Context context = BaseApplication.instance;
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                cachedVersionCode = packageInfo.versionCode;
            } catch (Exception unused) {
                // Any failure, including a missing application instance, caches this fixed number,
                // so later calls return it without retrying.
                cachedVersionCode = 26010411;
            }
        }
        return cachedVersionCode;
    }

    public static boolean isMainProcess(BaseApplication application) {
        String packageName = application.getPackageName();
        String processName;
        // API 28 and later expose the process name directly. Older versions read the first line of
        // /proc/<pid>/cmdline, whose NUL padding String.trim strips because NUL is below the space
        // character.
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
        } else {
            int myPid = android.os.Process.myPid();
            BufferedReader bufferedReader = null;
            String result = null;
            if (myPid > 0) {
                try {
                    bufferedReader = new BufferedReader(new FileReader("/proc/" + myPid + "/cmdline"));
                    result = bufferedReader.readLine().trim();
                } catch (IOException unused) {
                } catch (Throwable th) {
                    // On an unexpected throwable the reader is closed before rethrowing, so the
                    // file handle is not left open.
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (Exception ignored) {
                        }
                    }
                    throw th;
                }
                try {
                    bufferedReader.close();
                } catch (Exception ignored) {
                }
            }
            // A non-positive pid or an IOException leaves this null, and the equals check then
            // reports false.
            processName = result;
        }

        return packageName.equals(processName);
    }

    public static boolean toggleMute(BasePlayer basePlayer) {
        try {
            if (Settings2.softwareVolume.getBoolean(true)) {
                TaskScheduler.INSTANCE.getClass();
                TaskScheduler.loader.getClass();
                // A software level of 0 is restored to 100, and any other level is muted to 0. The
                // previous non-zero level is not kept.
                int i2 = AppInitializer.getRetryLimit() == 0 ? 100 : 0;
                ConfigLoader.putGlobalString("121", Integer.valueOf(i2).toString());
                basePlayer.applyVolume();
                return true;
            }
            if (audioManager == null) {
                audioManager = (AudioManager) BaseApplication.instance.getSystemService("audio");
            }
            if (!audioManager.isVolumeFixed()) {
                // Uses AudioManager's ADJUST_UNMUTE (100) when stream 3 is muted and ADJUST_MUTE
                // (-100) otherwise.
                audioManager.adjustStreamVolume(3, audioManager.isStreamMute(3) ? 100 : -100, 0);
                return true;
            }
        } catch (SecurityException unused) {
        }
        return false;
    }

    public static String getOrCreateToken() {
        if (cachedToken == null) {
            String token;
            // The setting is read under the class lock, so concurrent first callers do not each
            // run the create-and-store branch at the same time.
            synchronized (AppUtils.class) {
                Settings2 tokenSetting = Settings2.installToken;
                token = tokenSetting.getString(false);
                // An empty stored token passes both checks unchanged and is cached and returned as
                // it is.
                if (token == null || token.isEmpty()) {
                    String string = token;
                    // Only a missing value creates and stores a new token.
                    if (string == null) {
                        lock.getClass();
                        token = RecognizerFactory.createToken(0, 3);
                        Closeables.hiddenString(199093209006080L, UnitLabels.labels);
                        Settings2.put(Collections.singletonMap(tokenSetting, token), false);
                        CopyOnWriteArrayList<EventListener> protocols = EventHub.listeners;
                        // After the new token is persisted, it is wrapped and dispatched to
                        // EventHub listeners.
                        EventHub.dispatch(RecognizerFactory.wrapToken(token));
                    }
                }
            }
            cachedToken = token;
        }
        return cachedToken;
    }

    /** Runs the task on the main thread once the current work there is done. */
    public static void schedule(kotlin.jvm.functions.Function0 task) {
        ((android.os.Handler) app.core2.NetworkUtils.mainHandler.getValue()).post(task::invoke);
    }
}
