/*
 * PlaybackEvents listener tied to one BaseActivity, in which every callback except onStart is
 * empty. onStart posts a RestartPromptTask for the activity to the main handler unless
 * StudioCache.isDisabled is set. BaseActivity registers this listener in onResume and removes it
 * in onPause, so it sits in PlaybackEvents.listeners only while that screen is resumed.
 */
package app.ui;

import android.app.Activity;
import android.os.Handler;

import app.channels.PlaybackEvents;
import app.core2.NetworkUtils;
import app.lang.Lazy;
import app.model2.Show;

import studio.daldefen.ottnavigator.StudioCache;

public final class LifecycleListener implements PlaybackEvents.Listener {
    public final BaseActivity activity;

    public LifecycleListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onActivityAttached(Activity baseActivity) {
    }

    @Override
    public final void onClose() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onEnter() {
    }

    @Override
    public final void onError(String str, String str2) {
    }

    @Override
    public final void onExit() {
    }

    @Override
    public final void onMediaChanged(BaseActivity activity) {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onProgrammeSelected(Show show) {
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onSeek() {
    }

    @Override
    public final void onStart() {
        // With the flag set, no prompt is posted at all.
        if (StudioCache.isDisabled) {
            return;
        }
        Lazy lazy = NetworkUtils.mainHandler;
        // The delay is -1, which is not positive, so the task goes to post and runs on the main
        // thread after the current work rather than inside this call.
        long longValue = Integer.valueOf(-1).longValue();
        RestartPromptTask restartPromptTask = new RestartPromptTask(this.activity);
        if (longValue <= 0) {
            ((Handler) NetworkUtils.mainHandler.getValue()).post(restartPromptTask);
        } else {
            ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(restartPromptTask, longValue);
        }
    }

    @Override
    public final void onStopped() {
    }
}
