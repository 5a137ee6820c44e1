/*
 * Starts a portal page load for each channel in items, in list order. For every channel it takes
 * the PortalClient from the catalog's sessionLazy and builds a four-entry parameter map, where one
 * value is the channel id and the other keys and values come from Closeables.hiddenString. It then
 * calls PortalClient.loadPages with a new JsonDispatcher. All dispatchers share the catalog and
 * the groups and collected lists given at construction.
 */
package app.iptv;

import app.lang.Pair;
import app.units.UnitLabels;
import app.channels.Closeables;
import app.model2.Channel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class StreamInfoTask implements Runnable {
    public final List items;
    public final VodCatalog state;
    /**
     * Handed to every JsonDispatcher created in run, so all channels share it.
     */
    public final List groups;
    public final ArrayList collected;

    public StreamInfoTask(List items, VodCatalog playlistRepo, List sortCallbacks, ArrayList targetList) {
        this.items = items;
        this.state = playlistRepo;
        this.groups = sortCallbacks;
        this.collected = targetList;
    }

    @Override
    public final void run() {
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            // Every item must be a Channel, or the cast fails.
            Channel channel = (Channel) iterator.next();
            VodCatalog playlistRepository = this.state;
            PortalClient value = (PortalClient) playlistRepository.sessionLazy.getValue();
            String[] labelSet = UnitLabels.labels;
            // Three of the four pairs are fixed strings read from Closeables.hiddenString. Only
            // the third pair's value, the channel id, changes from one channel to the next.
            Map pairs = ia.z_2.K(new Pair(Closeables.hiddenString(74418898337792L, labelSet), Closeables.hiddenString(74440373174272L, labelSet)), new Pair(Closeables.hiddenString(74457553043456L, labelSet), Closeables.hiddenString(74487617814528L, labelSet)), new Pair(Closeables.hiddenString(74560632258560L, labelSet), channel.id), new Pair(Closeables.hiddenString(74586402062336L, labelSet), Closeables.hiddenString(74672301408256L, labelSet)));
            // Each channel gets its own JsonDispatcher, but every one of them receives the same
            // catalog, groups list and collected list.
            PortalClient.loadPages(value, pairs, new JsonDispatcher(playlistRepository, this.groups, this.collected, 0), 0, false, 28);
        }
    }
}
