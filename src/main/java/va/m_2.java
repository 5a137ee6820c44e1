package va;

/** A mutable int shared between a method and the lambdas that it creates. */
public final class m_2 implements java.io.Serializable {
    public int e;

    @Override
    public String toString() {
        return String.valueOf(e);
    }
}
