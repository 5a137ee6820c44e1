/*
 * Saves the outcome of the category selection list as a provider attribute. Nothing is saved when
 * the selection is empty or equals the stored list. A selection as large as the full category list
 * stores null under one key. A smaller selection goes through ia.q_2.a0 and is stored under
 * another key, followed by a confirmation with a 20 second timeout that offers to reload data.
 * Both saving paths write every playlist to preferences.
 */
package app.core;

import android.app.Activity;
import android.content.SharedPreferences;

import app.channels.Closeables;
import app.core2.LockedCache;
import app.core2.Timeout;
import app.playback.PlaylistStore;
import app.settings.Settings2;
import app.tasks2.BottomSheet;
import app.units.UnitLabels;
import appnovatica.tv.R;

import java.util.Collection;
import java.util.List;

public final class SelectionChangedCallback implements ua.p_2 {
   public final List<String> all;
   public final ProviderSettingsMenu controller;
   public final List<String> stored;

   public SelectionChangedCallback(List<String> stored, List<String> all, ProviderSettingsMenu controller) {
      this.stored = stored;
      this.all = all;
      this.controller = controller;
   }

   @Override
   public final Object j(Object first, Object second) {
      Collection selection = (Collection)first;
      Collection defaults = (Collection)second;
      ProviderSettingsMenu ctrl = this.controller;
      String[] labels = UnitLabels.labels;
      Closeables.hiddenString(19370302504960L, labels);
      Closeables.hiddenString(19404662243328L, labels);
      // Equality follows List.equals, so stored [News] and selection [News] leave everything
      // unchanged, while a selection that is not a List never counts as equal.
      if (!selection.isEmpty() && !this.stored.equals(selection)) {
         // Only sizes are compared here. A full-size selection stores null rather than the names,
         // and no reload prompt appears.
         if (selection.size() == this.all.size()) {
            ctrl.providerConfig.attributes.put(Closeables.hiddenString(17798344474624L, labels), null);
            PlaylistStore store = PlaylistStore.INSTANCE;
            SharedPreferences preferences = Settings2.preferences();
            PlaylistStore.saveToPreferences(PlaylistStore.toJson((List)PlaylistStore.allItems), preferences);
         } else {
            LockedCache<String, String> attributes = ctrl.providerConfig.attributes;
            attributes.put(
               Closeables.hiddenString(5415953760256L, labels),
               ia.q_2.a0(selection, Closeables.hiddenString(5441723564032L, labels), null, null, null, 62)
            );
            PlaylistStore store = PlaylistStore.INSTANCE;
            SharedPreferences preferences = Settings2.preferences();
            PlaylistStore.saveToPreferences(PlaylistStore.toJson((List)PlaylistStore.allItems), preferences);
            Activity activity = ctrl.activity;
            String message = studio.daldefen.ottnavigator.BaseApplication
               .Companion
               .getContext()
               .getString(R.string.reload_data);
            Closeables.hiddenString(9904194584576L, labels);
            // 20 seconds is converted to milliseconds: 20.0 × 1000 gives 20000.
            Timeout timeout = new Timeout((long)(Integer.valueOf(20).doubleValue() * 1000.0D));
            // CacheRefresh with mode 3 and RefreshTask with mode 2, both bound to the controller,
            // are the two actions handed to the confirmation.
            BottomSheet.Confirm.showConfirm$default(
               activity, message, null, timeout, null, new CacheRefresh(3, ctrl), new RefreshTask(2, ctrl), 20
            );
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
