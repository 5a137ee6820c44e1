// Stand-in for WorkManager's Scheduler (under the package name h7 that the app's code uses): takes
// work to run later.
package h7;

public interface Scheduler {
    default void schedule(Object... workSpecs) {
    }

    default void cancel(String workSpecId) {
    }
}
