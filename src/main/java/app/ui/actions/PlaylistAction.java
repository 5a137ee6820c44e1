/*
 * Function0 with two actions on one channel. Mode 0 calls EpgRepository.updateFlag on the shared
 * channel source. Any other mode resets the channel's restriction and triggers the provider's
 * persist throttle.
 */
package app.ui.actions;

import app.channels.ChannelCache;
import app.channels.ChannelInfo;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.model2.Channel2;
import app.util.ObjectUtils;
import app.lang.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaylistAction implements Function0 {

    public final int mode;
    public final Channel2 playlist;

    public PlaylistAction(int i, Channel2 channelC) {
        this.mode = i;
        this.playlist = channelC;
    }

    @Override // ua.Function0
    public final Object invoke() {
        int i = this.mode;
        Channel2 channelC = this.playlist;
        switch (i) {
            case 0:
                TaskScheduler.INSTANCE.getClass();
                EpgRepository.updateFlag(TaskScheduler.channelSource, null, channelC, false, 1);
                return Unit.INSTANCE;
            default:
                ChannelInfo info = channelC.settings();
                // Reset the restriction and schedule the change to be saved
                if (!ObjectUtils.areEqual(info.restricted, false)) {
                    // Example: restricted true with a "p_k" attribute ends as false, while
                    // restricted true without one ends as null.
                    if (channelC.getAttribute("p_k") != null) {
                        info.restricted = false;
                    } else {
                        info.restricted = null;
                    }
                    Unit unit = Unit.INSTANCE;
                    TaskScheduler.INSTANCE.getClass();
                    ChannelCache provider = TaskScheduler.provider;
                    Lazy sharedLogger = NetworkUtils.sharedLogger;
                    // The save is only triggered inside this branch; when restricted is already
                    // false, nothing is written or triggered.
                    provider.persistThrottle.trigger();
                }
                return Unit.INSTANCE;
        }
    }
}
