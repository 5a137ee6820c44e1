/*
 * Declares a final LifecycleDialogCallback subclass that adds no members.
 */
package api.call;

public final class ErrorDialogCallback extends LifecycleDialogCallback {
}
