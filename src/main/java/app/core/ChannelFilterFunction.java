/*
 * Screens one channel per call against a shared set of already-seen channels, the current
 * ChannelScanner generation and a list of tag ids, and passes a channel to the ItemCollector only
 * when its current program is not live and its tags match. Every call returns 1 or 2, and the
 * visited set is shared with whoever built this callback.
 */
package app.core;

import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.tasks2.ItemCollector;
import app.model2.Channel2;
import app.model2.Show;
import app.functions.Callback;

import java.util.List;
import java.util.concurrent.ConcurrentSkipListSet;

public final class ChannelFilterFunction implements Callback {
    public final ConcurrentSkipListSet visitedIds;
    public final int mode;
    public final List ids;
    public final ItemCollector checker;

    public ChannelFilterFunction(ConcurrentSkipListSet visitedIds, int mode, List list, ItemCollector itemCollector) {
        this.visitedIds = visitedIds;
        this.mode = mode;
        this.ids = list;
        this.checker = itemCollector;
    }

    @Override
    public final Object invoke(Object obj) {
        Channel2 channel = (Channel2) obj;

        // A channel already in the set returns 1 at once, so repeated calls for the same channel
        // never reach the program lookup or the checker.
        if (visitedIds.contains(channel)){
            return 1;
        }

        // A mode that no longer equals ChannelScanner.generation returns 2, and this check runs
        // before any program lookup.
        if (mode != ChannelScanner.generation.get()){
            return 2;
        }

        Show program = EpgRepository.getCurrentProgram(TaskScheduler.channelSource, channel, false, 0, 6);
        // A live program is treated the same as no program, so it fails the match below and
        // returns 1.
        Show program2 = program.isLive() ? null : program;
        if (!(program2 != null && ChannelScanner.matches(program2.getTags(), ids))) {
            return 1;
        }

        // The channel is marked before the checker runs, so it stays in the set and is skipped on
        // later calls even when the checker returns false.
        visitedIds.add(channel);


        // The checker's result is cast to Boolean: true gives 1 and false gives 2.
        return (Boolean) checker.accept(channel) ? 1 : 2;
    }


}
