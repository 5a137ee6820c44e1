/*
 * Mutable state shared by the guide's views, loaders and key and click handlers. It holds the
 * activity, the channel list and selection, the visible time window, a request counter, a pool of
 * detached views, an EPG cache and three lazily computed values.
 */
package app.epg.guide;

import android.app.Activity;
import android.util.LruCache;

import app.collections.EmptyLists;

import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.tasks.AppConstantsSupplier;
import app.tasks.ConfigValueSupplier;
import app.tasks.FileStreamSource;
import tasks.StateSupplier;
import app.lang.Lazy;
import app.lang.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class EpgState {

    public final Activity activity;

    /**
     * Starts as EmptyLists.INSTANCE, not null.
     */
    public List<Channel2> channels;

    public Channel2 selectedChannel;

    public Channel selectedGroup;

    /**
     * Left edge of the timeline in renderPrograms and part of every cache key built in bind.
     */
    public long windowStart;

    public long windowEnd;

    /**
     * Compared by EpgResultApplier with the id captured when a load started; only an equal value
     * lets the result render.
     */
    public final AtomicInteger requestCounter;

    /**
     * source holds a HashMap from "epg_item" or "epg_gap_item" to a LinkedList of detached views
     * awaiting reuse.
     */
    public final FileStreamSource viewPool;

    public final Lazy lazyFirst;

    /**
     * renderPrograms multiplies its value by minutes to get layout widths.
     */
    public final Lazy lazySecond;

    /**
     * Holds at most 150 entries, each keyed by channel id, "_" and window start, and paired with
     * the adjusted time it was stored.
     */
    public final LruCache<String, Pair<Long, List<Show>>> epgCache;

    public final Lazy lazyThird;




    public EpgState(final Activity dlg, final long windowStart, final long windowEnd) {
        activity = dlg;
        channels = EmptyLists.INSTANCE;
        selectedChannel = null;
        selectedGroup = null;
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
        requestCounter = new AtomicInteger(0);

        FileStreamSource pool = new FileStreamSource();
        Object s = new HashMap();
        pool.source = (Object) s;
        viewPool = pool;

        ConfigValueSupplier s0 = new ConfigValueSupplier(8);
        lazyFirst = new Lazy<>(s0);

        StateSupplier s1 = new StateSupplier(9, this);
        lazySecond = new Lazy<>(s1);

        epgCache = new LruCache(150);

        AppConstantsSupplier s2 = new AppConstantsSupplier(7);
        lazyThird = new Lazy<>(s2);
    }
}
