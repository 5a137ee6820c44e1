/*
 * Sets a flag on the channels in one collection and clears it on the channels in a second
 * collection, then runs an optional completion callback. Mode 0 does this through
 * EpgRepository.setMarked on the shared channel source, with true for the first collection and
 * false for the second. Any other mode sets the child field of each first-collection channel's
 * ChannelInfo to Boolean.TRUE and resets it to null for the second, scheduling a save after each
 * change. When the callback is not null, it runs after both loops.
 */
package app.ui.actions;

import app.channels.ChannelCache;
import app.channels.ChannelInfo;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.model2.Channel2;
import app.units.UnitLabels;

import java.util.Collection;
import java.util.Iterator;

public final class BulkItemUpdater implements ua.p_2 {
                    /**
                     * May be null; then the update finishes without running anything.
                     */
                    public final kotlin.jvm.functions.Function0 onComplete;
                    /**
                     * 0 selects setMarked; any other value edits the child field.
                     */
                    public final int mode;

                    public BulkItemUpdater(kotlin.jvm.functions.Function0 action, int type) {
                                    this.mode = type;
                                    this.onComplete = action;
                    }

                    @Override
                    public final Object j(Object obj, Object obj2) {
                                    String[] strArr = UnitLabels.labels;
                                    kotlin.jvm.functions.Function0 action = this.onComplete;
                                    switch (this.mode) {
                                                    case 0: {
                                                                    Collection collection = (Collection) obj;
                                                                    Collection collection2 = (Collection) obj2;
                                                                    Closeables.hiddenString(120027156054016L, strArr);
                                                                    Closeables.hiddenString(120061515792384L, strArr);
                                                                    Iterator it = collection.iterator();
                                                                    while (it.hasNext()) {
                                                                                    // One call per channel, so marking 3 channels makes
                                                                                    // 3 separate calls.
                                                                                    EpgRepository.setMarked(TaskScheduler.channelSource, null, (Channel2) it.next(), true, 1);
                                                                    }
                                                                    Iterator it2 = collection2.iterator();
                                                                    while (it2.hasNext()) {
                                                                                    // The same call with false, made only after every
                                                                                    // channel in the first collection has been marked.
                                                                                    EpgRepository.setMarked(TaskScheduler.channelSource, null, (Channel2) it2.next(), false, 1);
                                                                    }
                                                                    if (action != null) {
                                                                                    action.invoke();
                                                                    }
                                                                    return kotlin.Unit.INSTANCE;
                                                    }
                                                    default: {
                                                                    Collection collection3 = (Collection) obj;
                                                                    Collection collection4 = (Collection) obj2;
                                                                    Closeables.hiddenString(120581206835200L, strArr);
                                                                    Closeables.hiddenString(120615566573568L, strArr);
                                                                    Iterator it3 = collection3.iterator();
                                                                    while (it3.hasNext()) {
                                                                                    ChannelInfo info = ((Channel2) it3.next()).settings();
                                                                                    Closeables.hiddenString(120538257162240L, strArr);
                                                                                    // Set to Boolean.TRUE here, while clearing below
                                                                                    // stores null rather than Boolean.FALSE, so a
                                                                                    // cleared channel looks the same as one that was
                                                                                    // never set.
                                                                                    info.child = Boolean.TRUE;
                                                                                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                                                                                    ChannelCache cache = TaskScheduler.provider;
                                                                                    app.lang.Lazy lazyInstance = NetworkUtils.sharedLogger;
                                                                                    // Scheduled once per channel, so 2 set and 3 cleared
                                                                                    // channels make 5 schedule() calls in total.
                                                                                    cache.saver.schedule();
                                                                    }
                                                                    Iterator it4 = collection4.iterator();
                                                                    while (it4.hasNext()) {
                                                                                    ChannelInfo info2 = ((Channel2) it4.next()).settings();
                                                                                    Closeables.hiddenString(120559731998720L, strArr);
                                                                                    // null, not false, is the cleared state.
                                                                                    info2.child = null;
                                                                                    kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                                                                                    ChannelCache cache2 = TaskScheduler.provider;
                                                                                    app.lang.Lazy lazyInstance2 = NetworkUtils.sharedLogger;
                                                                                    cache2.saver.schedule();
                                                                    }
                                                                    // Runs after both loops, so the callback sees every
                                                                    // change.
                                                                    if (action != null) {
                                                                                    action.invoke();
                                                                    }
                                                                    return kotlin.Unit.INSTANCE;
                                                    }
                                    }
                    }
}
