package app.tasks2;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.lang.Pair;
import app.model2.Channel2;
import kotlin.jvm.functions.Function4;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

/**
 * The shows of the selected channel in a series list: a click plays a show (from the archive or a
 * fallback channel) through playCallback or opens the live channel through channelOpener.
 */
public final class SeriesLoader {
    public final Activity activity;
    /** The selected group (first) and channel (second); a null channel ignores clicks. */
    public Pair currentSelection;
    public ShowDescriptionView descriptionView;
    /** Plays a show: group, channel, show, start offset in ms. */
    public final Function4 playCallback;
    public final ChannelOpener channelOpener;

    public SeriesLoader(Activity activity, Pair currentSelection, Function4 playCallback, ChannelOpener channelOpener) {
        this.activity = activity;
        this.currentSelection = currentSelection;
        this.playCallback = playCallback;
        this.channelOpener = channelOpener;
    }

    /** Opens a channel of a group live. */
    public interface ChannelOpener {
        void open(Object group, Channel2 channel);
    }

    /** The loaded show lists, kept for a while by channel id. */
    public static final class Companion {
        /** How long a loaded list is kept, in ms. */
        public static final long TTL = 10 * 60 * 1000L;
        public static final Map<String, Pair<Long, List>> cache = new LinkedHashMap<>();

        private Companion() {
        }

        /** Drops the lists loaded longer ago than TTL. */
        public static void evictExpired() {
            long now = System.currentTimeMillis();
            synchronized (cache) {
                Iterator<Pair<Long, List>> it = cache.values().iterator();
                while (it.hasNext()) {
                    if (now - it.next().first > TTL) {
                        it.remove();
                    }
                }
            }
        }
    }
}
