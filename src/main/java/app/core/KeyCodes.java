package app.core;

import app.epg.EpgHolder;

import java.util.Set;

public final class KeyCodes {
    public static final Set<Integer> okKeyCodes = EpgHolder.setOf(new Integer[]{109, 96, 66, 23, 160});
    public static final Set<Integer> dpadKeyCodes;
    public static final Set<Integer> backKeyCodes;

    static {
        Set b = EpgHolder.setOf(new Integer[]{21, 22, 19, 20});
        dpadKeyCodes = b;
        b = EpgHolder.setOf(new Integer[]{97, 4, 111});
        backKeyCodes = b;
    }
}
