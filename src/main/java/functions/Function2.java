package functions;

/**
 * Kotlin's two-argument function under the name that some classes implement: they write apply,
 * and invoke calls it.
 */
public interface Function2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {

    R apply(P1 first, P2 second);

    @Override
    default R invoke(P1 first, P2 second) {
        return apply(first, second);
    }
}
