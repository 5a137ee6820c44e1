// Stand-in for the UPnP library's list of network interfaces to search on (obfuscated pb.h_2):
// the given interfaces in the comparator's order.
package pb;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;

public final class h_2 extends ArrayList<NetworkInterface> {
    public h_2(Collection interfaces, Comparator comparator) {
        super(interfaces);
        sort(comparator);
    }
}
