/*
 * Reopens the channel menu: invoke forwards the stored channel, activity, action and callbacks to
 * showChannelMenu and returns Unit, fitting anywhere a Function0 is expected.
 */
package app.ui.actions;

import android.app.Activity;

import app.model2.Channel2;
import app.tasks2.BottomSheet;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;

public final class ReopenMenuAction implements Function0
{
   public final Channel2 channel;
   public final Activity activity;
   public final Function0<Unit> action;
   public final Callback<Channel2, Unit> callback;
   public final Callback<BottomSheet, Unit> callback2;

   public ReopenMenuAction(
           final Channel2 channel,
           final Activity activity,
           final Function0<Unit> action,
           final Callback<? super Channel2, Unit> callback,
           final Callback<? super BottomSheet, Unit> callback2
   ) {
      this.channel = channel;
      this.activity = activity;
      this.action = action;
      this.callback = (Callback<Channel2, Unit>) callback;
      this.callback2 = (Callback<BottomSheet, Unit>) callback2;
   }

   @Override
   public final Object invoke() {
      final Callback<Channel2, Unit> callback = this.callback;
      final Callback<BottomSheet, Unit> callback2 = this.callback2;
      // showChannelMenu still returns without showing anything when the channel is null or the
      // menu is locked.
      ChannelMenu.showChannelMenu(this.activity, this.channel, this.action, callback, callback2);
      return Unit.INSTANCE;
   }
}
