/*
 * Forwards each connection-state change to the ApiManager's handler as message what 1, carrying
 * the boxed enabled flag as its obj.
 */
package api.call;

import android.os.Handler;

/** Posts state changes to the manager's handler. */
public final class HandlerNotifier implements ConnectionEvents.ConnectionStateListener {

  public final ApiManager client;

  public HandlerNotifier(ApiManager client) {
    this.client = client;
  }

  @Override
  public final void onConnectionState(boolean enabled) {
    Handler handler = client.handler;
    handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(enabled)));
  }
}
