package app.work;

/**
 * A piece of work that a posted runnable performs (RunnableDispatcher kind 3).
 */
public interface WorkItem {
    void perform();
}
