package va;

/** A mutable boolean shared between a method and the lambdas that it creates. */
public final class l_2 implements java.io.Serializable {
    public boolean e;

    @Override
    public String toString() {
        return String.valueOf(e);
    }
}
