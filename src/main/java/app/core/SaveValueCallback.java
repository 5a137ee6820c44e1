/*
 * Takes text typed into a value dialog and writes it into a copy of the held map under the held
 * key. The copy is stored as JSON in a provider attribute, and every playlist is saved to
 * preferences. Both branches end by rebuilding the provider list.
 */
package app.core;

import android.content.SharedPreferences;

import app.channels.Closeables;
import app.core2.LockedCache;
import app.playback.PlaylistStore;
import app.serial.StringUtils;
import app.settings.Settings2;
import app.units.UnitLabels;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class SaveValueCallback implements ua.l_2 {
   public final ProviderSettingsMenu controller;
   public final Object map;
   public final String key;

   public SaveValueCallback(ProviderSettingsMenu controller, String str, Map map) {
      this.controller = controller;
      this.map = map;
      this.key = str;
   }

   @Override
   public final Object a(Object value) {
      String newValue = (String)value;
      ProviderSettingsMenu ctrl = this.controller;
      String[] labels = UnitLabels.labels;
      Closeables.hiddenString(15139759718400L, labels);
      String normalized = StringUtils.normalize(newValue);
      // When StringUtils.normalize returns null, nothing is saved and only the list is rebuilt.
      if (normalized == null) {
         ctrl.buildProviderList();
      } else {
         // Copying leaves the held map untouched. An existing key is overwritten, so {"a":"1"}
         // with key a and value "2" becomes {"a":"2"}.
         Map values = new LinkedHashMap<>((Map)this.map);
         values.put(this.key, normalized);
         LockedCache<String, String> attributes = ctrl.providerConfig.attributes;
         String attributeKey = Closeables.hiddenString(19460496818176L, labels);
         Closeables.hiddenString(19481971654656L, labels);
         attributes.put(attributeKey, (new JSONObject(values)).toString());
         PlaylistStore store = PlaylistStore.INSTANCE;
         SharedPreferences preferences = Settings2.preferences();
         // All items in PlaylistStore.allItems are serialized and saved, not only this provider.
         PlaylistStore.saveToPreferences(PlaylistStore.toJson((List)PlaylistStore.allItems), preferences);
         ctrl.buildProviderList();
      }

      return kotlin.Unit.INSTANCE;
   }
}
