/*
 * Handles the text from the rename dialog. A trimmed, non-null name that differs from the current
 * one is set on the profile and saved through ProfileManager.removeProfile, and in every case the
 * options sheet for the profile opens again.
 */
package app.channels;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import kotlin.Unit;
import app.profiles.NamedItem;
import app.serial.StringUtils;

public final class RenameCallback implements Callback {
   public final NamedItem profile;
   public final Activity activity;
   public final Function0<Unit> onDone;

   public RenameCallback(Activity activity, NamedItem profile, Function0 onDone) {
      this.profile = profile;
      this.activity = activity;
      this.onDone = onDone;
   }

   @Override
   public final Object invoke(Object value) {
      String name = StringUtils.trimToNull((String) value);
      NamedItem profile = this.profile;
      // Blank input or an unchanged name skips saving; for example, "  Kids " for a profile
      // already named Kids trims to the same name.
      if (name != null && !name.equals(profile.name)) {
         profile.name = name;
         ProfileManager.removeProfile(profile);
      }
      ProfileManager.showProfileOptions(activity, profile, onDone);
      return Unit.INSTANCE;
   }
}
