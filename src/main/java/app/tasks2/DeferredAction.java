package app.tasks2;

/**
 * A deferred action that a sheet or a guard runs later through execute(), which runs b().
 */
public interface DeferredAction extends ua.a_2 {
    default void execute() {
        b();
    }
}
