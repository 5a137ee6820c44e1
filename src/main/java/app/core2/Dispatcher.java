/*
 * Runs a Runnable in whatever way its implementation chooses.
 */
package app.core2;

public interface Dispatcher {
    void execute(Runnable runnable);
}
