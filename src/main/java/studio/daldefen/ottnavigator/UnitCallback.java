package studio.daldefen.ottnavigator;

import kotlin.Unit;

/**
 * Shared no-op callback that only returns the unit value.
 */
public final class UnitCallback implements ua.a_2 {
    public static final UnitCallback INSTANCE = new UnitCallback();
    /** The same instance under the name that the search results menu reads. */
    public static final UnitCallback instance = INSTANCE;

    @Override
    public final Object b() {
        return Unit.INSTANCE;
    }
}
