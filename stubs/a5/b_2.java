// Stand-in for the comparator that the UPnP library sorts its network interfaces with
// (obfuscated a5.b_2, made with a kind and an argument): by interface index, so the search order
// is stable.
package a5;

import java.net.NetworkInterface;
import java.util.Comparator;

public final class b_2 implements Comparator<NetworkInterface> {
    public final int kind;
    public final Object arg;

    public b_2(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public int compare(NetworkInterface first, NetworkInterface second) {
        return Integer.compare(first.getIndex(), second.getIndex());
    }
}
