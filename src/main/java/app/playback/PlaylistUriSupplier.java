/*
 * Supplies a playlist-related result on demand, with the id chosen at construction selecting the
 * branch. Ids 0 and 1 build an m3u URI from the entry's token and return null when the token is
 * null; id 1 also adds a path segment that depends on the stream-type setting. Any other id pushes
 * the entry into the channel source, schedules a deferred category action for it and notifies
 * playback listeners through an ActionDispatcher with id 8.
 */
package app.playback;

import android.net.Uri;
import android.net.Uri.Builder;

import app.channels.CategoryManager;
import app.channels.Closeables;
import app.channels.DeferredAction;
import app.channels.PlaybackEvents;
import app.channels.TaskScheduler;
import app.core2.UrlBuilder;
import app.settings.Settings2;
import app.units.UnitLabels;
import app.util.ObjectUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaylistUriSupplier implements Function0 {
   public final int $id;
   public final Playlists.PlaylistEntry playlist;

   public PlaylistUriSupplier(Playlists.PlaylistEntry playlist, int id) {
      this.$id = id;
      this.playlist = playlist;
   }

   @Override
   public final Object invoke() {
      int id = this.$id;
      String[] labels = UnitLabels.labels;
      // Stays null unless a token exists, so callers of the URI branches must handle a null
      // result.
      Uri uri = null;
      Playlists.PlaylistEntry playlist = this.playlist;
      Builder builder;
      String token;
      switch (id) {
         case 0:
            if (playlist.token != null) {
               builder = UrlBuilder.Factory.build(6, Closeables.hiddenString(94394791231488L, labels), null).builder;
               StringBuilder name = new StringBuilder();
               name.append(playlist.token);
               name.append(".m3u");
               // Example: a token abc gives a final path segment abc.m3u.
               builder.appendPath(name.toString());
               uri = builder.build();
            }

            return uri;
         case 1:
            token = playlist.token;
            if (token != null) {
               builder = UrlBuilder.Factory.build(4, Closeables.hiddenString(94111323389952L, labels), null).builder;
               builder.appendPath(Closeables.hiddenString(94167157964800L, labels));
               // the path segment depends on whether the "ts" stream type is selected
               long segmentKey;
               // Any stream-type value other than ts takes the second segment key.
               if (ObjectUtils.areEqual(Settings2.STREAM_TYPE.getString(true), "ts")) {
                  segmentKey = 94205812670464L;
               } else {
                  segmentKey = 94231582474240L;
               }

               builder.appendPath(Closeables.hiddenString(segmentKey, labels));
               StringBuilder name = new StringBuilder();
               name.append(token);
               name.append(".m3u");
               builder.appendPath(name.toString());
               uri = builder.build();
            }

            return uri;
         default:
            TaskScheduler scheduler = TaskScheduler.INSTANCE;
            // The entry is handed to the channel source first, then the category action is
            // scheduled, then listeners are told; the default branch always returns Unit.
            TaskScheduler.channelSource.update(playlist);
            CategoryManager sorter = TaskScheduler.sorter;
            TaskScheduler.scheduleDefault(scheduler, new DeferredAction(sorter, playlist, 0));
            PlaybackEvents.runOnListeners(new ActionDispatcher(playlist));
            return Unit.INSTANCE;
      }
   }
}
