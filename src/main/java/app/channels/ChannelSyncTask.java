/*
 * Records a VodNode in one of two stored lists. Mode 0 builds a BackupEntry from the node's title,
 * ancestor labels, rating label and position, adds it to the list loaded under "vdfd" unless one
 * with the same title and labels is already there, and schedules a ListTask with the result. Any
 * other mode puts a WatchEntry for the node at the front of the category manager's bookmarks and
 * schedules a CacheTask with the new list.
 */
package app.channels;

import app.backup.BackupEntry;
import app.backup.CacheStore;
import app.backup.CacheTask;
import app.backup.WatchEntry;
import app.epg2.Epg;
import app.folder.VodNode;
import app.iptv.JsonArrayCollector;
import app.tasks.ListTask;
import app.collections.CollectionUtils;
import app.collections.ListUtils;
import app.util.ObjectUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import player.StringFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChannelSyncTask implements Function0
{
    public final int mode;
    public final VodNode source;

    public ChannelSyncTask(int mode, VodNode source) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                Epg vodInfo = source.info;
                String title = vodInfo.getDisplayTitle();
                // Each ancestor adds one label; Group folders combine their title with a fixed
                // marker and their source URL through StringFormat.format, so groups with the same
                // title from different sources stay distinct.
                Iterable ancestors = source.getAncestors();
                List owned = new ArrayList(CollectionUtils.size(ancestors));
                Iterator iterator = ancestors.iterator();
                while (iterator.hasNext()) {
                    VodNode folder = (VodNode) iterator.next();
                    String label;
                    switch (folder.kind) {
                        case Group:
                            label = StringFormat.format(folder.info.getDisplayTitle(), "\uD83D\uDDC0", folder.sourceUrl);
                            break;
                        default:
                            label = folder.info.getDisplayTitle();
                            break;
                    }
                    owned.add(label);
                }
                BackupEntry shortcut = new BackupEntry(title, owned, vodInfo.ratingLabel, source.position);

                ArrayList list = new ArrayList();
                CacheStore.load("vdfd", new JsonArrayCollector(1, list));

                // an entry with the same title and path is already stored
                if (!list.isEmpty()) {
                    int index = 0;
                    int size = list.size();
                    while (index < size)
                    {
                        Object element = list.get(index);
                        index++;
                        BackupEntry entry = (BackupEntry) element;
                        // Duplicates are matched on title and the full label list; position and
                        // rating are ignored, so a second visit at another position adds nothing.
                        if (ObjectUtils.areEqual(entry.title, shortcut.title) && entry.names.equals(shortcut.names))
                        {
                            return Unit.INSTANCE;
                        }
                    }
                }
                // A new entry goes after all the stored ones.
                list.add(shortcut);

                ListTask syncTask = new ListTask(22, list);

                TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE, syncTask);

                return Unit.INSTANCE;
            }
            default: {
                TaskScheduler scheduler = TaskScheduler.INSTANCE;
                CategoryManager categories = TaskScheduler.categories;
                // The bookmarks are copied so the old list object is not changed, and the new
                // record goes to index 0, newest first. This mode does not check for duplicates,
                // so recording a node twice gives two entries.
                List current = ListUtils.toList((Iterable) categories.bookmarks);
                ArrayList records = new ArrayList(current);
                VodNode node = this.source;
                Epg info = node.info;
                records.add(0, new WatchEntry(info.title, info.subtitle, node.index, node.position, info.season,
                        info.episode, info.part, node.label, node.sourceUrl, info.ratingLabel));
                // The field is replaced before the cache task is scheduled, so readers see the new
                // list at once.
                categories.bookmarks = records;
                TaskScheduler.scheduleDefault(scheduler, new CacheTask(1, records));
                return Unit.INSTANCE;
            }
        }
    }
}
