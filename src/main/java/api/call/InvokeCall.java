package api.call;

/** Runs the connection's handling for the given position. */
public final class InvokeCall implements Runnable {

  /**
   * Although named client, this is the connection context whose handler runs.
   */
  public final ConnectionContext client;
  public final int position;

  public InvokeCall(ConnectionContext client, int position) {
    this.client = client;
    this.position = position;
  }

  @Override
  public final void run() {
    // The position is passed through unchanged to the context.
    client.handle(position);
  }
}
