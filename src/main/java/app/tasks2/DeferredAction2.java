/*
 * Defers one of two actions as a no-argument function chosen by kind. Kind 0 stores a resize mode
 * for the current channel, saves it, applies it to the running player and then completes the
 * source loader with the given callback. Any other kind opens a pane menu on the activity. In both
 * cases index carries the number the action needs: the resize mode or the pane index.
 */
package app.tasks2;

import java.util.Map;

import app.channels.AppInitializer;
import app.channels.ChannelCache;
import app.channels.ChannelInfo;
import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.model2.Channel2;
import app.playback.BasePlayer;
import app.settings.Settings2;
import app.tasks.ChannelVideoView;
import app.lang.Lazy;
import kotlin.Unit;
import studio.daldefen.ottnavigator.StudioActivity;
import kotlin.jvm.functions.Function0;

public final class DeferredAction2 implements Function0 {
    public final int kind;
    public final Object target;
    public final int index;
    public final Object callback;

    /**
     * Parameter order is index, kind, target, callback, unlike the field order.
     */
    public DeferredAction2(int index, int kind, Object target, Object callback) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.callback = callback;
    }

    @Override // ua.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SourceLoader source = (SourceLoader) this.target;
                int resizeMode = this.index;
                Function0 callback = (Function0) this.callback;
                TaskScheduler taskScheduler = TaskScheduler.INSTANCE;
                AppInitializer appInitializer = TaskScheduler.loader;
                Channel2 channel = source.state.channel;
                ChannelInfo info = channel.settings();
                // store the chosen mode, falling back to the first known one
                String mode = (String) Settings2.Options.resizeModes().get(resizeMode);
                // resizeModes is looked up by the mode number. When that gives null, the value of
                // the map's first entry is stored instead, which needs the map to be non-empty.
                info.resize = mode == null ? (String) ((Map.Entry) Settings2.Options.resizeModes().entrySet().iterator().next()).getValue() : mode;
                ChannelCache channelCache = TaskScheduler.provider;
                Lazy lazy = NetworkUtils.mainHandler;
                // The save is triggered after the setting changes, so the value saved is the one
                // just set.
                channelCache.saveTask.trigger();
                BasePlayer player = source.state.activity.player;
                // The player gets the numeric mode rather than the stored string, and apply()
                // makes it take effect. With no player the setting is only saved.
                if (player != null) {
                    player.resizeMode = resizeMode;
                    player.apply();
                }
                // complete runs last whether or not a player was there.
                source.complete(callback);
                return Unit.INSTANCE;
            default:
                StudioActivity activity = (StudioActivity) this.target;
                int paneIndex = this.index;
                ChannelVideoView baseScreen = (ChannelVideoView) this.callback;
                activity.showPaneMenu(paneIndex, baseScreen);
                return Unit.INSTANCE;
        }
    }
}
