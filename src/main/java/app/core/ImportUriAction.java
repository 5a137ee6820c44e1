/*
 * Wraps one title, URI and timestamp into a single-element list of triples. It then posts a
 * DispatchingRunnable with mode 1 over that list, together with a fresh progress dialog for the
 * host's activity. This is the same job AddSourceAction posts for a whole item list.
 */
package app.core;

import android.app.Activity;
import android.net.Uri;

import app.core2.NetworkUtils;
import app.iptv.DispatchingRunnable;
import app.settings.MenuState;
import app.tasks2.DelayedProgressDialog;

import java.util.Collections;
import java.util.List;

public final class ImportUriAction implements ua.a_2 {
   public final MenuState host;
   public final String title;
   public final Uri uri;
   public final long timestamp;

   public ImportUriAction(MenuState host, String title, Uri uri, long timestamp) {
      this.host = host;
      this.title = title;
      this.uri = uri;
      this.timestamp = timestamp;
   }

   @Override
   public final Object b() {
      // The long timestamp is boxed to Long so it fits the generic Triple.
      Long timestamp = this.timestamp;
      String title = this.title;
      Uri uri = this.uri;
      List files = Collections.singletonList(new app.lang.Triple<>(title, uri, timestamp));
      MenuState host = this.host;
      Activity activity = host.activity;
      DelayedProgressDialog progress = new DelayedProgressDialog(activity);
      NetworkUtils.post(new DispatchingRunnable(files, progress, host, 1));
      return kotlin.Unit.INSTANCE;
   }
}
