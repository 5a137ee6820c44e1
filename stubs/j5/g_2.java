// Stand-in for ExoPlayer's CastPlayer (obfuscated j5.g_2): with no Cast device there is nothing to
// play on; the items handed to it are kept.
package j5;

import d5.k0_2;

import java.util.ArrayList;
import java.util.List;

public class g_2 extends d5.e_2 {
    public final m7.b_2 castContext;
    /** The session availability listener. */
    public Object j;
    /** The remote media client of the connected session: none, as no device is ever found. */
    public Object n;
    /** The items handed over last. */
    public final ArrayList<k0_2> items = new ArrayList<>();

    public g_2(m7.b_2 castContext) {
        this.castContext = castContext;
    }

    /** setMediaItems. */
    public final void P(List items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public k0_2 i() {
        return this.items.isEmpty() ? null : this.items.get(0);
    }

    @Override
    public int r() {
        return 0;
    }

    @Override
    public void c(int itemIndex, long positionMs) {
    }
}
