/*
 * Opens a text dialog titled with the held key; key x gives "Value [x]". Its result goes to
 * SaveValueCallback, which stores it under that key in a copy of the held map. RetryAction is
 * passed as the dialog's other action, and any exception is reported rather than thrown.
 */
package app.core;

import app.core2.NetworkUtils;
import app.tasks2.TextInputDialog;

import java.util.Map;

public final class ShowValueRunnable implements Runnable {
   public final String value;
   public final ProviderSettingsMenu controller;
   public final Object map;

   public ShowValueRunnable(ProviderSettingsMenu controller, String str, Map map) {
      this.value = str;
      this.controller = controller;
      this.map = map;
   }

   @Override
   public final void run() {
      String key = this.value;

      try {
         // The key is put into the title as is, so a null key shows as "Value [null]".
         TextInputDialog input = new TextInputDialog("Value [" + key + "]", false, null, 14);
         ProviderSettingsMenu ctrl = this.controller;
         input.showDialog(ctrl.activity, new RetryAction(ctrl), new SaveValueCallback(ctrl, key, (Map)this.map));
      } catch (Exception e) {
         NetworkUtils.reportException(e, null);
      }
   }
}
