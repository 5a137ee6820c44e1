/*
 * Callback that wraps each incoming Epg program as a Show and adds it to the shared TreeSet only
 * when the Show's type equals groupId.
 */
package app.browse;

import app.epg2.Epg;
import app.model2.Show;

import java.util.TreeSet;

import app.functions.Callback;

public final class GroupIdFilter implements Callback {
    public final int groupId;
    public final TreeSet channels;

    public GroupIdFilter(int groupId, TreeSet channels) {
        this.groupId = groupId;
        this.channels = channels;
    }

    @Override
    public final Object invoke(Object object) {
        Epg program = (Epg)object;
        Show show = new Show(program);
        if (show.type == this.groupId) {
            this.channels.add(show);
        }
        // Returns 1 whether or not the show was added.
        return 1;
    }
}
