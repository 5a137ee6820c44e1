/*
 * Finishes starting playback once the player task runs it; PlaybackStarter builds it and schedules
 * it through a PlayerTask. invoke sets the player's language code from the session channel's
 * language (or the default), prepares the player, and then branches. For playMode 1 it reports a
 * play start when the item changed, and either schedules a DelayedCheckCallable for a show
 * starting at position 0 or posts a TimedCallTask when a resume position exists. Other modes only
 * report a simple play start when changed. Every path ends by scheduling a StateUpdateTask for the
 * session and posting an AttachedViewRunnable for the HUD 200 ms later.
 */
package studio.daldefen.ottnavigator;

import android.os.Handler;

import app.actions.AttachedViewRunnable;
import app.actions.TimedCallTask;

import app.ui.Bread;

import app.channels.AppInitializer;
import app.channels.Closeables;
import app.channels.PlaybackEvents;
import app.channels.TaskScheduler;

import app.core2.NetworkUtils;

import app.core.PlayerLauncher;
import core.StateUpdateTask;

import app.display.PlaybackState;

import app.lang.Lazy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;

import app.playback.BasePlayer;
import app.playback.EventLog;

import app.settings.Settings2;

import studio.daldefen.ottnavigator.ui.views.PlayerHud;

import app.units.UnitLabels;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;

public final class PlaybackSetup implements Function0 {
    public final BasePlayer player;
    public final PlayerActivity activity;
    public final int playMode;
    /**
     * True when PlaybackState.updateSource reported a new item. It gates the play-start reports
     * and, in mode 1, whether loadState is checked.
     */
    public final boolean changed;
    public final Channel2 channel;
    public final Show show;
    public final long position;
    /**
     * Equals position when that is non-zero and the previous player was not live; otherwise it is
     * 0. Here it only decides whether a seek task is posted.
     */
    public final long resumePos;

    /** invoke under the name that the playback starter uses once the stream is prepared. */
    public final void start() {
        invoke();
    }

    @Override
    public final Object invoke() {
        TaskScheduler scheduler = TaskScheduler.INSTANCE;
        AppInitializer appInitializer = TaskScheduler.loader;
        PlaybackState session2 = activity.session;
        Channel2 sessionChannel = session2.channel;
        Settings2.ThemeSetting themeSetting = Settings2.themeSetting;
        String lang3 = sessionChannel.getDetails().language;
        // A channel with no language takes the language setting's default.
        if (lang3 == null) {
            lang3 = Settings2.languageSetting.getDefault(true);
        }
        int themeCode = Settings2.ThemeSetting.toCode(lang3);
        BasePlayer player21 = player;
        // The code is stored on the player before prepare is called.
        player21.languageCode = themeCode;
        player21.prepare();
        setup:
        {
            if (playMode == 1) {
                Show show = this.show;
                if (changed) {
                    EventLog.logStartup();
                    CopyOnWriteArrayList<PlaybackEvents.Listener> listener2 = PlaybackEvents.listeners;
                    Bread bread = activity.session.bread;
                    // The cover comes from the session's bread; a null bread or a null cover falls
                    // back to the channel's fallback.
                    Channel picon = bread != null ? bread.resolveCover() : null;
                    if (picon == null) {
                        picon = channel.fallback;
                    }
                    PlaybackEvents.notifyPlayStart(channel, picon, show);
                }
                Lazy handlerLazy = NetworkUtils.handler;
                if (!changed) {
                    // For an unchanged item, work continues only while loadState is 1; otherwise
                    // the show check and the resume seek are skipped.
                    if (activity.session.loadState != 1) {
                        break setup;
                    }
                }
                if (show != null && position == 0L) {
                    // A show started at position 0 without bit 1 in the session flags gets a
                    // delayed check instead, and no resume seek is posted.
                    if ((activity.session.flags & 1) != 1) {
                        TaskScheduler.schedule(scheduler, new DelayedCheckCallable(show, player21));
                        break setup;
                    }
                }
                if (resumePos > 0L) {
                    Integer delayMillis = -1;
                    long delay = delayMillis.longValue();
                    // The task receives position, not resumePos. For example, position 90000 on a
                    // non-live player gives resumePos 90000, and 90000 is passed here.
                    TimedCallTask restoreTask = new TimedCallTask(player21, position);
                    // delay is -1, so the seek task is posted at once.
                    if (delay <= 0L) {
                        ((Handler) NetworkUtils.handler.getValue()).post(restoreTask);
                    } else {
                        ((Handler) NetworkUtils.handler.getValue()).postDelayed(restoreTask, delay);
                    }
                }
            } else if (changed) {
                EventLog.logLaunch();
                CopyOnWriteArrayList<PlaybackEvents.Listener> listener9 = PlaybackEvents.listeners;
                Bread bread2 = activity.session.bread;
                Channel picon = bread2 != null ? bread2.resolveCover() : null;
                if (picon == null) {
                    picon = channel.fallback;
                }
                PlaybackEvents.notifyPlayStartSimple(4, picon, channel);
            }
        }
        Semaphore lock = PlayerLauncher.lock;
        PlaybackState session6 = activity.session;
        Closeables.hiddenString(13185549598720L, UnitLabels.labels);
        // Runs on every path, including those that leave the labeled block early.
        TaskScheduler.schedule(scheduler, new StateUpdateTask(session6, -1L));
        Lazy handlerLazy2 = NetworkUtils.handler;
        long delayMillis2 = Integer.valueOf(200).longValue();
        PlayerHud hud21 = activity.hud;
        // A null HUD gives a null reference to the runnable rather than skipping the post.
        WeakReference hudRef = hud21 != null ? new WeakReference<>(hud21) : null;
        AttachedViewRunnable hudTask = new AttachedViewRunnable(hudRef, activity, changed);
        // delayMillis2 is 200, so the HUD task is posted with a 200 ms delay.
        if (delayMillis2 <= 0L) {
            ((Handler) NetworkUtils.handler.getValue()).post(hudTask);
        } else {
            ((Handler) NetworkUtils.handler.getValue()).postDelayed(hudTask, delayMillis2);
        }
        return Unit.INSTANCE;
    }

    public PlaybackSetup(BasePlayer player, PlayerActivity activity, int playMode, boolean changed, Channel2 channel, Show show, long position, long resumePos) {
        this.player = player;
        this.activity = activity;
        this.playMode = playMode;
        this.changed = changed;
        this.channel = channel;
        this.show = show;
        this.position = position;
        this.resumePos = resumePos;
    }
}
