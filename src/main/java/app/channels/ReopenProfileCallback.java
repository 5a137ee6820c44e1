package app.channels;

import android.app.Activity;

import app.functions.Action;
import app.lang.Unit;
import app.profiles.NamedItem;

/**
 * Reopens the options sheet for the same profile.
 */
public final class ReopenProfileCallback implements Action {
   public final Activity activity;
   public final NamedItem profile;
   public final Action<Unit> onDone;

   public ReopenProfileCallback(Activity activity, NamedItem profile, Action<Unit> onDone) {
      this.activity = activity;
      this.profile = profile;
      this.onDone = onDone;
   }

   @Override
   public final Object execute() {
      ProfileManager.showProfileOptions(activity, profile, onDone);
      return Unit.INSTANCE;
   }
}
