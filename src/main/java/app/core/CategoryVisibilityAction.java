/*
 * Applies a chosen level to the current provider. A negative level stores null under one attribute
 * key, and any other level stores its text under another key. The provider list is then saved and
 * the settings menu rebuilt. For a level above zero, it also marks as hidden every channel from
 * the channel source whose playlist id equals this provider's id. Decorator's level sheet creates
 * one instance per row.
 */
package app.core;

import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.model2.Channel2;
import app.playback.PlaylistStore;
import app.units.UnitLabels;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CategoryVisibilityAction implements ua.a_2 {
   public final int level;
   public final ProviderSettingsMenu controller;

   public CategoryVisibilityAction(int level, ProviderSettingsMenu controller) {
      this.level = level;
      this.controller = controller;
   }

   @Override
   public final Object b() {
      ProviderSettingsMenu ctrl = this.controller;
      PlaylistStore.PlaylistEntry provider = ctrl.providerConfig;
      int level = this.level;
      String[] labels = UnitLabels.labels;
      // For example, the -1 row stores null, while 3 stores the text "3" and 0 stores "0".
      if (level < 0) {
         provider.attributes.put(Closeables.hiddenString(10286446673920L, labels), null);
      } else {
         provider.attributes.put(Closeables.hiddenString(10303626543104L, labels), String.valueOf(level));
      }

      // Saving and the rebuild happen before any channel is hidden, so the rebuilt menu is
      // produced before the hidden flags change.
      ProviderSettingsMenu.saveProviderList(null);
      ctrl.buildSettings();
      // Level 0 and negative levels leave hidden flags untouched; nothing here ever clears a
      // hidden flag.
      if (level > 0) {
         hideChannels: {
            Iterable channels = EpgRepository.getProgramsForChannel$default(TaskScheduler.channelSource, null, false, 51);
            Collection matching = new ArrayList();
            Iterator iterator = channels.iterator();

            // The first pass collects channels whose playlistId matches the provider id. Its list
            // iterator then replaces the source iterator for the second pass.
            while(true) {
               if (!iterator.hasNext()) {
                  iterator = ((List)matching).iterator();
                  break;
               }

               Object element = iterator.next();
               Channel2 channel = (Channel2)element;
               if (channel.playlistId == provider.id) {
                  matching.add(element);
               }
            }

            // The second pass sets hidden on each matched channel; if nothing matched, it ends at
            // once.
            while(true) {
               if (!iterator.hasNext()) {
                  break hideChannels;
               }

               Object element = iterator.next();
               Channel2 channel = (Channel2)element;
               channel.hidden = true;
            }
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
