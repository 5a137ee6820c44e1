// Stand-in for Coil's request Parameters (obfuscated g3.l_2): entries by key (e).
package g3;

import java.util.LinkedHashMap;
import java.util.Map;

public class l_2 {
    public final Map<String, b_2> e = new LinkedHashMap<>();

    public static class b_2 {
        public final Object value;

        public b_2(Object value) {
            this.value = value;
        }
    }
}
