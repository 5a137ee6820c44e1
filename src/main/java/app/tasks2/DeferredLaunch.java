package app.tasks2;

import android.app.Activity;

import ha.Unit;
import app.channels.ParentalLock;
import ua.Action;

public final class DeferredLaunch implements Action {
   public final int kind;
   public final Activity activity;
   public final Action callback;

   public DeferredLaunch(int kind, Activity activity, Action callback) {
      this.kind = kind;
      this.activity = activity;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      switch(kind) {
      case 0:
         MenuDialogs.showMenu(12, activity, callback);
         return Unit.INSTANCE;
      default:
         ParentalLock.promptSetCode(1, activity, callback);
         return Unit.INSTANCE;
      }
   }
}
