/*
 * Delivers one argument to one target, picking the delivery by kind and casting both fields to
 * match. The deliveries are: registering a back-dispatcher lifecycle observer, relaying frame-size
 * and decoder-stats events to player analytics and listeners, swapping a texture surface, feeding
 * a parser callback, or starting a playlist load. Kinds 0 to 4 have their own cases, and any other
 * kind takes the playlist branch.
 */
package app.dispatch;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.Surface;

import analytics.AnalyticsDispatcher;
import analytics.AnalyticsObserver;

import decoder.DecoderStats;

import listeners.EventNotifier;

import media.ArrayUtils;

import app.tasks2.ParserCallback;


import playlist.PlaylistTracker;

import render.TextureSurfaceHost;

import video.FrameSize;
import video.FrameSizeListener;
import video.VideoEventRelay;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The parameter order is target, kind, argument, which differs from the field order.
     */
    public DispatchRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0: {
                ChannelLabel label = (ChannelLabel) target;
                OnBackPressedDispatcher dispatcher = (OnBackPressedDispatcher) argument;
                int sequence = ChannelLabel.sequence;
                // Ties the dispatcher to the label's lifecycle registry through an observer that
                // holds both.
                label.registry.addObserver(new DispatcherLifecycleObserver(dispatcher, label));
                return;
            }
            case 1: {
                VideoEventRelay owner = (VideoEventRelay) target;
                FrameSize event = (FrameSize) argument;
                d5.e1_2.PlayerListener listener = owner.listener;
                int level = ArrayUtils.sdkLevel;
                d5.e1_2 player = listener.outer;
                // Analytics sees the new frame size before each registered video listener does.
                player.analytics.onFrameSizeChanged(event);
                for (FrameSizeListener videoListener : player.videoListeners) {
                    videoListener.onFrameSizeChanged(event);
                    int width = event.width;
                }
                return;
            }
            case 2: {
                VideoEventRelay owner = (VideoEventRelay) target;
                DecoderStats request = (DecoderStats) argument;
                d5.e1_2.PlayerListener listener = owner.listener;
                int level = ArrayUtils.sdkLevel;
                AnalyticsDispatcher analytics = listener.outer.analytics;
                AnalyticsObserver.Snapshot time = analytics.currentEventTime();
                // The decoder stats are stamped with the analytics dispatcher's current event time
                // and sent under event id 1020.
                analytics.sendEvent(time, 1020, new EventNotifier(time, request, 4));
                return;
            }
            case 3: {
                TextureSurfaceHost holder = (TextureSurfaceHost) target;
                SurfaceTexture texture = (SurfaceTexture) argument;
                SurfaceTexture oldTexture = holder.texture;
                Surface oldSurface = holder.surface;

                // The new surface is installed and announced to listeners before the old texture
                // and surface are released, so listeners can switch over first.
                Surface surface = new Surface(texture);
                holder.texture = texture;
                holder.surface = surface;

                for (TextureSurfaceHost.SurfaceListener surfaceListener : holder.listeners) {
                    surfaceListener.onSurfaceChanged(surface);
                }
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                return;
            }
            case 4: {
                ParserCallback callback = (ParserCallback) target;
                callback.accept(argument);
                return;
            }
            default: {
                PlaylistTracker.MediaBundle holder = (PlaylistTracker.MediaBundle) target;
                Uri uri = (Uri) argument;
                // loadPending is cleared before load starts, not after it returns.
                holder.loadPending = false;
                holder.load(uri);
                return;
            }
        }
    }
}
