package app.core;

import kotlin.collections.SetsKt;

import java.util.Set;

public final class KeyCodes {
    public static final Set<Integer> okKeyCodes = SetsKt.setOf(new Integer[]{109, 96, 66, 23, 160});
    public static final Set<Integer> dpadKeyCodes;
    public static final Set<Integer> backKeyCodes;

    static {
        Set b = SetsKt.setOf(new Integer[]{21, 22, 19, 20});
        dpadKeyCodes = b;
        b = SetsKt.setOf(new Integer[]{97, 4, 111});
        backKeyCodes = b;
    }
}
