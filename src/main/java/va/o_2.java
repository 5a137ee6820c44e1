package va;

/** A mutable holder of one object, shared between a method and the lambdas that it creates. */
public final class o_2<T> implements java.io.Serializable {
    public T e;

    @Override
    public String toString() {
        return String.valueOf(e);
    }
}
