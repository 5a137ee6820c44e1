/*
 * Per-item callback for Catalog.loadStructure: wraps each Epg in a Show and offers it to the
 * shared queue when its type equals slot.
 */
package app.channels;

import app.core2.NetworkUtils;
import app.epg2.Epg;
import app.model2.Show;

import java.util.concurrent.ArrayBlockingQueue;

// Offers qualifying shows into the archive structure queue (used by loadStructure).
public final class QueueOffer implements ua.l_2 {
    public final ArrayBlockingQueue queue;
    public final int slot;

    public QueueOffer(ArrayBlockingQueue queue, int slot) {
        this.queue = queue;
        this.slot = slot;
    }

    @Override
    public final Object a(Object o) {
        Epg epg = (Epg) o;
        Show show = new Show(epg);
        if (show.type != slot) {
            show = null;
        }
        int result;
        // Skipped and queued shows return 1 to continue; a full queue returns 2, which ends a
        // single-threaded findFirstParallel pass.
        if (show == null || queue.offer(show)) {
            result = 1;
        } else {
            NetworkUtils.sharedLogger.getClass();
            result = 2;
        }
        return result;
    }
}
