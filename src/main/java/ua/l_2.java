package ua;

import kotlin.jvm.functions.Function1;

/** A function of one argument, called through a(); it is also a Kotlin Function1. */
public interface l_2<P, R> extends Function1<P, R> {
    R a(P p);

    @Override
    default R invoke(P p) {
        return a(p);
    }
}
