// Stand-in for ExoPlayer's analytics event-time table (the slots of the events in one
// iteration, by event flag). The stand-in player reports no analytics, so it stays empty.
package analytics;

import android.util.SparseArray;

public class Layout {
    public final SparseArray<Frame.Slot> slots = new SparseArray<>();
}
