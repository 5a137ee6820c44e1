/*
 * A frame layout that inflates the studio video layout, picks a playback engine from settings in
 * its constructor, and later binds a channel and its EPG entry to that engine. bindChannel records
 * the new channel and posts a PlayerStartTask to the main handler after a 50 ms delay. The task
 * gets a weak reference to this view and starts playback only if the view is still attached. The
 * player starts disabled, and the channel and epg fields hold the latest binding for the getters.
 */
package app.tasks;

import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import appnovatica.tv.R;

import java.lang.ref.WeakReference;

import app.settings.Settings2;

import app.core.DeviceInfo;

import app.actions.ItemLayoutTask;

import app.model2.Channel2;

import app.epg2.Epg;

import app.core2.NetworkUtils;

import vlc.AppContext;

import player.VideoPlayer;
import player.SurfacePlayer;
import player.VideoViewPlayer;
import player.PlayerEngineC;

import studio.daldefen.ottnavigator.StudioActivity;
import studio.daldefen.ottnavigator.ui.views.ChannelIconView;

public final class ChannelVideoView extends FrameLayout {

    public final ChannelIconView channelIcon;
    public final View textHolder;
    public final SurfaceView surfaceView;
    public final VideoPlayer player;
    /** The same player, as the studio screen names it. */
    public final VideoPlayer videoPlayer;
    public final TextView channelTitle;
    public final TextView showTitle;
    public final TextView indexView;
    public final VideoView videoView;
    public boolean channelChanged;
    /**
     * Last bound channel; it is null until the first bindChannel call, which is why the first
     * binding never counts as a change.
     */
    public Channel2 channel;
    public Epg epg;

    /**
     * The callback is handed to the posted task and is invoked only after the player has been set
     * up on the main handler.
     */
    public final void bindChannel(Channel2 channel, Epg epg, ItemLayoutTask callback) {

        Channel2 previous = this.channel;
        // A change counts only when a previous channel exists and differs by equals: binding A
        // then B gives true, A then A gives false, and the first bind gives false. The task
        // reloads the player only when this is true.
        boolean wasChanged = (previous != null) && !previous.equals(channel);
        this.channel = channel;
        this.epg = epg;

        // The delay is a fixed 50 ms, so the postDelayed branch below is the one taken.
        long delay = (long) Integer.valueOf(50);
        // The task reads this reference to decide whether the view is still present and attached
        // before starting playback.
        WeakReference ref = new WeakReference(this);
        PlayerStartTask task = new PlayerStartTask(ref, this, wasChanged, callback, epg, channel);

        if (delay <= 0L) {
            ((Handler) NetworkUtils.mainHandler.getValue()).post(task);
        } else {
            ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(task, (long) delay);
        }
    }



    public ChannelVideoView(StudioActivity context) {
        super(context, null, 0);
        View.inflate(context, R.layout.studio_screen_video, this);

        this.surfaceView = (SurfaceView) this.findViewById(
                R.id.surface_view
        );
        this.videoView = (VideoView) this.findViewById(
                R.id.video_view
        );
        this.indexView = (TextView) this.findViewById(
                R.id.text_index
        );
        this.textHolder = this.findViewById(
                R.id.text_holder
        );
        this.channelIcon = (ChannelIconView) this.findViewById( 
                R.id.channel_icon_view
        );
        this.channelTitle = (TextView) this.findViewById( 
                R.id.channel_title
        );
        this.showTitle = (TextView) this.findViewById( 
                R.id.broadcast_title
        );
        // The engine setting 0 is resolved to 0 on phones and to 1 elsewhere before the mapping
        // below.
        int playerMode = Settings2.PLAYER_ENGINE.getInt();
        // 0 selects the engine from the device type.
        if (playerMode == 0) {
            playerMode = DeviceInfo.isPhone() ? 0 : 1;
        }
        // Mode 3 falls back to 1 when AppContext reports that it is not enabled.
        if (playerMode == 3 && !AppContext.isEnabled())
            playerMode = 1;


        // Traced through the nested conditions: 1 gives the factory player, 3 gives PlayerEngineC,
        // 5 gives VideoViewPlayer, and 6 gives SurfacePlayer. Every other value, including a
        // phone's resolved 0, gives the factory player.
        this.player = 
                playerMode != 1 ? playerMode != 3 ? playerMode != 5 ? playerMode != 6 ? VideoPlayer.Factory.create(context) : 
                        new SurfacePlayer(context)
                        : new VideoViewPlayer(context) : new PlayerEngineC(context) : VideoPlayer.Factory.create(context);

        // Starts disabled; PlayerStartTask prepares it and attaches the surfaces after a channel
        // is bound.
        this.player.enabled = false;
        this.videoPlayer = this.player;
    }

    public final VideoPlayer getPlayer() {
        return this.player;
    }

    public final Channel2 getChannel() {
        return channel;
    }

    public final ChannelIconView getChannelIcon() {
        return this.channelIcon;
    }

    public final TextView getChannelTitle() {
        return this.channelTitle;
    }

    public final TextView getTextIndex() {
        return this.indexView;
    }

    public final Epg getEpg() {
        return epg;
    }


    public final View getTextHolder() {
        return this.textHolder;
    }

    public final TextView getShowTitle() {
        return this.showTitle;
    }
}
