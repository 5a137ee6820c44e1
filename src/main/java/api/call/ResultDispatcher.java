package api.call;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/** Base class of calls dispatched to a connected client. */
abstract public class ResultDispatcher {

  public final int featureId;

  public ResultDispatcher(int featureId) {
    this.featureId = featureId;
  }

  /** Builds a failure status from a remote exception. */
  public static Status toStatus(RemoteException error) {
    String message = error.getClass().getSimpleName() + ": " + error.getLocalizedMessage();
    // Status code 19 carries the exception class name and message, for example "RemoteException:
    // null" when no message is set.
    return new Status(19, message, null, null);
  }

  /** Fails the call with the given status. */
  public abstract void onResult(Status status);

  /** Fails the call with the given exception. */
  public abstract void onException(Exception e);

  /** Sends the asynchronous request to the remote API implementation. */
  public abstract void execute(ConnectionContext context) throws DeadObjectException;

  /** Records the call with the pending results; the flag marks it for failure. */
  public abstract void notifyPending(PendingResults pendingResults, boolean failing);
}
