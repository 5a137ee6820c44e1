/*
 * A two-mode Function1 whose modes share one Ref.ObjectRef. Any mode other than 0 takes a Reader,
 * stores the result of eb.z_2.O for that reader in the holder and returns. Mode 0 takes an
 * ActivityState and acts only for state 1. It reads the "channel" and "category" extras of the
 * cached default config entry and resolves them through the EPG repository. It then resets the
 * guide's time window and refreshes the guide before opening the resolved group. Both modes return
 * Unit.
 */
package app.tasks2;

import java.io.Reader;

import app.playstate.CacheEntry;
import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;
import app.core2.NetworkUtils;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.epg.guide.EpgState;
import app.epg.guide.GuideController;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import app.model2.Channel;
import app.model2.Channel2;
import app.ui.ActivityState;
import time.TimeUtils;

public final class ChannelLoadCallback implements Function1 {
    public final int mode;

    /** Shared holder: receives the read text, or provides the guide controller */
    public final Ref.ObjectRef target;

    public ChannelLoadCallback(Ref.ObjectRef target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override public final Object invoke(Object input) {
        int mode = this.mode;
        Ref.ObjectRef target = this.target;
        // Mode 0 breaks out to the activity-state handling below; every other mode is finished
        // inside the switch.
        switch (mode) {
            case 0:
                break;
            default: {
                target.element = eb.z_2.O((Reader)input);
                return Unit.INSTANCE;
            }
        }
        ActivityState activityState = (ActivityState)input;
        Lazy sharedLogger = NetworkUtils.sharedLogger;
        // Any state other than 1 does nothing.
        if (activityState.state == 1) {
            ConfigRegistry registry = ConfigRegistry.DEFAULT;
            registry.getClass();
            CacheEntry entry = ConfigLoader.get(registry, null);
            TaskScheduler.INSTANCE.getClass();
            EpgRepository channelSrc = TaskScheduler.epgRepository;
            Channel2 epgCached = null;
            String channel;
            // A missing entry or missing extras makes the lookup run with a null key.
            if (entry != null && (entry.extras != null)) {
                channel = entry.extras.get("channel");
            }
            else {
                channel = null;
            }
            epgCached = EpgRepository.findChannel(channelSrc, channel);
            Channel opened = null;
            String category;
            if (entry != null && (entry.extras != null)) {
                category = entry.extras.get("category");
            }
            else {
                category = null;
            }
            // A category named in the extras is preferred. If none is found, the group falls back
            // to the cached channel's own category.
            Channel channel2 = EpgRepository.findCategory(channelSrc, category, null, 2);
            if (channel2 == null) {
                if (epgCached != null) {
                    channel2 = epgCached.category;
                }
                else {
                    channel2 = null;
                }
            }
            GuideController guide = (GuideController)target.element;
            // The holder must already contain the guide here; when it is empty, nothing is
            // changed.
            if (guide != null) {
                guide.lastDescription = null;
                EpgState epgState = guide.state;
                long stepDiff = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
                Integer val30 = 30;
                // Integer division then multiplication rounds down to a 30-minute step. For
                // example, 5,000,000 with a step of 1,800,000 gives 2 steps, which is 3,600,000.
                stepDiff = (stepDiff / TimeUtils.minutes(val30));
                stepDiff = stepDiff * TimeUtils.minutes(val30);
                epgState.windowStart = stepDiff;
                // The clock is read again, so windowEnd is the same rounded start plus 360 minutes
                // unless a step boundary is crossed between the two reads.
                stepDiff = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
                stepDiff = (stepDiff / TimeUtils.minutes(val30));
                stepDiff = stepDiff * TimeUtils.minutes(val30);
                epgState.windowEnd = stepDiff + TimeUtils.minutes(360);
                guide.refresh();
                // The resolved group is opened with the cached channel, which may be null.
                // Otherwise the previously selected group and channel are reopened, if a group was
                // selected.
                if (channel2 != null) {
                    guide.open(channel2, epgCached);
                }
                else {
                    opened = epgState.selectedGroup;
                    if (opened != null) {
                        guide.open(opened, epgState.selectedChannel);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
