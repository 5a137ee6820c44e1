// Stand-in for Coil's list helper (also written l3.b_2): an unmodifiable copy of a list.
package l3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Transformations {
    private Transformations() {
    }

    public static List copyOf(List items) {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }
}
