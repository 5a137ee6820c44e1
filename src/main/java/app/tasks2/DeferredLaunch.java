/*
 * Defers one of two dialogs until invoked: kind 0 opens menu 12 through MenuBuilder.showMenu, and
 * any other kind opens ParentalLock's set-code dialog with mode 1. Both get the stored activity
 * and callback, and the call returns Unit.
 */
package app.tasks2;

import android.app.Activity;

import kotlin.Unit;
import app.channels.ParentalLock;
import kotlin.jvm.functions.Function0;

public final class DeferredLaunch implements Function0 {
   public final int kind;
   public final Activity activity;
   public final Function0 callback;

   public DeferredLaunch(int kind, Activity activity, Function0 callback) {
      this.kind = kind;
      this.activity = activity;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      switch(kind) {
      case 0:
         MenuBuilder.showMenu(12, activity, callback);
         return Unit.INSTANCE;
      default:
         ParentalLock.showSetCodeDialog(1, activity, callback);
         return Unit.INSTANCE;
      }
   }
}
