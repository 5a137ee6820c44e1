// Stand-in for ExoPlayer's FlagSet: the event flags raised in one listener iteration.
package events;

import android.util.SparseBooleanArray;

public class Payload {
    public final SparseBooleanArray flags = new SparseBooleanArray();

    /** The flag at an index, in the order added. */
    public int get(int index) {
        return this.flags.keyAt(index);
    }
}
