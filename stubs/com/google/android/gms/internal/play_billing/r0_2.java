// Stand-in for the billing library's immutable list (obfuscated play_billing.r0_2).
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class r0_2 {
    private r0_2() {
    }

    /** copyOf. */
    public static List s(List items) {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }
}
