/*
 * Holds one EPG programme under several field names and a counter that gates reporting.
 * ReminderHelper.report turns the programme and the current playback position into a reported
 * event, and does so only when the counter is at least 1.
 */
package app.display;

import app.channels.ChannelUtils;
import app.core2.NetworkUtils;
import app.epg2.Epg;
import app.model2.Show;
import app.playback.BasePlayer;

public final class ReminderScheduler {
    public final Epg action;
    /** The same programme, as the HUD and the cue task name it. */
    public final Epg epg;
    public final Epg source;
    /**
     * Reports happen only while this is 1 or more; with 0 the helper does nothing.
     */
    public int count;

    public ReminderScheduler(Epg action) {
        this.action = action;
        this.epg = action;
        this.source = action;
    }

    public static final class ReminderHelper {
        /**
         * For live mode (playMode 0), the elapsed time is measured from the programme start to
         * now. Any other mode uses the stored shift plus the player position.
         */
        public static final void report(ReminderScheduler epg, Epg action, PlaybackState reminder) {
            if (epg.count >= 1) {
                long remaining;
                if (reminder.playMode == 0) {
                    remaining = System.currentTimeMillis() + NetworkUtils.lastErrorTime - action.startTime;
                } else {
                    final long shift = reminder.shiftMillis;
                    final BasePlayer player = reminder.activity.player;
                    remaining = shift + player.getPosition();
                }
                final int mode = reminder.playMode;
                // Elapsed time is sent in whole seconds. Live mode reports a Show wrapping the
                // programme with kind 3, mode 1 reports the programme itself with kind 5, and
                // other modes report nothing.
                if (mode == 0) {
                    ChannelUtils.reportEvent(null, null, new Show(action), (int)(remaining / 1000L), 3);
                    return;
                }
                if (mode == 1) {
                    ChannelUtils.reportEvent(null, action, null, (int)(remaining / 1000L), 5);
                }
            }
        }
    }
}
