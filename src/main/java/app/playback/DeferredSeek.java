package app.playback;

import android.app.Activity;

import app.core2.NetworkUtils;

import java.lang.ref.WeakReference;

/**
 * Seeks the player once its host activity is still alive; a missing reference means no check is
 * made.
 */
public final class DeferredSeek
        implements Runnable {

    public final WeakReference activityRef;

    public final BasePlayer player;

    public final long positionMs;

    @Override
    public final void run() {
        try {
            Activity context;
            // 1. If no activity reference is provided, skip activity check
            boolean shouldSkip;
            if (this.activityRef == null) {
                shouldSkip = false;
            }
            /* 2. Get the activity from the WeakReference; if null -> shouldSkip = true;
                  otherwise, skip if isFinishing() returns true.
            */
            else {
                context = (Activity) this.activityRef.get();
                if (context == null) {
                    shouldSkip = true; // activity object has been GC'd
                } else {
                    // A finishing activity is treated the same as one that has been collected, so
                    // the seek is dropped.
                    shouldSkip = context.isFinishing();
                }
            }

            /* 3. If shouldSkip is true, return immediately */
            if (shouldSkip) {
                return;
            }

            /* 4. Seek the host activity to positionMs */
            player.hostActivity.activity.seekRelative(positionMs);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }

    public DeferredSeek(WeakReference activityRef, BasePlayer player, long positionMs) {
        // (1) Store the WeakReference to Activity
        this.activityRef = activityRef;

        // (2) Store the player
        this.player = player;

        // (3) Store the target position in milliseconds
        this.positionMs = positionMs;
    }
}
