package app.player;

import android.app.Activity;

import java.util.Map;

import app.display.PlaybackState;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.ChannelKey;
import app.ui.Bread;

/**
 * The live player screen as the shortcut code opens it.
 */
public final class PlayerScreen {
    private PlayerScreen() {
    }

    public static final class Launcher {
        private Launcher() {
        }

        /** Opens the player on the channel, with the group it came from as its breadcrumb. */
        public static void open(Activity activity, int flags, Channel2 channel, Show show, ChannelKey from, long shift, Map bundle, boolean skipCheck, boolean retryMode, int launchMode) {
            Bread bread = from != null ? new Bread(from.group, from.channelId) : null;
            PlaybackState.PlayerLauncher.launch(activity, flags, channel, show, bread, shift, bundle, skipCheck, retryMode, launchMode);
        }
    }
}
