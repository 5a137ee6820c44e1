// Stand-in for the UPnP library's service (obfuscated pb.n_2) and its builder a_2 (a service type,
// b service id, c SCPD address, d control address, e event address, f action builders, g state
// variables). findService finds one of its actions by name.
package pb;

import java.util.ArrayList;
import java.util.List;

public final class n_2 implements ob.ServiceLookup, app.media.Variant {
    public final l_2 device;
    public final String serviceType;
    public final String serviceId;
    public final String controlUrl;
    public final List<pb.a_2> actions = new ArrayList<>();

    public n_2(l_2 device, a_2 builder) {
        this.device = device;
        this.serviceType = builder.a;
        this.serviceId = builder.b;
        this.controlUrl = builder.d;
        for (Object item : builder.f) {
            actions.add(((pb.a_2.a_3) item).build(this));
        }
    }

    @Override
    public pb.a_2 findService(String actionName) {
        for (pb.a_2 action : actions) {
            if (action.name != null && action.name.equals(actionName)) {
                return action;
            }
        }
        return null;
    }

    @Override
    public pb.a_2 track(String actionName) {
        return findService(actionName);
    }

    public static final class a_2 {
        public String a;
        public String b;
        public String c;
        public String d;
        public String e;
        public final ArrayList f = new ArrayList();
        public final ArrayList g = new ArrayList();
    }
}
