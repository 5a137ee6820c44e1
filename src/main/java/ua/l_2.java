package ua;

import app.functions.Callback;

/**
 * A function of one argument, called through a() or invoke(); it is also a Kotlin Function1 (by
 * way of the app's Callback type). An implementation overrides one of the two, and the other calls
 * it.
 */
public interface l_2<P, R> extends Callback<P, R> {
    default R a(P p) {
        return invoke(p);
    }

    @Override
    default R invoke(P p) {
        return a(p);
    }
}
