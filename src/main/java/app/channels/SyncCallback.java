/*
 * Removes the stored backup entries that belong to a VOD node, matched by its display title. Mode
 * 0 loads the "vdfd" store into a list, collects the entries whose title equals that title and,
 * when any match, schedules a ListUpdateTask with the remaining entries. Any other mode only
 * schedules a mode 0 SyncCallback for the same node on TaskScheduler.
 */
package app.channels;

import app.backup.BackupEntry;
import app.backup.CacheStore;
import app.collections.ListUtils;
import app.folder.VodNode;
import kotlin.jvm.functions.Function0;
import app.iptv.JsonArrayCollector;
import kotlin.Unit;
import app.tasks.ListUpdateTask;
import app.util.ObjectUtils;

import java.util.ArrayList;

public final class SyncCallback implements Function0 {
   public final int mode;
   public final VodNode source;

   public SyncCallback(int mode, VodNode source) {
      this.mode = mode;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      switch (mode) {
         case 0:
            {
               ArrayList list = new ArrayList<>();
               // JsonArrayCollector adds the loaded entries to the list during the load.
               CacheStore.load("vdfd", new JsonArrayCollector(1, list));
               String code = source.info.getDisplayTitle();
               ArrayList matching = new ArrayList<>();
               int size = list.size();
               int i = 0;
               while (i < size) {
                  Object entry = list.get(i);
                  i++;
                  if (ObjectUtils.areEqual(((BackupEntry) entry).title, code)) {
                     matching.add(entry);
                  }
               }
               // Drop the entries stored for this source and save the rest.
               if (!matching.isEmpty()) {
                  list.removeAll(ListUtils.asCollection(matching));
                  // Nothing is scheduled when no entry matched, so an unchanged list is never
                  // written back.
                  TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE, new ListUpdateTask(22, list));
               }
               return Unit.INSTANCE;
            }
         default:
            {
               TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE, new SyncCallback(0, source));
               return Unit.INSTANCE;
            }
      }
   }
}
