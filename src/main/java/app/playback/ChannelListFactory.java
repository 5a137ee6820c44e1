/*
 * Builds lists of (Channel2, ResolvedSource) pairs for two channel groups, taken from
 * ActionDialog.ALL and ActionDialog.LAST. Both methods fetch the group's programs from
 * EpgRepository through TaskScheduler.channelSource, pass them with limit through ia.q_2.l0, and
 * resolve each resulting channel with StreamResolver.resolveSource(4, ...).
 */
package app.playback;

import app.channels.EpgRepository;
import app.channels.StreamResolver;
import app.channels.TaskScheduler;
import app.model2.ActionDialog;
import app.model2.Channel2;
import app.model2.Channel;

import app.lang.Pair;

import java.util.ArrayList;
import java.util.Iterator;

public final class ChannelListFactory {

    public static final ArrayList buildTopChannels(int limit) {
        Channel topChannel = (Channel) ActionDialog.ALL.getValue();
        Iterable limited = ia.q_2.l0(
                EpgRepository.getProgramsForChannel(TaskScheduler.channelSource, topChannel, false, 62), limit);


        // The list is presized from ia.k_2.H of the same iterable. Each element is cast to
        // Channel2, so any other element type throws ClassCastException.
        ArrayList result = new ArrayList(ia.k_2.H(limited));
        Iterator iterator = limited.iterator();
        while (iterator.hasNext()) {
            Channel2 channel = (Channel2) iterator.next();
            StreamResolver.ResolvedSource sources = StreamResolver.resolveSource(4, channel);
            Pair pair = new Pair(channel, sources);
            result.add(pair);
        }

        return result;
    }

    /**
     * Same pipeline as buildTopChannels, differing only in the group value read from ActionDialog.
     */
    public static final ArrayList buildRecentChannels(int limit) {
        Channel recentChannel = (Channel) ActionDialog.LAST.getValue();


        Iterable limited = ia.q_2.l0(
                EpgRepository.getProgramsForChannel(TaskScheduler.channelSource, recentChannel, false, 62), limit);
        ArrayList result = new ArrayList(ia.k_2.H(limited));
        Iterator iterator = limited.iterator();
        while (iterator.hasNext()) {
            Channel2 channel = (Channel2) iterator.next();
            StreamResolver.ResolvedSource sources = StreamResolver.resolveSource(4, channel);
            Pair pair = new Pair(channel, sources);
            result.add(pair);
        }
        return result;
    }
}
