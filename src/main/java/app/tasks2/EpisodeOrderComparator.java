/*
 * Comparator for VodNode episodes, built on a key of season times 1000 plus episode: season 2
 * episode 5 gives 2005.
 */
package app.tasks2;

import java.util.Comparator;

import app.epg2.Epg;
import app.folder.VodNode;

public final class EpisodeOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        // Both arguments are cast to VodNode, so any other element type throws ClassCastException.
        Epg epg = ((VodNode) t).info;
        Integer valueOf = epg.season * 1000 + epg.episode;

        Epg epg2 = ((VodNode) t2).info;
        return eb.z_2.p(valueOf, epg2.season * 1000 + epg2.episode);
    }

}
