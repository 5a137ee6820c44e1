// Stand-in for the outside tracing agent's probe: building one records nothing.
package agent;

public final class Probe {

    public static final class Builder {
        public Probe build() {
            return new Probe();
        }
    }
}
