/*
 * Runs one play-menu action per kind against a SourceLoader and its playback state: kind 0 returns
 * the menu cell width in pixels, kind 1 opens the programme guide dialog, kind 2 requests the
 * channel at priority 6, kind 3 opens audio track selection, kinds 4 and 5 close the menu, and any
 * other kind sends the MENU key action to the player.
 */
package app.tasks2;

import appnovatica.tv.R;
import subtitle.EpgDialog;
import kotlin.Unit;
import app.channels.AppInitializer;
import app.epg2.Epg;
import app.settings.PlayerKeys;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.jvm.functions.Function0;
import app.playback.ChannelRequests;
import app.display.PlaybackState;
import app.display.PlayerKeyHandler;

public final class PlayMenuTask implements Function0 {
   public final int kind;
   public final SourceLoader loader;

   public PlayMenuTask(SourceLoader loader, int kind) {
      this.kind = kind;
      this.loader = loader;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      SourceLoader loader = this.loader;
      switch(kind) {
      case 0:
         return loader.state.activity.getResources().getDimensionPixelSize(R.dimen.play_menu_cell_width);
      case 1:
         PlaybackState state = loader.state;
         Epg epg = state.mediaSource.epg;
         // Without an EPG on the current media source no dialog is shown.
         if (epg != null) {
            new EpgDialog(state.activity, epg, new SetterFunction(loader, 0)).show();
         }

         return Unit.INSTANCE;
      case 2:
         PlaybackState current = loader.state;
         // The channel's priority is set before the request carrying the same value 6 is
         // submitted.
         AppInitializer.setChannelPriority(current.channel, 6);
         ChannelRequests.Companion.submit(6, current, new SetPlayingAction(loader, 1));
         return Unit.INSTANCE;
      case 3:
         loader.showTrackSelection(1, BaseApplication.AppAccess.get().getString(R.string.media_tracks_audio), true);
         return Unit.INSTANCE;
      case 4:
         loader.closeMenu();
         return Unit.INSTANCE;
      case 5:
         loader.closeMenu();
         return Unit.INSTANCE;
      default:
         PlayerKeyHandler keyHandler = loader.state.activity.keyHandler;
         keyHandler.executeAction(PlayerKeys.MENU, null);
         return Unit.INSTANCE;
      }
   }
}
