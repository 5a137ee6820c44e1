// Stand-in for the UPnP library's device as the control point hands it to its listeners
// (pb.l_2): one device that answered a search, with its services.
package pb;

public final class RemoteDevice extends l_2 {
    public RemoteDevice(a_2 builder, ob.g_2 http) {
        super(builder, http);
    }
}
