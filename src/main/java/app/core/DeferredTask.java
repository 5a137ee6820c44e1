/*
 * Deferred action that runs one of two jobs, picked by the constructor used: kind 0 builds a
 * ChannelStartTask for a playback state and posts it to a Handler, and kind 1 updates a
 * PremiumManager and schedules follow-up work. Both kinds share the payload, flag and time fields
 * but give them different meanings. invoke casts payload according to kind.
 */
package app.core;

import app.tasks2.SupplierSwitch;
import android.os.Handler;
import channels.ChannelRefresh;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.epg2.Epg;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.model2.Show;
import app.display.PlaybackState;
import premium.PremiumManager;
import app.tasks.ActionTask;
import app.serial.StringUtils;

public final class DeferredTask implements Function0 {

    /**
     * Kind 1 constructor: payload is the PremiumManager, time is compared with the clock in
     * invoke, and flag decides whether a follow-up runs a day later.
     */
    public DeferredTask(final long trialDaysOffset, final PremiumManager premium, final boolean allowSync) {
        super();
        this.kind = 1;
        this.time = trialDaysOffset;
        this.payload = premium;
        this.flag = allowSync;
    }
    public final int kind;
    public final Object payload;
    public final boolean flag;
    public final long time;

    /**
     * Kind 0 constructor: payload is the playback state, and time is handed on to the start task
     * as its request id.
     */
    public DeferredTask(final PlaybackState playback, final boolean explicitStart, final long sessionId) {
        super();
        this.kind = 0;
        payload = playback;
        flag = explicitStart;
        time = sessionId;
    }

    @Override
    public final Object invoke() {
      // The constructors only ever set kind to 0 or 1, so the default branch is the kind 1 path
      // and its PremiumManager cast matches the payload.
      switch (this.kind) {
        case 0: {
          Object playbackRef = payload;
          PlaybackState playbackState = (PlaybackState) playbackRef;
          boolean explicitStart = flag;
          long requestId = time;
          // The program already cached on the playback state is preferred; the repository is
          // queried for the channel's current program only when there is none.
          Epg cachedProgram = playbackState.getCurrentEvent(false);
          Show currentProgram = cachedProgram == null
              ? EpgRepository.getCurrentProgram(TaskScheduler.channelSource, playbackState.channel, false, 0L, 6)
              : new Show(cachedProgram);
          // delay is -1, so the <= 0 test holds and the start task is posted to run as soon as the
          // Handler gets to it.
          long delay = Integer.valueOf(-1).longValue();
          ChannelStartTask startTask = new ChannelStartTask(playbackState, currentProgram, explicitStart, requestId);
          if (delay <= 0L) {
              ((Handler) app.core2.NetworkUtils.sharedLogger.getValue()).post(startTask);
          } else {
              ((Handler) app.core2.NetworkUtils.sharedLogger.getValue()).postDelayed(startTask, delay);
          }
          return Unit.INSTANCE;
        }

        default: {
          Object localPremium = payload;
          PremiumManager premium = (PremiumManager) localPremium;
          boolean allowSync = flag;
          long baseTime = time;
          // SupplierSwitch(23) is scheduled after 1750 ms only when time plus 35 is not below the
          // clock shifted by lastErrorTime; e.g. time 1000 against an adjusted clock of 1020 gives
          // 1035 >= 1020, so it is scheduled.
          if (baseTime + 35 >= System.currentTimeMillis() + app.core2.NetworkUtils.lastErrorTime) {
              app.core2.NetworkUtils.scheduleDelayed(Integer.valueOf(1750).longValue(), new SupplierSwitch(23));
          }
          // The disabled flag is set before activate() runs, and a channel refresh is posted
          // afterwards.
          premium.premiumDisabled = true;
          premium.activate();
          ChannelRefresh.post(true);
          // With the flag set, an ActionTask(13) for the same manager is scheduled after
          // daysToMillis(1).
          if (allowSync) {
              long delayMillis = StringUtils.daysToMillis(1);
              app.core2.NetworkUtils.scheduleDelayed(delayMillis, new ActionTask(13, premium));
          }
          return Unit.INSTANCE;
        }
      }
    }
}
