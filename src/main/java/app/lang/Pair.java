package app.lang;

import java.io.Serializable;
import java.util.Objects;

/**
 * Two values; equal when both parts are equal. Some callers read the parts as e and j: those
 * fields hold the same two values as first and second.
 */
public final class Pair<A, B> implements Serializable {
    public final A first;
    public final B second;
    public final A e;
    public final B j;

    public Pair(A first, B second) {
        this.first = this.e = first;
        this.second = this.j = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Pair)) {
            return false;
        }
        Pair<?, ?> pair = (Pair<?, ?>) other;
        return Objects.equals(first, pair.first) && Objects.equals(second, pair.second);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
