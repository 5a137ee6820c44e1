/*
 * Removes the registration stored under a key from the connection's registrations map and issues
 * its unregister remote call; with no such registration it completes the task with false. Code 4
 * goes to the ApiTask base. isAutoResolve and getRequiredFeatures each do their own lookup, so
 * they reflect the map at that moment.
 */
package api.call;

import android.os.RemoteException;

public final class RemoveTask extends ApiTask {

  public final Registry.RegistryKey key;

  public RemoveTask(Registry.RegistryKey key, m8.f_2 completionSource) {
    super(4, completionSource);
    this.key = key;
  }

  @Override
  public final void notifyPending(PendingResults pendingResults, boolean failing) {}
  
  @Override
  public final boolean isAutoResolve(ConnectionContext context) {
    return context.registrations.get(key) != null;
  }

  @Override
  public final s7.c_2[] getRequiredFeatures(ConnectionContext context) {
    Registration holder = context.registrations.get(key);
    if (holder == null) {
      return null;
    }
    return holder.registerMethod.features;
  }

  @Override
  public final void invoke(ConnectionContext context)
      throws RemoteException {
    // remove both reads and drops the entry, so a second RemoveTask with the same key finds
    // nothing and completes with false.
    Registration holder = context.registrations.remove(key);
    if (holder != null) {
      holder.unregisterMethod.call.remoteCall.accept(context.client, completionSource);
      // Clear the listener key once the registration is removed.
      holder.registerMethod.registry.key = null;
      return;
    }
    // No registration was found, so the task completes with false instead of an error.
    Boolean result = Boolean.FALSE;
    m8.n_2 task = completionSource.a;
    synchronized (task.a) {
      // A set c flag means a result is already stored; this returns without overwriting d or
      // calling task.b.b.
      if (task.c) {
        return;
      }
      task.c = true;
      task.d = result;
    }
    task.b.b(task);
  }
}
