package ua;

import kotlin.jvm.functions.Function3;

/**
 * A function of three arguments, called through e() or invoke(); it is also a Kotlin Function3. An
 * implementation overrides one of the two, and the other calls it.
 */
public interface q_2<P1, P2, P3, R> extends Function3<P1, P2, P3, R> {
    default R e(P1 p1, P2 p2, P3 p3) {
        return invoke(p1, p2, p3);
    }

    @Override
    default R invoke(P1 p1, P2 p2, P3 p3) {
        return e(p1, p2, p3);
    }
}
