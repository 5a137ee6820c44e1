/*
 * Reports an import's outcome on the host's activity. A zero count shows the error text, and any
 * other count shows the success text with the count in brackets. A positive count also stores an
 * app-scoped value under Settings2.scopeKey and schedules a ConfigValueSupplier task with delay
 * 500. The host's onConfirm callback then runs if set. Exceptions are reported instead of thrown.
 */
package app.core;

import android.app.Activity;

import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.settings.MenuState;
import app.settings.Settings2;
import app.tasks.ConfigValueSupplier;
import appnovatica.tv.R;

import java.lang.ref.WeakReference;

public final class ImportResultRunnable implements Runnable {
   public final WeakReference activityRef;
   public final app.refs.RequestOptions result;
   public final MenuState host;

   public ImportResultRunnable(WeakReference weakReference, app.refs.RequestOptions result, MenuState host) {
      this.activityRef = weakReference;
      this.result = result;
      this.host = host;
   }

   /** The form that the file import calls with its running count. */
   public ImportResultRunnable(WeakReference weakReference, kotlin.jvm.internal.Ref.IntRef imported, MenuState host) {
      // The counter's value is copied once at construction, so later increments to the IntRef are
      // not seen when run() fires.
      this(weakReference, new app.refs.RequestOptions(), host);
      this.result.count = imported.element;
   }

   @Override
   public final void run() {
      MenuState host = this.host;
      app.refs.RequestOptions result = this.result;

      try {
         WeakReference ref = this.activityRef;
         // A null reference skips this check. A cleared reference or a finishing activity ends the
         // run with no message and no onConfirm call.
         if (ref != null) {
            Activity act = (Activity)ref.get();
            if (act == null || act.isFinishing()) {
               return;
            }
         }

         String message;
         // For example, count 3 gives the files_were_imported text followed by " (3)". A negative
         // count also takes this branch.
         if (result.count == 0) {
            message = studio.daldefen.ottnavigator.BaseApplication
               .Companion
               .getContext()
               .getString(R.string.error_occurred);
         } else {
            message = studio.daldefen.ottnavigator.BaseApplication
                  .Companion
                  .getContext()
                  .getString(R.string.files_were_imported)
               + " ("
               + result.count
               + ')';
         }

         boolean displayApiBroken = UiHelper.displayApiBroken;
         UiHelper.showMessage(host.activity, message, null);
         // Only positive counts write the scope value and schedule the follow-up task.
         if (result.count > 0) {
            Settings2.put(Settings2.INSTANCE, Settings2.scopeKey, "app-scoped");
            Integer delay = 500;
            ConfigValueSupplier supplier = new ConfigValueSupplier(19);
            TaskScheduler.schedule(delay, supplier);
         }

         // onConfirm runs after the message whatever the count, including zero.
         kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm = host.onConfirm;
         if (onConfirm != null) {
            onConfirm.invoke();
         }
      } catch (Exception e) {
         NetworkUtils.reportException(e, null);
      }

   }
}
