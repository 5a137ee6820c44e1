// Stand-in for the UPnP library's device as the control point hands it to its listeners
// (pb.l_2, app.media.model.Entry): one device that answered a search, with its services.
package pb;

public final class RemoteDevice extends app.media.model.Entry {
    public RemoteDevice(a_2 builder, ob.g_2 http) {
        super(builder, http);
    }
}
