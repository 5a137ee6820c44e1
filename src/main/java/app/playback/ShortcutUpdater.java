/*
 * Playback lifecycle listener that keeps launcher shortcuts in step with settings, using
 * ShortcutHelper and long settings read from TaskScheduler.loader. onResume creates the "123"
 * shortcut and, when showRecent is on, the "132" and "133" shortcuts whose stored values are 0,
 * then refreshes. onSeek does the same for the "135" media library shortcut and publishes it. The
 * remaining callbacks either refresh (on stop, on destroy, or when the programme is null) or do
 * nothing.
 */
package app.playback;

import app.http.HttpFetcher;

import android.app.Activity;

import appnovatica.tv.R;

import app.actions.ProviderFlags;
import app.channels.AppInitializer;
import app.channels.PlaybackEvents;
import app.channels.TaskScheduler;
import app.model2.Show;
import app.settings.Settings2;
import app.tasks.HudActionSupplier;
import app.ui.BaseActivity;

import java.util.HashSet;

import studio.daldefen.ottnavigator.BaseApplication;

public final class ShortcutUpdater
        implements PlaybackEvents.Listener {

    @Override
    public final void onActivityAttached(Activity activity) {
    }

    @Override
    public final void onResume() {
        boolean supported = ShortcutHelper.isSupported();
        if (!supported) {
            return;
        } else {
            // Each create call runs only while its key's stored value reads 0. Titles start with
            // HttpFetcher's user-agent string, followed by " — " and a localized label.
            long search = AppInitializer.getLongSetting(TaskScheduler.loader, "123");
            if (search == 0L) {
                ShortcutHelper.create("123", HttpFetcher.INSTANCE.getUserAgent());
            }
            if (Settings2.showRecent.get(true)) {
                long recent = AppInitializer.getLongSetting(TaskScheduler.loader, "132");
                if (recent == 0L) {
                    ShortcutHelper.create("132", HttpFetcher.INSTANCE.getUserAgent() + " — " + BaseApplication.AppAccess.get().getString(R.string.category_recent_channels));
                }

                long resume = AppInitializer.getLongSetting(TaskScheduler.loader, "133");
                if (resume == 0L) {
                    ShortcutHelper.create("133", HttpFetcher.INSTANCE.getUserAgent() + " — " + BaseApplication.AppAccess.get().getString(R.string.cat_vr_continue));
                }
            }

            ShortcutHelper.refresh();
        }
    }

    @Override
    public final void onStart() {
    }


    @Override
    public final void onStopped() {
        ShortcutHelper.refresh();
    }

    @Override
    public final void onClose() {
    }

    @Override
    public final void onEnter() {
    }

    @Override
    public final void onMediaChanged(BaseActivity activity) {
    }

    @Override
    public final void onProgrammeSelected(Show program) {
        // Refreshes only when the programme is null and showResume or showSearch is on; selecting
        // a real programme changes nothing.
        if (program == null) {
            if (Settings2.showResume.get(true) || Settings2.showSearch.get(true)) {
                ShortcutHelper.refresh();
            }
        }
    }

    @Override
    public final void onDestroy() {
        if (Settings2.showResume.get(true) || Settings2.showSearch.get(true)) {
            ShortcutHelper.refresh();
        }
    }

    @Override
    public final void onExit() {
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onSeek() {
        // All three conditions must hold: platform support, showMediaLibrary on, and bit 128 set
        // in ProviderFlags.flags. For example, flags 130 passes and flags 127 does not.
        if (ShortcutHelper.isSupported() && Settings2.showMediaLibrary.get(true) && (ProviderFlags.flags & 128) == 128) {
            TaskScheduler scheduler = TaskScheduler.instance;
            AppInitializer loader = TaskScheduler.loader;
            long initialized = AppInitializer.getLongSetting(loader, "135");
            if (initialized == 0L) {
                BaseApplication app = BaseApplication.AppAccess.get();
                ShortcutHelper.create("135", HttpFetcher.INSTANCE.getUserAgent() + " — " + app.getString(R.string.settings_media_library));
            }

            // The key is read again after create so that any value written there is used; if it is
            // still 0, nothing is published or scheduled.
            long shortcuts = AppInitializer.getLongSetting(loader, "135");
            Long library = shortcuts == 0L ? null : Long.valueOf(shortcuts);
            if (library != null) {
                long builtin = library.longValue();
                BaseApplication app = BaseApplication.AppAccess.get();
                ShortcutHelper.publish(app, e2.e_2.a(builtin));
                // A new HashSet is passed along with the app, the stored id and 2, so nothing from
                // earlier calls carries over in that set.
                TaskScheduler.scheduleDefault(scheduler, new HudActionSupplier(new HashSet(), app, builtin, 2));
            }
        }
    }

    @Override
    public final void onError(String message, String stack) {
    }
}
