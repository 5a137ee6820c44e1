/*
 * Applies one category name to two collections of Channel2 items, then runs an optional completion
 * callback. Mode 0 adds the name to the tags of each channel in the first collection and schedules
 * a save after each one. It then edits each channel in the second collection with a
 * ValueExcludeFilter built from the name, and notifies the channel source once. Any other mode
 * adds each channel in the first collection to the group named by the string form of
 * db.l_2.L0(name). In both modes the callback runs only after all edits are made.
 */
package app.ui.actions;

import app.channels.ChannelCache;
import app.channels.ChannelInfo;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.model2.Channel2;
import app.settings.ValueExcludeFilter;
import app.units.UnitLabels;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class BulkCategoryUpdater implements ua.p_2 {
                                                    /**
                                                     * May be null; then nothing runs after the update.
                                                     */
                                                    public final kotlin.jvm.functions.Function0 onDone;
                                                    /**
                                                     * 0 selects the tag update; any other value selects
                                                     * the group assignment.
                                                     */
                                                    public final int mode;
                                                    public final String name;

                                    public BulkCategoryUpdater(int type, String name, kotlin.jvm.functions.Function0 callback) {
                                                    this.mode = type;
                                                    this.onDone = callback;
                                                    this.name = name;
                                    }

                                    @Override
                                    public final Object j(Object obj, Object obj2) {
                                                    String[] strArr = UnitLabels.labels;
                                                    int i = this.mode;
                                                    kotlin.jvm.functions.Function0 action = this.onDone;
                                                    String str = this.name;
                                                    switch (i) {
                                                                    case 0: {
                                                                                    Collection collection = (Collection) obj;
                                                                                    Collection collection2 = (Collection) obj2;
                                                                                    Closeables.hiddenString(121225451929600L, strArr);
                                                                                    Closeables.hiddenString(121259811667968L, strArr);
                                                                                    Iterator it = collection.iterator();
                                                                                    while (it.hasNext()) {
                                                                                                    ChannelInfo info = ((Channel2) it.next()).settings();
                                                                                                    Closeables.hiddenString(121208272060416L, strArr);
                                                                                                    // The combined list passes through a LinkedHashSet,
                                                                                                    // so any name that occurs twice in it is stored
                                                                                                    // once, in first-seen order.
                                                                                                    info.setTags(ia.q_2.q0(new LinkedHashSet(ia.q_2.f0(info.getTags(), str))));
                                                                                                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                                                                                                    ChannelCache cache = TaskScheduler.provider;
                                                                                                    app.lang.Lazy lazyInstance = NetworkUtils.sharedLogger;
                                                                                                    // A save is scheduled once per channel, so tagging 4
                                                                                                    // channels makes 4 schedule() calls on the shared
                                                                                                    // cache saver.
                                                                                                    cache.saver.schedule();
                                                                                    }
                                                                                    // An empty second collection skips this step, but
                                                                                    // notifyChanged below still runs.
                                                                                    Iterator it2 = collection2.iterator();
                                                                                    while (it2.hasNext()) {
                                                                                                    ((Channel2) it2.next()).settings().edit(new ValueExcludeFilter(str, 1));
                                                                                    }
                                                                                    // Called once after both loops rather than once per
                                                                                    // channel, so the whole batch is reported as one
                                                                                    // change; the other mode makes no such call.
                                                                                    EpgRepository.notifyChanged(TaskScheduler.channelSource);
                                                                                    // Runs after every edit, so the callback sees the
                                                                                    // updated tags.
                                                                                    if (action != null) {
                                                                                                    action.invoke();
                                                                                    }
                                                                                    return kotlin.Unit.INSTANCE;
                                                                    }
                                                                    default: {
                                                                                    Collection collection3 = (Collection) obj;
                                                                                    Collection collection4 = (Collection) obj2;
                                                                                    Closeables.hiddenString(120186069843968L, strArr);
                                                                                    Closeables.hiddenString(120220429582336L, strArr);
                                                                                    Iterator it3 = collection3.iterator();
                                                                                    while (it3.hasNext()) {
                                                                                                    Channel2 channel2 = (Channel2) it3.next();
                                                                                                    // The group name is computed again on every pass,
                                                                                                    // from the same name each time.
                                                                                                    TaskScheduler.channelSource.addToGroup(db.l_2.L0(str).toString(), channel2);
                                                                                    }
                                                                                    // In this mode no save is scheduled and
                                                                                    // notifyChanged is not called before the callback.
                                                                                    if (action != null) {
                                                                                                    action.invoke();
                                                                                    }
                                                                                    return kotlin.Unit.INSTANCE;
                                                                    }
                                                    }
                                    }
}
