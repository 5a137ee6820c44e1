/*
 * Wraps a showChannelMenu call in a Runnable so it can be run later. run passes the stored
 * arguments through and reports any Exception via NetworkUtils.reportException instead of letting
 * it escape.
 */
package app.ui.actions;

import android.app.Activity;

import app.core2.NetworkUtils;
import app.model2.Channel2;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;

public final class ShowMenuRunnable implements Runnable
{
   public final Channel2 channel;
   public final Activity activity;
   public final Function0 action;
   public final Callback callback;
   public final Callback callback2;

   public ShowMenuRunnable(
           final Channel2 channel,
           final Activity activity,
           final Function0 action,
           final Callback callback,
           final Callback callback2
   ) {
      this.channel = channel;
      this.activity = activity;
      this.action = action;
      this.callback = callback;
      this.callback2 = callback2;
   }

   @Override
   public final void run() {
      // Only Exception is caught; an Error still propagates out of run.
      try {
         final Channel2 channel = this.channel;
         ChannelMenu.showChannelMenu(this.activity, channel, this.action, this.callback, this.callback2);
      } catch (Exception ex) {
         NetworkUtils.reportException(ex, null);
      }
   }
}
