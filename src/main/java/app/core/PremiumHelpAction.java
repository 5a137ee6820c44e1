/*
 * Callback bound to an Activity with three behaviours chosen by kind. Kind 0 opens a support
 * contact about payment or premium. Kind 1 fetches the live EPG session and posts an
 * EpgLoadRunnable for it to the main thread. Other kinds reset the channel, EPG, logo and VOD
 * timers of the shared ChannelCache, stamp the reset time and pass the feature_requires_restart
 * string with the activity to a helper.
 */
package app.core;

import android.app.Activity;
import android.os.Handler;

import appnovatica.tv.R;

import app.channels.ChannelCache;
import app.channels.ProgrammeLoader;
import app.channels.TaskScheduler;
import app.epg.search.EpgSession;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.settings.EpgLoadRunnable;
import app.util.AppThreads;

import com.google.android.gms.internal.play_billing.z5_2;
import app.core2.NetworkUtils;

public final class PremiumHelpAction implements Function0 {
    public final int kind;
    public final Activity activity;

    public PremiumHelpAction(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    UiHelper.contactSupport(activity, "Help with payment or premium");
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    EpgSession session = ProgrammeLoader.getLiveState(true);
                    // With a delay of -1 the post branch is always taken, so the load runs on the
                    // main thread without a delay.
                    long delayMillis = Integer.valueOf(-1).longValue();
                    EpgLoadRunnable task = new EpgLoadRunnable(activity, session);
                    if (delayMillis <= 0L) {
                        ((Handler) AppThreads.mainHandler.getValue()).post(task);
                    } else {
                        ((Handler) AppThreads.mainHandler.getValue()).postDelayed(task, delayMillis);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ChannelCache cache = TaskScheduler.provider;
                    // All four timers are reset before lastReset is written, so the stamp comes
                    // after the state it describes.
                    cache.channelsTimer.reset();
                    cache.epgTimer.reset();
                    cache.logosTimer.reset();
                    cache.vodTimer.reset();
                    // lastReset uses the same offset-adjusted clock as the other timestamps: wall
                    // time plus AppThreads.timeOffset.
                    cache.lastReset = System.currentTimeMillis() + AppThreads.timeOffset;
                    z5_2.m(R.string.feature_requires_restart, activity, null);
                    return Unit.INSTANCE;
                }
        }
    }
}
