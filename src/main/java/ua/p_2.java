package ua;

import kotlin.jvm.functions.Function2;

/**
 * A function of two arguments, called through j() or invoke(); it is also a Kotlin Function2. An
 * implementation overrides one of the two, and the other calls it.
 */
public interface p_2<P1, P2, R> extends Function2<P1, P2, R> {
    default R j(P1 p1, P2 p2) {
        return invoke(p1, p2);
    }

    @Override
    default R invoke(P1 p1, P2 p2) {
        return j(p1, p2);
    }
}
