/*
 * Each refresh call schedules a DelayedTask 8 to 12 minutes ahead. It then starts a background
 * GuideRefreshTask only when the time stored under setting "138" is more than 24 hours old, or
 * when the call is forced. A forced call also resets the config registry and clears the
 * ModalController show cache.
 */
package app.epg.search;

import android.util.LruCache;

import actions.DelayedTask;
import app.tasks2.ModalController;
import actions.RefreshTask;
import channels.Settings;
import app.channels.TaskScheduler;
import core.RefreshCallback;
import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.lang.Lazy;
import app.lang.Pair;
import app.model2.Show;
import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;
import app.serial.StringUtils;

public final class EpgRefresher {
   public final Function0<Unit> callback;

   public EpgRefresher(RefreshCallback callback) {
      this.callback = callback;
   }

   public final void refresh(boolean z) {
      // A random delay between 8 and 12 minutes, in milliseconds.
      Long delay = StringUtils.randomBetween(StringUtils.minutesToMillis(8), StringUtils.minutesToMillis(12));
      TaskScheduler.schedule(delay, new DelayedTask(26));
      Lazy lazyValue = NetworkUtils.sharedLogger;
      // Runs at most once a day unless forced
      if (Settings.getLongSetting(TaskScheduler.loader, "138") + ((long) ((double) 3600000L * 24)) < System.currentTimeMillis() + NetworkUtils.timeOffset || z) {
         // The current time, shifted by NetworkUtils.timeOffset like the check above, is stored
         // under "138" before the task is started.
         ConfigLoader.putGlobalString("138", Long.valueOf(System.currentTimeMillis() + NetworkUtils.timeOffset).toString());
         NetworkUtils.runAsync(new GuideRefreshTask(1, this, z));
         if (z) {
            ConfigRegistry registry = ConfigRegistry.INSTANCE;
            ConfigLoader.reset(registry, null);
            LruCache<String, Pair<Long, Show>> cache = ModalController.cache;
            ModalController.Companion.clear();
         }
      }
   }
}
