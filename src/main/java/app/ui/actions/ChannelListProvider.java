/*
 * Supplies data for a VodFragment through Function0, with the integer mode deciding what invoke
 * does. Mode 0 returns the children of the fragment's current group as (title, node) pairs,
 * dropping nodes the TaskScheduler sorter marks hidden. Any other mode opens the current group
 * through VodFragment.openGroupOrDefault and returns Unit.INSTANCE, so callers get a list or Unit
 * depending on mode.
 */
package app.ui.actions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import app.channels.TaskScheduler;
import app.folder.VodNode;
import app.lang.Pair;
import kotlin.Unit;
import app.collections.CollectionUtils;
import kotlin.jvm.functions.Function0;

public final class ChannelListProvider implements Function0
{

    public final VodFragment owner;
    public final int mode;

    public ChannelListProvider(VodFragment owner, int mode)
    {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke()
    {
        switch (mode)
        {
            case 0:
            {
                VodFragment owner = this.owner;
                VodNode group = owner.currentGroup;

                // The children list is a CopyOnWriteArrayList, so this iteration works on a
                // snapshot and is not disturbed by changes made to it meanwhile.
                final CopyOnWriteArrayList<VodNode> recentChannals = (group == null ? null : group).children;
                ArrayList recentChannals2 = new ArrayList();
                Iterator iterator = recentChannals.iterator();
                while (true)
                {
                    boolean b = iterator.hasNext();
                    if (!b)
                    {
                        break;
                    }
                    Object next = iterator.next();
                    VodNode vodNode = (VodNode) next;
                    // hidden nodes are skipped unless an update is pending
                    if (!owner.updatePending)
                    {
                        TaskScheduler.INSTANCE.getClass();
                        if (TaskScheduler.sorter.isHidden(vodNode))
                        {
                            continue;
                        }
                    }
                    recentChannals2.add(next);
                }
                // The second pass keeps the filtered order. Each pair's first value is the node's
                // info.title, so nodes sharing a title remain separate pairs.
                ArrayList collection = new ArrayList(CollectionUtils.sizeOf(recentChannals2));
                Iterator iterator2 = recentChannals2.iterator();
                while (iterator2.hasNext())
                {
                    Object next = iterator2.next();
                    VodNode channelInGroup = (VodNode) next;
                    String info = channelInGroup.info.title;
                    Pair<String, VodNode> e2 = new Pair<String, VodNode>(info, channelInGroup);
                    collection.add(e2);
                }
                return collection;
            }
            default:
                VodFragment owner = this.owner;
                VodNode group = owner.currentGroup;
                // Opens the fragment's current group again rather than a new one.
                VodFragment.openGroupOrDefault(owner, group == null ? null : group, null, 6);
                return Unit.INSTANCE;
        }
    }
}
