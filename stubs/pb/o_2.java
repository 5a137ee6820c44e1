// Stand-in for the UPnP library's state variable (obfuscated pb.o_2) and its builder a_2 (a sends
// events, b name, c data type, d allowed values, e default value).
package pb;

import java.util.ArrayList;
import java.util.List;

public final class o_2 {
    public final List<String> allowedValues;
    public final boolean sendEvents;
    public final String name;
    public final String defaultValue;

    public o_2(List allowedValues, boolean sendEvents, String name, String defaultValue) {
        this.allowedValues = allowedValues;
        this.sendEvents = sendEvents;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public static final class a_2 {
        public boolean a;
        public String b;
        public String c;
        public final ArrayList d = new ArrayList();
        public String e;
    }
}
