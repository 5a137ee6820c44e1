/*
 * Resolves a playback path for a VOD node through CategoryManager. When a path is found, it builds
 * a VodPlayRunnable from the controller, node, activity, path and both flags, and posts it to the
 * shared main-thread Handler.
 */
package app.channels;

import android.app.Activity;
import android.os.Handler;

import app.core2.NetworkUtils;
import app.folder.VodNode;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class HandlerPostAction implements Function0 {
   public final CategoryManager controller;
   public final VodNode item;
   public final boolean forceRefresh;
   public final Activity activity;
   public final boolean autoStart;

   public HandlerPostAction(CategoryManager controller, VodNode item, boolean forceRefresh, Activity activity, boolean autoStart) {
      this.controller = controller;
      this.item = item;
      this.forceRefresh = forceRefresh;
      this.activity = activity;
      this.autoStart = autoStart;
   }

   @Override
   public final Object invoke() {
      // A null path ends the call with Unit, and nothing is posted.
      String path = CategoryManager.resolvePath(item);
      if (path == null) {
         return Unit.INSTANCE;
      }
      // The delay works out to -1, so the immediate post branch below is the one taken.
      long delay = Integer.valueOf(-1).longValue();
      VodPlayRunnable task = new VodPlayRunnable(forceRefresh, controller, item, activity, path, autoStart);
      // A non-positive delay posts the task right away on the main thread.
      if (delay <= 0L) {
         ((Handler) NetworkUtils.mainHandler.getValue()).post(task);
      } else {
         ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(task, delay);
      }
      return Unit.INSTANCE;
   }
}
