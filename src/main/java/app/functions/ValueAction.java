package app.functions;

import kotlin.jvm.functions.Function1;

/** A function of one value, as a consumer is declared; every Callback is one. */
public interface ValueAction<P, R> extends Function1<P, R> {
}
