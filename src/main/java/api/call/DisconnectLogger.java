/*
 * A Runnable that reaches the client through the holder's e field and passes it a signed-out
 * message naming its class.
 */
package api.call;

/** Disconnects the client after it was signed out. */
public final class DisconnectLogger implements Runnable {

  public final com.google.android.gms.internal.cast.h_2 holder;

  public DisconnectLogger(com.google.android.gms.internal.cast.h_2 holder) {
    this.holder = holder;
  }

  @Override
  public final void run() {
    // The cast throws ClassCastException unless e holds a ConnectionContext.
    t7.a_2.e_2 client = ((ConnectionContext) holder.e).client;
    client.b(client.getClass().getName() + " disconnecting because it was signed out.");
  }
}
