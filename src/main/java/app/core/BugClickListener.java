/*
 * Click action over an activity: mode 0 opens an info dialog titled "Bug report", and any other
 * mode shows settings page 0. Both return kotlin Unit.
 */
package app.core;

import android.app.Activity;

import app.settings.SettingsPage;

public final class BugClickListener implements ua.a_2 {
   public final int mode;
   public final Activity activity;

   public BugClickListener(Activity act, int mode) {
      this.mode = mode;
      this.activity = act;
   }

   @Override
   public final Object b() {
      int mode = this.mode;
      Activity act = this.activity;
      // Only 0 selects the dialog; every other mode value falls to the settings page.
      switch (mode) {
         case 0:
            boolean displayApiBroken = UiHelper.displayApiBroken;
            UiHelper.showInfoDialog(act, "Bug report");
            return kotlin.Unit.INSTANCE;
         default:
            (new SettingsPage(0)).show(act, null);
            return kotlin.Unit.INSTANCE;
      }
   }
}
