/*
 * Runnable posted by ChannelEpgLoader that stores a loaded show list in the shared EPG cache under
 * its channel and window key. It renders the list in its view only when the request is still the
 * latest.
 */
package app.epg.guide;

import android.util.LruCache;

import java.util.List;

import app.core2.NetworkUtils;
import app.lang.Pair;
import app.model2.Show;

public final class EpgResultApplier implements Runnable{

    public final EpgState state;

    public final String key;

    public final List<Show> programs;

    public final int requestId;

    public final ChannelEpgView view;




    public EpgResultApplier(EpgState st, String k, List<Show> progs, int id, ChannelEpgView v) {
        state = st;
        key = k;
        programs = progs;
        requestId = id;
        view = v;
    }




    @Override
    public final void run() {
        List programs = this.programs;
        EpgState st = state;
        try {
            LruCache cache = st.epgCache;
            String key = this.key;
            long now = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
            // The list is cached with the adjusted store time even when it will not be drawn, so a
            // later bind with the same key reuses it for ten minutes.
            cache.put(key, new Pair<Long, List<Show>>(now, programs));
            // Only the latest request may render its result
            if (this.requestId == st.requestCounter.get()) {
                view.renderPrograms(st, programs);
            }
        } catch (Exception e) {
            // Cache or render failures are reported instead of being thrown out of the Handler's
            // run.
            NetworkUtils.reportException(e, null);
        }
    }
}
