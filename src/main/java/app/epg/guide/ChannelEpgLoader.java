/*
 * Background task that builds the show list for one channel across the state's time window. It
 * wraps the list, the cache key and the request id captured by the view in an EpgResultApplier. It
 * then posts that applier to the Handler from NetworkUtils.sharedLogger, which caches the list and
 * may render it.
 */
package app.epg.guide;

import android.os.Handler;

import java.util.List;

import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.model2.Channel2;
import app.model2.Show;

public final class ChannelEpgLoader implements Function0 {

    public final Channel2 channel;

    public final EpgState state;

    public final String key;

    public final int requestId;

    public final ChannelEpgView view;




    public ChannelEpgLoader(Channel2 ch, EpgState st, String k, int id, ChannelEpgView v) {
        channel = ch;
        state = st;
        key = k;
        requestId = id;
        view = v;
    }




    @Override
    public final Object invoke() {
        EpgState st = state;
        List<Show> programs = TeleguideFactory.buildEntries(channel, st.windowStart, st.windowEnd);
        EpgResultApplier resultApplier = new EpgResultApplier(st, key, programs, requestId, view);
        // The delay is fixed at -1, so the first branch runs and the applier is posted without
        // delay.
        long delay = Integer.valueOf(-1).longValue();
        if (delay <= 0) {
            ((Handler) NetworkUtils.sharedLogger.getValue()).post(resultApplier);
        } else {
            ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(resultApplier, delay);
        }
        return Unit.INSTANCE;
    }
}
