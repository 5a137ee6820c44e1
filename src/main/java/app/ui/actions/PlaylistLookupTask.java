/*
 * Probes the source URL for playlist text, as a ua.a_2 action that ProvidersDialog's empty check
 * schedules, and hands the outcome to an AppSettings runnable posted on the shared Handler. When
 * probing is allowed and the fetched text passes the prefix check, it builds an enabled
 * "_playlist" entry, using the profile URL as its second argument and the probed URL as its url;
 * otherwise the entry passed on is null. The activity goes to AppSettings both directly and as a
 * WeakReference.
 */
package app.ui.actions;

import android.app.Activity;
import android.os.Handler;

import app.core.ImageUrls;
import app.core2.NetworkUtils;
import app.http.HttpFetcher;
import app.playback.PlaylistStore;
import app.settings.AppFlags;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;

import studio.daldefen.ottnavigator.StudioCache;

public final class PlaylistLookupTask implements ua.a_2 {
    public final Activity activity;
    public final ProvidersDialog dialog;
    public final String note;

    public PlaylistLookupTask(Activity activity, ProvidersDialog dialog, String note) {
        this.activity = activity;
        this.dialog = dialog;
        this.note = note;
    }

    @Override
    public final Object b() {
        PlaylistStore.PlaylistEntry found;
        PlaylistStore store = PlaylistStore.INSTANCE;
        boolean disabled = StudioCache.disabled;
        WeakReference emptyRef = null;
        lookup:
        {
            // Either StudioCache flag skips the fetch entirely, leaving found null.
            if (!disabled && !StudioCache.lookupDisabled) {
                boolean debugEnabled = AppFlags.debugEnabled;
                // The playlist is offered only when its address serves M3U content.
                for (Map.Entry entry : Collections.singletonMap(ImageUrls.sourceUrl.getValue(), "#EXTM3U").entrySet()) {
                    // The map holds exactly one pair, so the loop makes a single attempt.
                    String url = (String) entry.getKey();
                    String prefix = (String) entry.getValue();
                    try {
                        // A null result or any exception counts as "no playlist", because the
                        // catch is empty and the loop simply ends.
                        String text = HttpFetcher.fetchText(url, null, null, 30);
                        if (text != null && db.l_2.c0(text, prefix, false)) {
                            found = new PlaylistStore.PlaylistEntry("_playlist", (String) ImageUrls.profileUrl.getValue(), PlaylistStore.findProvider("_playlist"));
                            found.url = url;
                            found.enabled = true;
                            // Leaves the labelled block with found set, skipping the null
                            // assignment after the loop.
                            break lookup;
                        }
                    } catch (Exception ex) {
                    }
                }
            }
            // Reached when probing is disabled, the fetch fails, or the text does not pass the
            // check.
            found = null;
        }
        app.lang.Lazy lazyMethod = NetworkUtils.sharedLogger;
        // delayMs is -1, so the task is always posted immediately and the postDelayed branch is
        // not taken.
        long delayMs = Integer.valueOf(-1).longValue();
        Activity activity = this.activity;
        // emptyRef is null, so a null activity gives a null reference.
        WeakReference reference = activity != null ? new WeakReference(activity) : emptyRef;
        AppSettings task = new AppSettings(reference, found, this.dialog, activity, this.note);
        if (delayMs <= 0) {
            ((Handler) NetworkUtils.sharedLogger.getValue()).post(task);
        } else {
            ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(task, delayMs);
        }
        return kotlin.Unit.INSTANCE;
    }
}
