// Stand-in for a WorkManager holder (obfuscated y3.j_2) whose tracker (c) takes work specs (d).
package y3;

import java.util.ArrayList;

public class j_2 {
    public final Tracker c = new Tracker();

    public static class Tracker {
        public final ArrayList<Object> specs = new ArrayList<>();

        public final void d(Iterable items) {
            this.specs.clear();
            for (Object item : items) {
                this.specs.add(item);
            }
        }
    }
}
