/*
 * A callback bound to one pane of a StudioActivity, with two modes. Mode 0 opens the channel menu
 * for that pane. Any other mode decides the pane's sound, then posts a PostedRefreshTask on the
 * shared Handler to lay out and refresh the panes while the pane holder is still attached.
 */
package app.actions;

import android.os.Handler;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import app.channels.Closeables;
import app.core2.NetworkUtils;
import app.tasks.ChannelVideoView;
import app.units.UnitLabels;
import app.lang.Lazy;
import kotlin.Unit;
import studio.daldefen.ottnavigator.StudioActivity;
import ua.a_2;

public final class ItemLayoutTask implements a_2 {
    public final int mode;
    public final StudioActivity activity;
    public final ChannelVideoView item;

    public ItemLayoutTask(int mode, ChannelVideoView channelVideoView, StudioActivity studioActivity) {
        this.mode = mode;
        this.activity = studioActivity;
        this.item = channelVideoView;
    }

    @Override // ua.a_2
    public final Object b() {
        int mode = this.mode;
        ChannelVideoView channelVideoView = this.item;
        StudioActivity studioActivity = this.activity;
        switch (mode) {
            case 0:
                int index = StudioActivity.defaultIndex;
                studioActivity.showChannelMenu(channelVideoView);
                return Unit.INSTANCE;
            default:
                ChannelVideoView soundPane = studioActivity.soundPane;
                // The pane gets full volume and becomes soundPane when no pane holds sound yet or
                // it already does. Example: with soundPane null, the first pane handled becomes
                // the sound pane at volume 1, and a second, different pane then gets volume 0.
                if (soundPane == null || soundPane.equals(channelVideoView)) {
                    studioActivity.soundPane = channelVideoView;
                    channelVideoView.getPlayer().setVolume(1.0f);
                } else {
                    channelVideoView.getPlayer().setVolume(0.0f);
                }
                Lazy handlerHolder = NetworkUtils.sharedLogger;
                FrameLayout frameLayout = studioActivity.paneHolder;
                if (frameLayout == null) {
                    Closeables.hiddenString(4273492459520L, UnitLabels.labels);
                    frameLayout = null;
                }
                // A non-positive delay posts the refresh right away
                long delay = Integer.valueOf(-1).longValue();
                // The holder is held weakly, so the refresh does nothing if the layout is detached
                // or collected before the Handler runs it.
                WeakReference weakReference = new WeakReference<>(frameLayout);
                PostedRefreshTask refreshTask = new PostedRefreshTask(weakReference, studioActivity);
                // With delay at -1, this plain post branch is taken; postDelayed applies only to a
                // positive delay.
                if (delay <= 0L) {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).post(refreshTask);
                } else {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(refreshTask, delay);
                }
                return Unit.INSTANCE;
        }
    }
}
