package ua;

import kotlin.jvm.functions.Function0;

/** A function of no arguments, called through b(); it is also a Kotlin Function0. */
public interface a_2<R> extends Function0<R> {
    R b();

    @Override
    default R invoke() {
        return b();
    }
}
