package api.call;

import android.os.RemoteException;

/**
 * Registers a listener through the remote service and records the registration so a later remove
 * task can find it by key.
 */
public final class RegisterTask extends ApiTask {
  public final Registration holder;

  public RegisterTask(Registration holder, m8.f_2 completionSource) {
    super(3, completionSource);
    this.holder = holder;
  }

  @Override
  public final void notifyPending(PendingResults pendingResults, boolean failing) {}

  @Override
  public final boolean isAutoResolve(ConnectionContext context) {
    return true;
  }

  @Override
  public final s7.c_2[] getRequiredFeatures(ConnectionContext context) {
    return holder.registerMethod.features;
  }

  @Override
  public final void invoke(ConnectionContext context)
      throws RemoteException {
    // Initiate the transaction with the remote service implementation.
    holder.registerMethod.call.remoteCall.accept(context.client, completionSource);

    // Remember the registration under its listener key so it can be removed later.
    Registry.RegistryKey key = holder.registerMethod.registry.key;
    // A null key means the registration is never stored, so a remove task for it completes with
    // false.
    if (key != null) {
      context.registrations.put(key, holder);
    }
  }
}
