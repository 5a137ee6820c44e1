// Stand-in for the UPnP library's device (obfuscated pb.l_2), made from its builder a_2 once
// Closeables.loadDeviceDescription has filled it: a LOCATION, b description XML, c UDN, d device
// type, e friendly name, f manufacturer, g model name, h URLBase, i icons, j service builders,
// k sub-device builders, l other description fields by namespace, m the control point, n the
// search answer.
package pb;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class l_2 implements ob.Device {
    public final String location;
    public final String baseUrl;
    public final String udn;
    public final String deviceType;
    public final String friendlyName;
    /** The friendly name under the name that the cast device menu reads. */
    public final String name;
    public final String manufacturer;
    public final String modelName;
    public final int scopeId;
    public final ob.g_2 http;
    public final List<ob.Icon> icons = new ArrayList<>();
    public final ArrayList services = new ArrayList();

    public l_2(a_2 builder, ob.g_2 http) {
        this.location = builder.a;
        this.baseUrl = builder.h != null ? builder.h : builder.a;
        this.udn = builder.c;
        this.deviceType = builder.d;
        this.friendlyName = builder.e;
        this.name = builder.e;
        this.manufacturer = builder.f;
        this.modelName = builder.g;
        this.scopeId = builder.n != null ? builder.n.b() : 0;
        this.http = http;
        icons.addAll(builder.i);
        for (Object item : builder.j) {
            services.add(new n_2(this, (n_2.a_2) item));
        }
    }

    @Override
    public String getName() {
        return friendlyName;
    }

    @Override
    public List<ob.Icon> getIcons() {
        return icons;
    }

    @Override
    public String getBasePath() {
        return baseUrl;
    }

    @Override
    public String getUdn() {
        return udn;
    }

    @Override
    public String toString() {
        return friendlyName + " (" + location + ")";
    }

    public static final class a_2 {
        public String a;
        public String b;
        public String c;
        public String d;
        public String e;
        public String f;
        public String g;
        public String h;
        public final ArrayList i = new ArrayList();
        public final ArrayList j = new ArrayList();
        public List k = new ArrayList();
        public final LinkedHashMap l = new LinkedHashMap();
        public final ControlPoint m;
        public final SsdpMessage n;

        public a_2(ControlPoint controlPoint, SsdpMessage message) {
            this.m = controlPoint;
            this.n = message;
            this.a = message != null ? message.location : null;
        }
    }
}
