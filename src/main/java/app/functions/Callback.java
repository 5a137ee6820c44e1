package app.functions;

import kotlin.jvm.functions.Function1;

/**
 * A function of one argument, called through invoke(); the type that the app's one-argument
 * lambda classes implement and that its callbacks are declared with.
 */
public interface Callback<P, R> extends Function1<P, R>, ValueAction<P, R> {
    /** invoke under the name that the host resolvers are called by. */
    default R apply(P p) {
        return invoke(p);
    }
}
