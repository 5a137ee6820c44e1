/*
 * run uses only the fields from the eight-argument constructor, and b uses only controller and
 * kind. Each constructor leaves the other group null, false or zero, so an instance suits only its
 * matching method. In run, any Exception is passed to NetworkUtils.reportException and run returns
 * normally. The player it picks (a replayed archive player or a new one) is stored on the activity
 * before PlaybackSetup is scheduled with it.
 */
package studio.daldefen.ottnavigator;

import app.ui.Bread;

import app.channels.AlternativeChannels;
import app.channels.TaskScheduler;

import com.ramotion.fluidslider.FluidSlider;

import app.core2.NetworkUtils;

import app.core.TimeFormats;

import app.display.ArchiveOfferHelper;
import app.display.PlaybackState;

import engine.EngineState;

import app.model2.Channel2;
import app.model2.Show;

import app.playback.BasePlayer;
import app.playback.CastManager;

import studio.daldefen.ottnavigator.ui.views.PlayerHud;

import tasks.PlayerTask;

import d5.e1_2;

import kotlin.Unit;

import app.media.MediaSourceBuilder;

/**
 * Starts or switches playback for a channel. It runs the archive offer, updates the session and
 * player, then schedules PlaybackSetup.
 * Rebuilds the media source for the current url with the given kind, prepares, and starts
 * playback.
 */
public final class PlaybackStarter implements Runnable, ua.a_2 {
    public final Channel2 channel;
    public final PlayerActivity activity;
    public final int playMode;
    public final Show show;
    public final Bread bread;
    public final int sourceIndex;
    public final boolean archived;
    public final long position;
    public final VodPlayController controller;
    public final String kind;

    /**
     * Builds an instance for b only; the channel-playback fields are left empty.
     */
    public PlaybackStarter(VodPlayController controller, String kind) {
        this.controller = controller;
        this.kind = kind;
        this.channel = null;
        this.activity = null;
        this.playMode = 0;
        this.show = null;
        this.bread = null;
        this.sourceIndex = 0;
        this.archived = false;
        this.position = 0L;
    }

    @Override
    public final Object b() {
        // Each step reads controller.player again and skips itself when that is null. The source
        // is built from the controller's current url, user agent, referer and VOD item with
        // this.kind.
        VodPlayController controller = this.controller;
        e1_2 player = controller.player;
        if (player != null) {
            VodPlayController.PlaybackInfo info = controller.info;
            player.setMediaSource(MediaSourceBuilder.buildMediaSource(controller.activity, info.url, this.kind, null, info.userAgent, info.referer, info.vodItem, null, 136));
        }
        e1_2 preparing = controller.player;
        if (preparing != null) {
            preparing.prepare();
        }
        e1_2 starting = controller.player;
        if (starting != null) {
            starting.setPlayWhenReady(true);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void run() {
        try {
            // The alias is resolved once, and every later step uses the resolved channel.
            Channel2 currentChannel = AlternativeChannels.resolveAlias(this.channel);
            // If offerArchive returns true, nothing else is started.
            if (!ArchiveOfferHelper.offerArchive(activity, playMode, show, currentChannel, bread, sourceIndex, archived)) {
                PlayerActivity.onStreamStarted(activity, playMode, currentChannel, show);
                long resumePosition = 0L;
                // Example: position 60000 with an existing non-live player gives resumePosition
                // 60000 and passes 0 to updateSource. On a live player or with no player,
                // resumePosition stays 0 and updateSource receives 60000.
                if (position != 0L) {
                    BasePlayer player = activity.player;
                    if (player != null && !player.isLive()) {
                        resumePosition = position;
                    }
                }
                PlaybackState session = activity.session;
                boolean isNewItem = session.updateSource(playMode, currentChannel, show, bread, sourceIndex, resumePosition <= 0L ? position : 0L);
                PlayerHud hud = activity.hud;
                // A null HUD here throws, which the catch below reports.
                Show podcast = hud.playerState.show;
                if (podcast != null) {
                    FluidSlider seekBar = hud.seekBar;
                    seekBar.setEndText(TimeFormats.formatGmtTime(podcast.getDurationMillis()));
                    FluidSlider seekBar2 = hud.seekBar;
                    // The fraction is float division, for example 1800000 / 7200000 = 0.25. A zero
                    // duration yields Infinity or NaN rather than an exception.
                    seekBar2.setPosition((float) hud.playerState.shiftMillis / podcast.getDurationMillis());
                }
                if (isNewItem) {
                    // The session is cast only when updateSource reports a new item.
                    CastManager.castItem(activity.session, true);
                }
                BasePlayer basicPlayer;
                if (archived) {
                    basicPlayer = activity.player;
                    PlaybackState currentSession = activity.session;
                    // EngineState.current is cleared before an archived replay is tried.
                    EngineState.current = null;
                    // A missing player, or a false result from replayWithRetry, drops through to
                    // creating a player from the factory.
                    if (basicPlayer == null || !basicPlayer.replayWithRetry(currentSession)) {
                        basicPlayer = null;
                    }
                } else {
                    basicPlayer = null;
                }
                if (basicPlayer == null) {
                    PlaybackState session2 = activity.session;
                    basicPlayer = BasePlayer.Factory.create(activity.player, session2);
                }
                activity.player = basicPlayer;
                PlaybackSetup setup = new PlaybackSetup(basicPlayer, activity, playMode, isNewItem, currentChannel, show, position, resumePosition);
                // The flag is reset before scheduling, so a reused player does not stay marked as
                // cancelled.
                basicPlayer.cancelled = false;
                TaskScheduler.schedule(TaskScheduler.INSTANCE, new PlayerTask(basicPlayer, 17, setup));
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }

    /**
     * Builds an instance for run only; controller and kind stay null.
     */
    public PlaybackStarter(Channel2 channel, PlayerActivity activity, int playMode, Show show, Bread bread, int sourceIndex, boolean archived, long position) {
        this.channel = channel;
        this.activity = activity;
        this.playMode = playMode;
        this.show = show;
        this.bread = bread;
        this.sourceIndex = sourceIndex;
        this.archived = archived;
        this.position = position;
        this.controller = null;
        this.kind = null;
    }
}
