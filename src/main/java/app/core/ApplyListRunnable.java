/*
 * Hands a stored list to the provider settings menu so it builds its category rename menu,
 * reporting any exception rather than letting it escape run().
 */
package app.core;

import app.core2.NetworkUtils;

import java.util.List;

public final class ApplyListRunnable implements Runnable {
   public final ProviderSettingsMenu controller;
   public final List list;

   public ApplyListRunnable(ProviderSettingsMenu controller, List list) {
      this.controller = controller;
      this.list = list;
   }

   @Override
   public final void run() {
      try {
         this.controller.buildCategoryRenameMenu(this.list);
      } catch (Exception e) {
         NetworkUtils.reportException(e, null);
      }

   }
}
