/*
 * Reopens ProfileManager's options sheet for the stored activity, profile and onDone. The image
 * picker in that sheet hands it to its BottomSheet, so the same options come back afterwards.
 */
package app.channels;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.profiles.NamedItem;

public final class ReopenProfileCallback implements Function0 {
   public final Activity activity;
   public final NamedItem profile;
   public final Function0<Unit> onDone;

   public ReopenProfileCallback(Activity activity, NamedItem profile, Function0<Unit> onDone) {
      this.activity = activity;
      this.profile = profile;
      this.onDone = onDone;
   }

   @Override
   public final Object invoke() {
      ProfileManager.showProfileOptions(activity, profile, onDone);
      return Unit.INSTANCE;
   }
}
