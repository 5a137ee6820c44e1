/*
 * Removes a channel's custom logo and reopens its menu. invoke clears logoFile in the channel
 * settings, schedules a persist through the provider's throttle and clears the channel's "if"
 * attribute. It then calls showChannelMenu with the stored activity, action and callbacks.
 */
package app.ui.actions;

import android.app.Activity;

import app.channels.ChannelCache;
import app.channels.ChannelInfo;
import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.model2.Channel2;
import app.tasks2.BottomSheet;
import app.lang.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;

public final class ClearAndReopenMenu implements Function0
{
   public final Channel2 channel;
   public final Activity activity;
   public final Function0<Unit> action;
   public final Callback<Channel2, Unit> callback;
   public final Callback<BottomSheet, Unit> callback2;

   public ClearAndReopenMenu(
           final Channel2 channel,
           final Activity activity,
           final Function0<Unit> action,
           final Callback<? super Channel2, Unit> callback,
           final Callback<? super BottomSheet, Unit> callback2
   ) {
      this.channel = channel;
      this.activity = activity;
      this.action = action;
      // The unchecked casts only narrow the wildcard types; the callbacks are passed on as
      // received.
      this.callback = (Callback<Channel2, Unit>) callback;
      this.callback2 = (Callback<BottomSheet, Unit>) callback2;
   }

   @Override
   public final Object invoke() {
      final Channel2 channel = this.channel;
      final ChannelInfo info = channel.settings();
      info.getClass();
      info.logoFile = null;
      final Unit unit = Unit.INSTANCE;
      TaskScheduler.INSTANCE.getClass();
      final ChannelCache provider = TaskScheduler.provider;
      provider.getClass();
      final Lazy sharedLogger = NetworkUtils.sharedLogger;
      // The setting is changed first, then a throttled persist is scheduled rather than a save run
      // inline.
      provider.persistThrottle.schedule();
      channel.putAttribute("if", null);
      final Callback<Channel2, Unit> callback = this.callback;
      final Callback<BottomSheet, Unit> callback2 = this.callback2;
      // The menu-lock check in showChannelMenu still applies, so the menu may not reappear.
      ChannelMenu.showChannelMenu(this.activity, channel, this.action, callback, callback2);
      return Unit.INSTANCE;
   }
}
