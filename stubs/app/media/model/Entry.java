// Stand-in for the UPnP library's device as the DLNA cast code names it (pb.l_2): name is its
// device type; variant finds a service by its id or type.
package app.media.model;

import app.media.Variant;

public class Entry extends pb.l_2 {
    public final String name;

    public Entry(pb.l_2.a_2 builder, ob.g_2 http) {
        super(builder, http);
        this.name = deviceType;
    }

    public Variant variant(String serviceIdOrType) {
        for (Object item : services) {
            pb.n_2 service = (pb.n_2) item;
            if (serviceIdOrType.equals(service.serviceId) || serviceIdOrType.equals(service.serviceType)) {
                return service;
            }
        }
        return null;
    }
}
