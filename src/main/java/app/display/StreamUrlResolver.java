/*
 * Works out the title, label and logging for opening a channel outside the built-in player, then
 * hands the result to ExternalPlayerLauncher on the shared handler. The resolve flag chooses
 * between two ways of finding the label and also becomes the launcher's useExternal flag.
 */
package app.display;

import android.app.Activity;
import android.os.Handler;

import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.BaseProvider;
import app.playback.EventLog;
import app.playback.PlaylistStore;

public final class StreamUrlResolver implements ua.a_2 {
    public final Show show;
    public final Channel2 channel;
    public final boolean resolve;
    public final Activity activity;

    public StreamUrlResolver(final Show show, final Channel2 channel, final boolean resolve, final Activity activity) {
        this.show = show;
        this.channel = channel;
        this.resolve = resolve;
        this.activity = activity;
    }

    @Override
    public final Object b() {
        final Channel2 channel = this.channel;
        final PlaylistStore.PlaylistEntry findItem = PlaylistStore.findItem(channel.playlistId, false);
        Show show = this.show;
        final boolean resolve = this.resolve;
        String label = null;
        // With resolve set, a missing show is replaced by the channel's current programme, and the
        // label comes from the channel's session title.
        if (resolve) {
            if (show == null) {
                show = EpgRepository.getCurrentProgram(TaskScheduler.channelSource, channel, false, 0L, 4);
            }
            final BaseProvider session = PlaylistStore.getSession(channel);
            if (session != null) {
                label = session.getTitle(channel);
            }
            EventLog.logLaunch();
        }
        else {
            // Without resolve, the label comes from the playlist entry's session. It stays null if
            // the channel's playlist is not found or has no session.
            if (findItem != null) {
                final BaseProvider session2 = findItem.session;
                if (session2 != null) {
                    label = session2.getLabel(channel, show, 0);
                }
            }
            EventLog.logStartup();
        }
        String key;
        // The title prefers the show's display title and otherwise falls back to the channel name.
        if (show == null || (key = show.getDisplayTitle()) == null) {
            key = channel.name;
        }
        // The delay here is -1, so the branch below always posts the launcher immediately rather
        // than with a delay.
        final long longValue = Integer.valueOf(-1).longValue();
        // The computed label is passed as the launcher's url.
        final ExternalPlayerLauncher runnable = new ExternalPlayerLauncher(channel, label, this.activity, key, resolve);
        if (longValue <= 0L) {
            ((Handler) NetworkUtils.sharedLogger.getValue()).post(runnable);
        }
        else {
            ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(runnable, longValue);
        }
        return kotlin.Unit.INSTANCE;
    }
}
