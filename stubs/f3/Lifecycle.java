// Stand-in for the crash-report SDK's component lifecycle (package f3): whether the component can
// work here, and its shutdown.
package f3;

public interface Lifecycle {
    boolean isAvailable();

    void shutdown();
}
