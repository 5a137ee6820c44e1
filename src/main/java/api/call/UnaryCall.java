/*
 * Wraps one MethodCall: execute invokes its remote call with the client and completion source, and
 * failures other than a dead binder end by passing an exception to completionSource.c. Required
 * features and auto-resolve come straight from the MethodCall.
 */
package api.call;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/** A single remote method call that completes a task. */
public final class UnaryCall extends ApiCallBase {

  public final MethodCall method;

  public final m8.f_2 completionSource;
  public final jf.a_2 exceptionMapper;

  public UnaryCall(
      int featureId, MethodCall call, m8.f_2 completionSource, jf.a_2 mapper) {
    super(featureId);
    this.completionSource = completionSource;
    this.method = call;
    this.exceptionMapper = mapper;
    // For example, featureId 2 with autoResolve true throws here, while 2 with false, or any other
    // id with true, is accepted.
    if (featureId == 2 && call.autoResolve) {
      throw new IllegalArgumentException(
          "Best-effort write calls cannot pass methods that should auto-resolve missing features.");
    }
  }

  @Override
  public void onResult(Status status) {
    // A status with a non-null k field is wrapped in t7.h_2; any other status in a plain t7.b_2.
    t7.b_2 exception =
        status.k != null
            ? new t7.h_2(status)
            : new t7.b_2(status);
    completionSource.c(exception);
  }

  @Override
  public void onException(Exception e) {
    completionSource.c(e);
  }

  @Override
  public void execute(ConnectionContext context) throws DeadObjectException {
    // A dead binder is passed on; other remote failures fail the task with a status.
    try {
      method.call.remoteCall.accept(context.client, completionSource);
    } catch (DeadObjectException e) {
      throw e;
    } catch (RemoteException e) {
      // toStatus builds status code 19 from the exception's simple class name and localized
      // message.
      onResult(ResultDispatcher.toStatus(e));
    } catch (RuntimeException e) {
      // Runtime exceptions from the remote call reach the task unchanged, with no status
      // conversion.
      completionSource.c(e);
    }
  }

  @Override
  public void notifyPending(PendingResults pendingResults, boolean failing) {
    // With failing false, PendingResults.failAll fails this source only when its own flag is true.
    pendingResults.pendingTasks.put(completionSource, failing);
    m8.n_2 task = completionSource.a;
    f0.f_2 callback = new f0.f_2(pendingResults, 4, completionSource);
    // Adds a listener built from pendingResults and this source to task.b, then calls task.g.
    task.b.a(new m8.h_2(m8.g_2.a, callback));
    task.g();
  }

  @Override
  public boolean isAutoResolve(ConnectionContext context) {
    return method.autoResolve;
  }

  @Override
  public s7.c_2[] getRequiredFeatures(ConnectionContext context) {
    return method.features;
  }
}
