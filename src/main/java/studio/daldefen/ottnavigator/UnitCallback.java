package studio.daldefen.ottnavigator;

import ha.l_2;

/**
 * Shared no-op callback that only returns the unit value.
 */
public final class UnitCallback implements ua.a_2 {
    public static final UnitCallback INSTANCE = new UnitCallback();

    @Override
    public final Object b() {
        return l_2.a;
    }
}
