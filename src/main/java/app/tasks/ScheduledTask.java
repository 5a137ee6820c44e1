/*
 * Implements a Kotlin Function0 whose invoke builds a playback Runnable and posts it to the shared
 * Handler from NetworkUtils.sharedLogger. Kind 0 asks a quick-switch view for a neighbouring
 * channel and posts a PlayerLaunchRunnable for it. Any other kind asks a VideoPlayer's
 * sourceProvider for a Triple and posts a PlayRunnable, delayed by 500 ms when the delayed flag is
 * set. Every path returns Unit.INSTANCE, including those that post nothing.
 */
package app.tasks;

import player.PlayRunnable;

import android.os.Handler;
import android.view.SurfaceView;

import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function0;
import app.lang.Triple;
import kotlin.Unit;
import app.model2.Channel2;

import java.lang.ref.WeakReference;

import player.VideoPlayer;

import studio.daldefen.ottnavigator.ui.views.ChannelInfoQuickSwitchView;

public final class ScheduledTask implements Function0 {

    public final int kind;
    public final Object payload;
    public final boolean delayed;

    public ScheduledTask(int fmt, Object ns, boolean flag) {
        this.kind = fmt;
        this.payload = ns;
        this.delayed = flag;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                ChannelInfoQuickSwitchView view = (ChannelInfoQuickSwitchView) payload;
                // For kind 0 the flag is passed to findNeighbor instead of choosing a delay; a
                // null result posts nothing.
                Triple result = view.findNeighbor(delayed);
                Unit done;
                if (result == null) {
                    done = Unit.INSTANCE;
                } else {
                    Channel2 channel = (Channel2) result.first;
                    // The delay here is always -1, so the launch is posted without delay.
                    long delay = Integer.valueOf(-1).longValue();
                    PlayerLaunchRunnable launch = new PlayerLaunchRunnable(view, channel);
                    if (delay <= 0L) {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).post(launch);
                    } else {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(launch, delay);
                    }
                    done = Unit.INSTANCE;
                }
                return done;
            }
            default: {
                VideoPlayer videoPlayer = (VideoPlayer) payload;
                Function0 provider = videoPlayer.sourceProvider;
                // Nothing is posted when the player has no provider or the provider returns null.
                if (provider != null) {
                    Triple player = (Triple) provider.invoke();
                    if (player != null) {
                        // wait 500 ms when requested, otherwise post right away
                        long delay = Integer.valueOf(delayed ? 500 : -1).longValue();
                        SurfaceView surface = videoPlayer.surfaceView;
                        // The surface view is preferred, with videoView as the fallback.
                        if (surface == null) {
                            surface = videoPlayer.videoView;
                        }
                        // When neither view exists, PlayRunnable receives a null reference instead
                        // of a WeakReference.
                        WeakReference reference = surface != null ? new WeakReference<>(surface) : null;
                        PlayRunnable playRunnable = new PlayRunnable(reference, videoPlayer, player);
                        if (delay <= 0L) {
                            ((Handler) NetworkUtils.sharedLogger.getValue()).post(playRunnable);
                        } else {
                            ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(playRunnable, delay);
                        }
                        return Unit.INSTANCE;
                    }
                }
                // Reached when no provider or no Triple is available.
                return Unit.INSTANCE;
            }
        }
    }
}
