/*
 * Drives a once-per-unit housekeeping cycle for the player screen. run() calls check() and then
 * reposts itself on the activity's handler until the activity finishes. check() warns before the
 * automatic shutdown and finishes the activity once the limit has passed. While no error HUD is
 * shown, it also counts a view after one unit of playback and handles any expired scheduled entry.
 * Every time reading uses the system clock plus NetworkUtils.lastErrorTime, so all comparisons
 * share one time base.
 */
package app.display;

import appnovatica.tv.R;

import app.actions.ChannelStatsTask;
import app.channels.AlternativeChannels;
import app.channels.ArchiveCache;
import app.channels.ChannelCache;
import app.channels.ChannelInfo;
import app.channels.ChannelMeta;
import app.channels.Closeables;
import app.channels.PlaybackEvents;
import app.channels.TaskScheduler;
import app.core.PlayerLauncher;
import app.core.TimeFormats;
import app.core2.NetworkUtils;
import app.core2.Timeout;
import app.model2.ActionDialog;
import app.model2.Channel;
import app.model2.Channel2;
import app.playback.BasePlayer;
import app.playback.EventLog;
import app.serial.StringUtils;
import app.settings.Settings2;
import app.tasks.UiActionTask;
import app.tasks2.ActionDispatcher2;
import app.tasks2.BottomSheet;
import app.tasks2.Callback;
import app.tasks2.MultiAction2;
import app.ui.ActivityHandler;
import app.ui.Bread;
import app.units.UnitLabels;

import player.ListCollector;
import player.StringFormat;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;

public final class PlayerStatusChecker implements Runnable {
    public final PlayerActivity activity;
    /** The activity under the name that the activity-mark callers use. */
    public final PlayerActivity player;

    public PlayerStatusChecker(final PlayerActivity activity) {
        this.activity = activity;
        this.player = activity;
    }

