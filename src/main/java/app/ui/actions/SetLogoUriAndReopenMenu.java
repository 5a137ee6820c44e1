/*
 * Stores a chosen logo for a channel and reopens its menu. invoke copies source.file into the
 * settings' logoFile and schedules a throttled persist through the provider. It sets the "if"
 * attribute from the source's address and finally calls showChannelMenu with the stored arguments.
 */
package app.ui.actions;

import android.app.Activity;
import android.net.Uri;

import app.channels.ChannelCache;
import app.channels.ChannelInfo;
import app.channels.TaskScheduler;
import app.core.SourceMap;
import app.core2.NetworkUtils;
import app.model2.Channel2;
import app.tasks2.BottomSheet;
import app.lang.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;

public final class SetLogoUriAndReopenMenu implements Function0
{
   public final Channel2 channel;
   public final SourceMap.ChannelName source;
   public final Activity activity;
   public final Function0<Unit> action;
   public final Callback<Channel2, Unit> callback;
   public final Callback<BottomSheet, Unit> callback2;

   public SetLogoUriAndReopenMenu(
           final Channel2 channel,
           final SourceMap.ChannelName source,
           final Activity activity,
           final Function0<Unit> action,
           final Callback<? super Channel2, Unit> callback,
           final Callback<? super BottomSheet, Unit> callback2
   ) {
      this.channel = channel;
      this.source = source;
      this.activity = activity;
      this.action = action;
      this.callback = (Callback<Channel2, Unit>) callback;
      this.callback2 = (Callback<BottomSheet, Unit>) callback2;
   }

   @Override
   public final Object invoke() {
      final Channel2 channel = this.channel;
      final ChannelInfo info = channel.settings();
      info.getClass();
      final SourceMap.ChannelName source = this.source;
      // source must be non-null here; a null file clears the stored logo.
      info.logoFile = source.file;
      final Unit unit = Unit.INSTANCE;
      TaskScheduler.INSTANCE.getClass();
      final ChannelCache provider = TaskScheduler.provider;
      provider.getClass();
      final Lazy sharedLogger = NetworkUtils.sharedLogger;
      provider.persistThrottle.schedule();
      // The url string wins. When it is null the uri's string form is used, and with neither the
      // attribute is set to null, as in ClearAndReopenMenu.
      String url = source.url;
      if (url == null) {
         final Uri uri = source.uri;
         if (uri != null) {
            url = uri.toString();
         }
         else {
            url = null;
         }
      }
      channel.putAttribute("if", url);
      final Callback<Channel2, Unit> callback = this.callback;
      final Callback<BottomSheet, Unit> callback2 = this.callback2;
      // Reopened only after the settings and attribute are updated, so the rebuilt menu reads the
      // new values.
      ChannelMenu.showChannelMenu(this.activity, channel, this.action, callback, callback2);
      return Unit.INSTANCE;
   }
}
