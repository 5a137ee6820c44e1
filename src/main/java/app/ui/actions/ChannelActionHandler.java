/*
 * Callback whose mode picks one of two jobs for a channel menu. Mode 0 receives a BottomSheet and
 * adds one entry to it: the label is built from the undo and show strings, the subtitle is the
 * channel's title, and the action is a DispatchTask holding the channel and the stored callback.
 * Any other mode receives the text typed into the rename dialog. It then moves the channel's
 * entries in the shared EpgRepository cache from the old lower-cased name to the new one, points
 * every source at the target channel, schedules saves and finally runs the callback.
 * ChannelMenuAction creates the mode 1 instance as the rename dialog's result handler.
 */
package app.ui.actions;

import app.channels.EpgRepository.ChannelCache;
import app.channels.ChannelInfo;
import app.channels.ChannelMeta;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import app.items.DividerItem;
import app.model2.Channel;
import app.model2.Channel2;
import app.tasks.DispatchTask;
import app.tasks2.BottomSheet;
import app.text.StringChecks;
import app.units.UnitLabels;
import kotlin.Unit;
import appnovatica.tv.R;

import com.google.android.gms.internal.cast.m5_2;

import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArraySet;

import studio.daldefen.ottnavigator.BaseApplication;

public final class ChannelActionHandler implements Callback {
    /**
     * Chooses the branch in invoke: 0 for the sheet entry, anything else for the rename.
     */
    public final int mode;
    public final Channel channel;
    /**
     * Run at the end of every rename call. In mode 0 it is handed to the entry's DispatchTask
     * instead. It may be null.
     */
    public final Function0 callback;

    public ChannelActionHandler(Channel channel, Function0 action, int i) {
        this.mode = i;
        this.channel = channel;
        this.callback = action;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        String[] strArr = UnitLabels.labels;
        Function0 action = this.callback;
        Channel channel = this.channel;
        switch (i) {
            case 0:
                BottomSheet bottomSheet = (BottomSheet) obj;
                Closeables.hiddenString(119189637431296L, strArr);
                BaseApplication baseApplication = BaseApplication.instance;
                String string = BaseApplication.AppAccess.get().getString(R.string.undo);
                Closeables.hiddenString(119206817300480L, strArr);
                String string2 = BaseApplication.AppAccess.get().getString(R.string.ch_manage_show);
                Closeables.hiddenString(119275536777216L, strArr);
                String l = m5_2.j(string, " (", string2, ")");
                String str = channel.title;
                // The final int is the mask of optional arguments left at their defaults, so only
                // the values given explicitly here are used.
                BottomSheet.addItem$default(bottomSheet, l, str, null, false, false, new DividerItem(67), null, null, null, null, null, false, null, null, false, new DispatchTask(channel, 24, action), 65500);
                return Unit.INSTANCE;
            default:
                String str2 = (String) obj;
                Closeables.hiddenString(119339961286656L, strArr);
                ChannelMeta meta = channel.meta();
                EpgRepository epgRepository = TaskScheduler.channelSource;
                // Surrounding whitespace is trimmed first, so "  News " becomes "News". A blank
                // result skips the whole rename, but the callback still runs.
                String newName = StringChecks.trim(str2).toString();
                if (!StringChecks.isBlank(newName)) {
                    String str3 = channel.title;
                    Locale locale = Locale.getDefault();
                    // Both cache maps are keyed by the default-locale lower-case name, so every
                    // lookup, put and removal below lower-cases in the same way.
                    String lowerCase = str3.toLowerCase(locale);
                    CopyOnWriteArraySet copyOnWriteArraySet = (CopyOnWriteArraySet) epgRepository.cache.sourcesByName.get(lowerCase);
                    // Nothing is renamed unless the old name has a source set in sourcesByName.
                    if (copyOnWriteArraySet != null) {
                        // If a channel already carries the new name, it becomes the target and the
                        // sources merge into it. Otherwise the edited channel itself takes the new
                        // title.
                        Channel findChannel = EpgRepository.findChannel$default(epgRepository, null, newName, 1);
                        if (findChannel == null) {
                            findChannel = channel;
                        }
                        findChannel.title = newName;
                        ChannelCache channelCache = epgRepository.cache;
                        Locale locale2 = Locale.getDefault();
                        String lowerCase2 = str3.toLowerCase(locale2);
                        // The old key is dropped before the new one is added. putIfAbsent keeps
                        // any channel already stored under the new key.
                        channelCache.channelsByName.remove(lowerCase2);
                        ChannelCache channelCache2 = epgRepository.cache;
                        Locale locale3 = Locale.getDefault();
                        String lowerCase3 = newName.toLowerCase(locale3);
                        channelCache2.channelsByName.putIfAbsent(lowerCase3, findChannel);
                        ChannelCache channelCache3 = epgRepository.cache;
                        Locale locale4 = Locale.getDefault();
                        String lowerCase4 = newName.toLowerCase(locale4);
                        // Gets or creates the source set for the new name. If another thread
                        // inserted a set between get and putIfAbsent, that set is used, so no set
                        // is lost.
                        Object obj3 = channelCache3.sourcesByName.get(lowerCase4);
                        if (obj3 == null) {
                            obj3 = new CopyOnWriteArraySet();
                            Object putIfAbsent = channelCache3.sourcesByName.putIfAbsent(lowerCase4, obj3);
                            if (putIfAbsent != null) {
                                obj3 = putIfAbsent;
                            }
                        }
                        CopyOnWriteArraySet copyOnWriteArraySet2 = (CopyOnWriteArraySet) obj3;
                        // The old name's sources join the new name's set. For example, old {a, b}
                        // and new {c} give {a, b, c}.
                        copyOnWriteArraySet2.addAll(copyOnWriteArraySet);
                        ChannelCache channelCache4 = epgRepository.cache;
                        Locale locale5 = Locale.getDefault();
                        String lowerCase5 = newName.toLowerCase(locale5);
                        channelCache4.sourcesByName.put(lowerCase5, copyOnWriteArraySet2);
                        ChannelCache channelCache5 = epgRepository.cache;
                        Locale locale6 = Locale.getDefault();
                        String lowerCase6 = str3.toLowerCase(locale6);
                        // The old key is removed only when it differs from the new one. A
                        // case-only rename such as "news" to "News" keeps the same key, and
                        // removing it would delete the merged set just stored.
                        if (!lowerCase6.equals(lowerCase5)) channelCache5.sourcesByName.remove(lowerCase6);
                        Iterator it = copyOnWriteArraySet.iterator();
                        while (it.hasNext()) {
                            Channel2 channel2 = (Channel2) it.next();
                            // Each source now points at the target channel, and its stored
                            // category text becomes the new name. One save is scheduled per
                            // source.
                            channel2.category = findChannel;
                            ChannelInfo info = channel2.settings();
                            info.category = newName;
                            Unit unit = Unit.INSTANCE;
                            TaskScheduler.provider.saveTask.schedule();
                        }
                        // The label stored under the old id is cleared. The meta id then takes the
                        // channel's current title, which is the new name only when the channel
                        // itself was the target.
                        TaskScheduler.provider.channelLabels.update(meta.channelId, null);
                        meta.channelId = channel.title;
                        TaskScheduler.provider.requestRefresh();
                    }
                }
                // Runs even when the name was blank or the old name had no sources.
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
