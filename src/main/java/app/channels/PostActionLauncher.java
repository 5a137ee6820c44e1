/*
 * Hands a HandlerPostAction, built from the same controller, VOD node, activity and flags, to
 * NetworkUtils.scheduleDefault. The path lookup and the main-thread post then happen wherever
 * scheduleDefault runs its work, and launch simply calls invoke.
 */
package app.channels;

import android.app.Activity;

import app.core2.NetworkUtils;
import app.folder.VodNode;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PostActionLauncher implements Function0 {
   public final CategoryManager controller;
   public final VodNode item;
   public final boolean forceRefresh;
   public final Activity activity;
   public final boolean autoStart;

   public PostActionLauncher(CategoryManager controller, VodNode item, boolean forceRefresh, Activity activity, boolean autoStart) {
      this.controller = controller;
      this.item = item;
      this.forceRefresh = forceRefresh;
      this.activity = activity;
      this.autoStart = autoStart;
   }

   /** Runs the launch now: see invoke. */
   public final void launch() {
      invoke();
   }

   @Override
   public final Object invoke() {
      // Each call schedules a new HandlerPostAction, so calling launch twice queues two launches.
      NetworkUtils.scheduleDefault(new HandlerPostAction(controller, item, forceRefresh, activity, autoStart));
      return Unit.INSTANCE;
   }
}
