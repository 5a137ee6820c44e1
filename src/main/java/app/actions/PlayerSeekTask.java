/*
 * Moves playback to the programme after a given show on the player's current channel. The next
 * programme is looked up in the EPG cache at one second before the show ends. If the cache has
 * none, PlayerLauncher builds a show starting at the end time instead. Playback then starts with
 * the current session's channel and bread.
 */
package app.actions;

import java.util.concurrent.Semaphore;

import app.channels.ProgrammeLoader;
import app.channels.TaskScheduler;

import app.core.PlayerLauncher;

import app.display.PlaybackState;

import app.epg2.Epg;

import app.model2.Channel2;
import app.model2.Show;

import app.ui.Bread;

import kotlin.Unit;

import studio.daldefen.ottnavigator.PlayerActivity;

import kotlin.jvm.functions.Function0;

public final class PlayerSeekTask implements Function0 {
    public final PlayerActivity player;
    public final Show position;
    /**
     * This value has the current show's duration subtracted before it is passed as the start
     * position: 5400000 minus a 3600000 ms duration gives 1800000.
     */
    public final long targetTime;

    public PlayerSeekTask(PlayerActivity playerActivity, Show show, long targetTime) {
        this.player = playerActivity;
        this.position = show;
        this.targetTime = targetTime;
    }

    @Override
    public final Object invoke() {
        Show show;
        int defaultFlags = PlayerActivity.DEFAULT_MODE;
        TaskScheduler.INSTANCE.getClass();
        ProgrammeLoader programmeLoader = TaskScheduler.cache;
        PlayerActivity playerActivity = this.player;
        PlaybackState playbackState2 = playerActivity.session;
        if (playbackState2 == null) {
            playbackState2 = null;
        }
        Channel2 channel2 = playbackState2.channel;
        Show show2 = this.position;
        // The lookup time is 1000 ms before show2 ends; an end of 10:00:00 is looked up at
        // 09:59:59.
        long endMillis = show2.getEndMillis() - 1000;
        programmeLoader.getClass();
        Epg epg = ProgrammeLoader.findProgrammeByMode(channel2, endMillis, true);
        if (epg == null) {
            Semaphore semaphore = PlayerLauncher.lock;
            PlaybackState playbackState3 = playerActivity.session;
            if (playbackState3 == null) {
                playbackState3 = null;
            }
            Channel2 channel22 = playbackState3.channel;
            show = PlayerLauncher.showAt(show2.getEndMillis(), channel22);
        } else {
            show = new Show(epg);
        }
        PlaybackState playbackState4 = playerActivity.session;
        if (playbackState4 == null) {
            playbackState4 = null;
        }
        Channel2 channel23 = playbackState4.channel;
        Bread bread = playbackState4.bread;
        long durationMillis = show2.getDurationMillis();
        // The same channel and bread as the current session are reused; the values 1, 1, false and
        // 64 are passed to startPlayback as they are.
        PlayerActivity.startPlayback(playerActivity, 1, show, channel23, bread, 1, this.targetTime - durationMillis, false, 64);
        return Unit.INSTANCE;
    }
}
