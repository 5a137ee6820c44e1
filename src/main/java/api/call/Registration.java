package api.call;

import android.os.RemoteException;

/**
 * One listener registration: the method that registers the listener on the remote service and the
 * method that unregisters it again.
 */
public final class Registration {
  public final RegisterMethod registerMethod;
  public final UnregisterMethod unregisterMethod;

  public Registration(RegisterMethod registerMethod, UnregisterMethod unregisterMethod) {
    this.registerMethod = registerMethod;
    this.unregisterMethod = unregisterMethod;
  }

  /** A call on the connected client that completes the given task. */
  public interface RemoteCall {
    void accept(t7.a_2.e_2 client, m8.f_2 completionSource) throws RemoteException;
  }

  /** Wraps the remote call that a method makes. */
  public static final class Call {
    public final RemoteCall remoteCall;

    public Call(RemoteCall remoteCall) {
      this.remoteCall = remoteCall;
    }
  }

  /** Registers the listener held by the registry; features are those the service must offer. */
  public static final class RegisterMethod {
    public final Registry registry;
    public final s7.c_2[] features;
    public final Call call;

    public RegisterMethod(Registry registry, s7.c_2[] features, Call call) {
      this.registry = registry;
      this.features = features;
      this.call = call;
    }
  }

  /** Unregisters the listener. */
  public static final class UnregisterMethod {
    public final Call call;

    public UnregisterMethod(Call call) {
      this.call = call;
    }
  }
}
