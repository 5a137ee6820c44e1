package app.core;

import android.app.Activity;

import app.core2.NetworkUtils;
import app.settings.MenuState;
import appnovatica.tv.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Shows the files found by a search in an import dialog, or a nothing-found message.
 */
public final class SearchResultsRunnable implements Runnable {
   public final WeakReference activityRef;
   public final ArrayList files;
   public final MenuState host;

   public SearchResultsRunnable(WeakReference weakReference, ArrayList files, MenuState host) {
      this.activityRef = weakReference;
      this.files = files;
      this.host = host;
   }

   @Override
   public final void run() {
      ArrayList files = this.files;

      try {
         WeakReference ref = this.activityRef;
         // Without a reference the run always goes ahead; a collected or finishing activity ends
         // it silently.
         if (ref != null) {
            Activity act = (Activity)ref.get();
            if (act == null || act.isFinishing()) {
               return;
            }
         }

         // An empty result only shows a message and opens no dialog.
         if (files.isEmpty()) {
            boolean displayApiBroken = UiHelper.displayApiBroken;
            Activity activity = this.host.activity;
            String message = studio.daldefen.ottnavigator.BaseApplication
               .Companion
               .getContext()
               .getString(R.string.error_search_nothing_found);
            UiHelper.showMessage(activity, message, null);
            return;
         }

         DownloadsImporter.showImportDialog(this.host, files);
      } catch (Exception e) {
         NetworkUtils.reportException(e, null);
      }

   }
}
