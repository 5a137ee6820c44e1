// Stand-in for a WorkManager processor (obfuscated y3.l_2): the work specs to schedule (b.m()) and
// the launcher (c.b(spec, reason)).
package y3;

import java.util.ArrayList;
import java.util.List;

public class l_2 {
    public final Specs b = new Specs();
    public final Launcher c = new Launcher();

    public static class Specs {
        public final ArrayList<Object> items = new ArrayList<>();

        public final List<Object> m() {
            return this.items;
        }
    }

    public static class Launcher {
        public final ArrayList<Object> stopped = new ArrayList<>();

        public final void b(Object spec, int reason) {
            this.stopped.add(spec);
        }
    }
}
