/*
 * Reloads the current and next program of a playback state's channel. This happens only when the
 * state reports that it needs a reload since the given time and the shared PlayerLauncher
 * semaphore has a free permit. A busy lock makes the task skip the load rather than wait.
 */
package app.core;

import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import java.util.concurrent.Semaphore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.display.PlaybackState;

public final class ExclusiveLoadTask implements Function0 {

    public final PlaybackState source;
    public final long timeout;


    public ExclusiveLoadTask(final PlaybackState source, final long timeout) {
        super();
        this.source = source;
        this.timeout = timeout;
    }

    @Override
    public final Object invoke() {
        Semaphore loadingLock = PlayerLauncher.lock;
        final PlaybackState state = this.source;
        long since = this.timeout;
        // tryAcquire is evaluated only after needsReload returns true, so no permit is taken for a
        // state that needs no reload.
        if (state.needsReload(since) && loadingLock.tryAcquire()) {

            try {
                EpgRepository epgRepo = TaskScheduler.channelSource;
              state.show = EpgRepository.getCurrentProgram(epgRepo, state.channel, false, 0L, 6);
              state.nextShow = EpgRepository.getCurrentProgram(epgRepo, state.channel, true, 0L, 4);

              return Unit.INSTANCE;
          }
          finally {
            // Releasing in finally frees the permit even when a repository call throws.
            loadingLock.release();
          }

        }

        return Unit.INSTANCE;
    }
}
