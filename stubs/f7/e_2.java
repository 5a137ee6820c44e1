// Stand-in for ExoPlayer's BaseDataSource (obfuscated f7.e_2): keeps the transfer listeners.
package f7;

import java.util.ArrayList;

public abstract class e_2 implements i {
    public final boolean isNetwork;
    public final ArrayList<c0_2> listeners = new ArrayList<>();

    protected e_2(boolean isNetwork) {
        this.isNetwork = isNetwork;
    }

    @Override
    public void m(c0_2 listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }
}
