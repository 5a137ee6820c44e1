/*
 * Runs a deferred action for a menu host and picks the path by mode. One path posts a background
 * job over the held item list with a progress dialog. The other prompts for text and hands the
 * entry to a FieldParser bound to the same list. Both paths return kotlin Unit, so callers use the
 * action only for its side effect.
 */
package app.core;

import android.app.Activity;

import app.core2.NetworkUtils;
import app.iptv.DispatchingRunnable;
import app.iptv.FieldParser;
import app.settings.MenuState;
import app.tasks2.DelayedProgressDialog;
import app.tasks2.TextInputDialog;
import appnovatica.tv.R;

import java.util.ArrayList;
import studio.daldefen.ottnavigator.BaseApplication;

public final class AddSourceAction implements ua.a_2 {
   public final int mode;
   public final MenuState host;
   public final ArrayList items;

   public AddSourceAction(MenuState host, ArrayList items, int mode) {
      this.mode = mode;
      this.host = host;
      this.items = items;
   }

   @Override
   public final Object b() {
      int mode = this.mode;
      ArrayList items = this.items;
      MenuState host = this.host;
      // Only mode 0 takes the background path; every other value, such as 1, opens the text
      // prompt.
      switch (mode) {
         case 0:
            Activity activity = host.activity;
            DelayedProgressDialog progress = new DelayedProgressDialog(activity);
            // The progress dialog is built on the calling thread and passed into the posted job
            // with mode 1, the same job ImportUriAction posts.
            NetworkUtils.post(new DispatchingRunnable(items, progress, host, 1));
            return kotlin.Unit.INSTANCE;
         default:
            String hint = BaseApplication.AppAccess.get().getString(R.string.append_user_source);
            (new TextInputDialog(hint, false, null, 14)).showDialog(host.activity, new ItemAction(host, 2), new FieldParser(items, 8, host));
            return kotlin.Unit.INSTANCE;
      }
   }
}
