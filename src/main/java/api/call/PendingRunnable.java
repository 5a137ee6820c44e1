/*
 * A Runnable that keeps the FeatureKey it receives in a public field.
 */
package api.call;

public final class PendingRunnable implements Runnable {

  public final FeatureKey key;

  public PendingRunnable(
      LifecycleDialogCallback dialogCallback, FeatureKey key) {
    this.key = key;
  }

  @Override
  public final void run() {
    throw null;
  }
}
