/*
 * Opens the category selection list for the current provider. An empty list only shows the
 * nothing-found message. Otherwise the provider's stored attribute and a comma delimiter go to
 * db.l_2.y0 to give the stored names. The SelectionList over all categories then receives the
 * stored names, or the full list when none are stored. RefreshAction and a
 * SelectionChangedCallback holding both lists are attached to it.
 */
package app.core;

import android.app.Activity;

import app.channels.Closeables;
import app.core2.NetworkUtils;
import app.playback.PlaylistStore;
import app.ui.SelectionList;
import app.units.UnitLabels;
import appnovatica.tv.R;

import java.util.List;

public final class LoadCategoriesRunnable implements Runnable {
   public final List list;
   public final ProviderSettingsMenu controller;

   public LoadCategoriesRunnable(ProviderSettingsMenu controller, List list) {
      this.list = list;
      this.controller = controller;
   }

   @Override
   public final void run() {
      List list = this.list;
      ProviderSettingsMenu ctrl = this.controller;
      PlaylistStore.PlaylistEntry provider = ctrl.providerConfig;
      Activity act = ctrl.activity;

      try {
         // With no categories, the message is the only effect and no list is created.
         if (list.isEmpty()) {
            boolean displayApiBroken = UiHelper.displayApiBroken;
            String message = studio.daldefen.ottnavigator.BaseApplication
               .Companion
               .getContext()
               .getString(R.string.error_search_nothing_found);
            Closeables.hiddenString(11411728105472L, UnitLabels.labels);
            UiHelper.showMessage(act, message, null);
            return;
         }

         String storedValue = provider.attributes.get(Closeables.hiddenString(11476152614912L, UnitLabels.labels));
         List stored;
         if (storedValue != null) {
            // The stored text, a comma separator and 6 are passed to db.l_2.y0 as given.
            stored = db.l_2.y0(storedValue, new char[]{','}, 6);
         } else {
            // A missing attribute falls back to the shared empty list, so stored.isEmpty() below
            // hands the full list to show().
            stored = app.collections.EmptyLists.e;
         }
         String hint = studio.daldefen.ottnavigator.BaseApplication
           .Companion
           .getContext()
           .getString(R.string.cfg_channel_manager_categories);
         Closeables.hiddenString(11506217385984L, UnitLabels.labels);
         String title = provider.title;
         (new SelectionList<>(act, list, new RefreshAction(ctrl), IdentityStringMapper.INSTANCE))
            .show(stored.isEmpty() ? list : stored, new SelectionChangedCallback(stored, list, ctrl));
      } catch (Exception e) {
         // Any exception, from the attribute lookup through opening the list, is reported rather
         // than thrown.
         NetworkUtils.reportException(e, null);
      }

   }
}
