// Stand-in for the UPnP library's task executor (package ob): execute answers whether the task
// was taken; shutdown stops taking tasks.
package ob;

public interface TaskExecutor {
    boolean execute(Runnable task);

    void shutdown();
}
