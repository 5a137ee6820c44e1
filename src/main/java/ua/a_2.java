package ua;

import kotlin.jvm.functions.Function0;

/**
 * A function of no arguments, called through b() or invoke(); it is also a Kotlin Function0. An
 * implementation overrides one of the two, and the other calls it.
 */
public interface a_2<R> extends Function0<R> {
    default R b() {
        return invoke();
    }

    @Override
    default R invoke() {
        return b();
    }
}
