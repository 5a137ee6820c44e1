/*
 * Packs the arguments of one deferred call into a Function0 so the call can run later, then
 * replays it in invoke. Each constructor fixes kind and spreads its arguments over the shared
 * target, data, info, callback and index fields. invoke casts the fields back according to kind: 0
 * updates a description view, 1 loads a playlist source, and any other value builds guide items
 * and posts them to the main thread. The casts assume each field holds what the matching
 * constructor stored there.
 */
package app.tasks;

import android.os.Handler;

import app.epg.guide.TeleguideFactory;

import kotlin.Unit;

import java.util.List;

import app.channels.CategoryManager;

import app.core2.NetworkUtils;

import app.epg2.Epg;

import app.folder.PlaylistSource;

import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

import kotlin.jvm.functions.Function0;

import app.model2.Channel2;
import app.model2.Show;

import app.ui.actions.AddItemsTask;
import app.ui.actions.GuideController;

/**
 * Function0 that carries up to four values and an int for one of three jobs chosen by the
 * constructor.
 */
public final class ParamActionTask implements Function0 {
   /**
    * Field roles differ per kind: for kind 2 the channel goes in data and the controller in
    * target, while kinds 0 and 1 put their receiver in target.
    */
   public final Object target;
   public final Object data;
   public final Object info;
   public final Object callback;
   public final int index;
   public final int kind;

   public ParamActionTask(
           final CategoryManager receiver,
           final int index,
           final String message,
           final String timeout,
           final CategoryManager.LoadState callback) {
      // For kind 1, message and timeout become data and info, and the LoadState stays in callback
      // until invoke hands it to loadSource.
      this.kind = 1;
      this.target = receiver;
      this.index = index;
      this.data = message;
      this.info = timeout;
      this.callback = callback;
   }

   public ParamActionTask(
           final ShowDescriptionView receiver,
           final Channel2 reply,
           final Epg selection,
           final Show title,
           final int value) {
      this.kind = 0;
      this.target = receiver;
      this.data = reply;
      this.info = selection;
      this.callback = title;
      this.index = value;
   }

   /** Job 0 for a channel alone: the view shows it with no programme or show picked. */
   public ParamActionTask(final ShowDescriptionView receiver, final int kind, final Channel2 reply) {
      // The int argument, though named kind, is stored as index, and kind is still 0.
      this(receiver, reply, null, null, kind);
   }

   public ParamActionTask(
           final Channel2 channel,
           final GuideController timeout,
           final int r,
           final GuideController.ChannelHolder lifecycleOwner,
           final GuideController.ProgramAdapter coroutineScope) {
      this.kind = 2;
      this.data = channel;
      this.target = timeout;
      this.index = r;
      this.info = lifecycleOwner;
      this.callback = coroutineScope;
   }

   @Override
   public final Object invoke() {
      Object target = this.target;
      Object data = this.data;
      Object info = this.info;
      Object callback = this.callback;
      int index = this.index;
      switch (kind) {
         case 0: {
            ShowDescriptionView view = (ShowDescriptionView) target;
            Channel2 channel = (Channel2) data;
            Epg epg = (Epg) info;
            Show show = (Show) callback;
            // If the view cannot show this channel, programme and show, it stops any running
            // preview instead.
            if (!view.tryShow(channel, epg, show, index)) {
               view.stopPreview();
            }
            return Unit.INSTANCE;
         }
         case 1: {
            CategoryManager manager = (CategoryManager) target;
            String message = (String) data;
            String timeout = (String) info;
            CategoryManager.LoadState state = (CategoryManager.LoadState) callback;
            // The same timeout string fills two PlaylistSource slots. The number passed is index +
            // 11, so index 2 gives 13, and 48 is passed unchanged.
            manager.loadSource(new PlaylistSource(index + 11, message, 48, timeout, timeout), state);
            return Unit.INSTANCE;
         }
         default: {
            Channel2 channel = (Channel2) data;
            GuideController controller = (GuideController) target;
            GuideController.ChannelHolder holder = (GuideController.ChannelHolder) info;
            GuideController.ProgramAdapter adapter = (GuideController.ProgramAdapter) callback;
            // Builds the show list for the channel over the controller's current start and end
            // window.
            List shows = TeleguideFactory.forChannel(channel, controller.startTime, controller.endTime);
            // delay is -1, so the check below always takes the post branch and the AddItemsTask
            // runs on the main Handler without delay.
            long delay = Integer.valueOf(-1).longValue();
            AddItemsTask task = new AddItemsTask(index, holder, adapter, shows);
            if (delay <= 0L) {
               ((Handler) NetworkUtils.mainHandler.getValue()).post(task);
            } else {
               ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(task, delay);
            }
            return Unit.INSTANCE;
         }
      }
   }

}