    /**
     * Does nothing once the activity is finishing. After the shutdown stage it may return early
     * when the activity was finished or when the HUD shows an error.
     */
    public final void check() {
        final String[] labels = UnitLabels.labels;
        final Integer oneUnit = 1;
        if (this.activity.isFinishing()) {
            return;
        }
        final PlayerActivity activity = this.activity;
        // A per-session value overrides the global auto-stop setting. A negative result disables
        // the shutdown stage entirely.
        final Integer configured = activity.session.autoShutdownSeconds;
        int shutdownAfter;
        if (configured != null) {
            shutdownAfter = configured;
        } else {
            shutdownAfter = (int) Settings2.autoStopLive.getLong(true);
        }
        if (shutdownAfter >= 0) {
            // Remaining units are the limit minus whole units elapsed since the last user
            // activity, using integer division. For example, with a limit of 30 and 20.7 units
            // elapsed, 20 is subtracted, giving 10 and the first warning.
            final long remaining = shutdownAfter - (System.currentTimeMillis() + NetworkUtils.lastErrorTime - activity.lastActivityTime) / StringUtils.minutesToMillis(oneUnit);
            final MultiAction2 warning = new MultiAction2(12, this);
            // Warn before the automatic shutdown, then finish once it has passed
            if (remaining == 10L && !activity.warned10) {
                // Each warned flag is set before showing its warning, so each threshold warns at
                // most once even though check runs every unit.
                activity.warned10 = true;
                warning.run(10);
            } else if (remaining == 5L && !activity.warned5) {
                activity.warned5 = true;
                warning.run(5);
            } else if (remaining == 1L && !activity.warned1) {
                activity.warned1 = true;
                final String message = StringFormat.concat(BaseApplication.AppAccess.get()
                        .getString(R.string.player_warn_turn_off), " ", TimeFormats.formatDuration(1L, activity.getResources()));
                final BottomSheet sheet = new BottomSheet(6, message, null);
                BottomSheet.addItem(sheet,
                        BaseApplication.AppAccess.get().getString(R.string.player_live_recent_archive_archive), null, null, false, false, null,
                        null, null, null, null, null, false, null, null, false, new UiActionTask(22, this), 65534);
                final String stopLabel = StringFormat.concat(BaseApplication.AppAccess.get()
                        .getString(R.string.settings_player_auto_stop_live), " ", TimeFormats.formatDuration(1L, activity.getResources()));
                // 60 times 1000 gives a 60,000 ms timeout attached to the stop item of the final
                // warning sheet.
                final long timeout = (long) (Integer.valueOf(60).doubleValue() * 1000L);
                BottomSheet.addItem(sheet, stopLabel, null, null, false, false, null, null, null, null, null, null, false, null,
                        new Timeout(timeout), false, new ChannelStatsTask(this, shutdownAfter), 49150);
                sheet.show(activity);
            } else if (remaining < 0L) {
                final String mode = activity.session.isLive() ? "live" : "archive";
                EventLog.logEvent(Closeables.hiddenString(201141908406272L, labels), Closeables.hiddenString(201240692654080L, labels), mode,
                        Closeables.hiddenString(201262167490560L, labels), shutdownAfter);
                activity.finish();
                return;
            }
        }
        if (this.activity.overlayView.getHudType() == PlayerLayerOverlayView.HudType.Error) {
            return;
        }
        PlaybackEvents.runOnListeners(new ListCollector(17, this));
        final PlaybackState session = this.activity.session;
        // The first pass only stamps the start time. Later passes compare against it, so the view
        // below is counted no earlier than one unit after that stamp.
        if (session.lastChangeMillis == 0L) {
            session.lastChangeMillis = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
        }
        else {
            if (StringUtils.minutesToMillis(oneUnit) + session.lastChangeMillis < System.currentTimeMillis() + NetworkUtils.lastErrorTime) {
                final BasePlayer player = this.activity.player;
                if (player.getStatus() == BasePlayer.PlayerStatus.Ready) {
                    final BasePlayer player2 = this.activity.player;
                    if (!player2.isPlaying()) {
                        EventLog.logEvent(Closeables.hiddenString(201408196378624L, labels));
                    }
                }
                final PlaybackState current = this.activity.session;
                // Count the view only once per playback session
                if ((current.flags & 0x2) != 0x2) {
                    current.flags = current.flags | 0x2;
                    final ChannelCache channelCache = TaskScheduler.provider;
                    final Channel2 channel = this.activity.session.channel;
                    final Iterable alternatives = AlternativeChannels.alternativesOf(channel);
                    // With no alternatives only the channel's own count rises; otherwise each
                    // alternative is counted instead. A null count is treated as 0, so the first
                    // view stores 1.
                    if (alternatives == null) {
                        final ChannelInfo info = channel.settings();
                        final Integer count = info.count;
                        info.count = (count != null ? count.intValue() : 0) + 1;
                        channelCache.persistThrottle.trigger();
                    }
                    else {
                        for (final Channel2 alternative : (Iterable<Channel2>) alternatives) {
                            final ChannelInfo info = alternative.settings();
                            final Integer count = info.count;
                            info.count = (count != null ? count.intValue() : 0) + 1;
                            TaskScheduler.provider.persistThrottle.trigger();
                        }
                    }
                    final Channel group = channel.category;
                    // The channel's category gets its own view count, and the cache is committed
                    // after the increment.
                    if (group != null) {
                        final ChannelMeta channelMeta = group.meta();
                        final Integer count = channelMeta.count;
                        channelMeta.count = (count != null ? count.intValue() : 0) + 1;
                        TaskScheduler.provider.commit();
                    }
                }
            }
        }
        final TaskScheduler scheduler = TaskScheduler.INSTANCE;
        // An expired entry pairs cache data (e) with a channel (j). When nothing has expired, this
        // step is skipped.
        final app.lang.Pair pending = TaskScheduler.filter.takeExpired();
        if (pending != null) {
            final ArchiveCache.CacheEntry entry = (ArchiveCache.CacheEntry) pending.e;
            final Channel2 channel = (Channel2) pending.j;
            final Channel group;
            // For a marked channel the group comes from ActionDialog.primary rather than the
            // channel's own category.
            if (ChannelCache.isMarked(channel)) {
                group = (Channel) ActionDialog.primary.getValue();
            }
            else {
                group = channel.category;
            }
            if (!entry.favorite) {
                String name;
                // The breadcrumb title prefers the chosen group. It falls back to the channel's
                // category title, which can itself be null.
                if (group != null) {
                    name = group.title;
                }
                else {
                    final Channel parent = channel.category;
                    name = parent != null ? parent.title : null;
                }
                final Bread bread = new Bread(name, channel.id);
                PlayerActivity.startPlayback(this.activity, 0, null, channel, bread, 0, 0L, false, 112);
            }
            else {
                // Favorite entries are not played directly; a live notification is shown with a
                // dispatcher that carries the chosen group.
                PlayerLauncher.showLiveNotification(this.activity, channel, entry, new ActionDispatcher2(this, 15, group));
            }
        }
        final PlaybackState session2 = this.activity.session;
        final Callback task = new Callback(15, this);
        // Every pass that reaches this point schedules the default session task on the shared
        // scheduler.
        TaskScheduler.scheduleDefault(scheduler, new MultiAction2(session2, 21, task));
    }

    @Override
    public final void run() {
        // Exceptions from check are reported and swallowed, so the repost below still happens and
        // the cycle keeps running.
        try {
            this.check();
        }
        catch (Exception ex) {
            NetworkUtils.reportException(ex, (String)null);
        }
        final PlayerActivity activity = this.activity;
        // Reposting stops once the activity is finishing, which ends the cycle.
        if (!activity.isFinishing()) {
            ((ActivityHandler) activity.handler.getValue()).postDelayed(this, StringUtils.minutesToMillis(Integer.valueOf(1)));
        }
    }
}
