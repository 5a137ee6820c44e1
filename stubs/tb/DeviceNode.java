// Stand-in for the UPnP library's search node: one network interface that searches are sent on.
package tb;

import java.net.NetworkInterface;

public final class DeviceNode {
    public final NetworkInterface networkInterface;
    public final NodeContext context;

    public DeviceNode(NetworkInterface networkInterface, NodeContext context) {
        this.networkInterface = networkInterface;
        this.context = context;
    }
}
