/*
 * Packs several small callbacks into one class. The id given at construction picks which branch
 * invoke runs, so one type can build playlist, VOD, group or portal sources, read a channel's
 * display name, make a divider or view holder, fetch the settings label, or notify a playback
 * listener. The argument passed to invoke must match the type the chosen branch casts to, or a
 * ClassCastException follows.
 */
package app.playback;

import android.view.View;

import app.channels.Closeables;
import app.channels.PlaybackEvents;
import app.iptv.GroupSource;
import app.iptv.PlaylistSource;
import app.iptv.PortalSource;
import app.iptv.VodProvider;
import app.items.DividerItem;
import app.model2.Channel2;
import app.ui.actions.VodFragment;
import app.units.UnitLabels;
import appnovatica.tv.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.BaseApplication;

public final class ActionDispatcher implements app.functions.Callback {
   /**
    * Branch selector: 0 to 8 pick a named case, and any other value falls to the view-holder
    * branch.
    */
   public final int $id;

   public ActionDispatcher(int id) {
      this.$id = id;
   }

   /**
    * Fixes the id at 8, so invoke expects a PlaybackEvents.Listener and calls its onEnter;
    * PlaylistUriSupplier's default branch builds it this way.
    */
   public ActionDispatcher(Playlists.PlaylistEntry playlist) {
      this.$id = 8;
   }

   @Override
   public final Object invoke(Object arg) {
      int id = this.$id;
      String[] labels = UnitLabels.labels;
      Playlists.PlaylistEntry playlist;
      Channel2 channel;
      switch (id) {
         case 0:
            playlist = (Playlists.PlaylistEntry)arg;
            Closeables.hiddenString(94248762343424L, labels);
            // The source gets a PlaylistUriSupplier with id 1, so its URI comes from that
            // supplier's token-and-stream-type branch.
            return new PlaylistSource(null, new PlaylistUriSupplier(playlist, 1), 7);
         case 1:
            Closeables.hiddenString(94484985544704L, labels);
            return new VodProvider(null, null, 15);
         case 2:
            return new GroupSource();
         case 3:
            return new PortalSource();
         case 4:
            channel = (Channel2)arg;
            Closeables.hiddenString(121195387158528L, labels);
            return channel.displayName();
         case 5:
            channel = (Channel2)arg;
            Closeables.hiddenString(120173184942080L, labels);
            return channel.displayName();
         case 6:
            return new DividerItem(103);
         case 7:
            return BaseApplication.AppAccess.get().getString(R.string.menu_settings);
         case 8:
            PlaybackEvents.Listener listener = (PlaybackEvents.Listener)arg;
            Closeables.hiddenString(124498217009152L, labels);
            listener.onEnter();
            return Unit.INSTANCE;
         default:
            View view = (View)arg;
            return new VodFragment.DirViewHolder(view);
      }
   }
}
