/*
 * Lets the user pick an EPG source for a channel through bottom sheets. The constructor wraps the
 * channel in an EpgChannelHolder and hands this menu to an ActionTask5 through
 * NetworkUtils.scheduleDefault. showProviderPicker lists provider and global source keys built
 * from the channel's playlist session, and each row dispatches with its key. addEpgProviderItems
 * shows entries for a chosen key, first the best-scored ones and then every value sorted by name.
 * Both sheets use the activity and channel set at construction.
 */
package app.ui.actions;

import android.app.Activity;

import appnovatica.tv.R;

import app.tasks.ActionTask5;
import app.tasks.OverlayActionTask;
import app.tasks2.ActionTask3;
import app.tasks2.ActionTask4;
import app.tasks2.BottomSheet;
import app.tasks2.DispatchTask2;
import app.tasks2.MultiActionTask;
import app.channels.MultiSortComparator;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.epg.search.EpgChannel;
import app.epg.search.EpgChannelHolder;
import app.epg.search.EpgSession;
import app.model2.Channel2;
import app.playback.BaseProvider;
import app.playback.PlaylistStore;
import app.serial.StringUtils;
import player.StringFormat;
import app.collections.CollectionUtils;
import app.collections.EmptyLists;
import app.collections.ListUtils;
import app.text.StringChecks;
import app.text.Concat;
import app.lang.Pair;
import app.items.DividerItem;
import studio.daldefen.ottnavigator.BaseApplication;

import com.google.android.gms.internal.play_billing.z5_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class EpgProviderMenu
{

    public final Activity activity;
    public final Channel2 provider;
    public final EpgChannelHolder providerRepo;

    public EpgProviderMenu(Activity activity, Channel2 channel)
    {
        this.activity = activity;
        this.provider = channel;
        this.providerRepo = new EpgChannelHolder(channel);
        // The task is scheduled last, after the activity, provider and holder are assigned, so it
        // receives a fully set-up menu.
        NetworkUtils.scheduleDefault(new ActionTask5(28, this));
    }

    /**
     * epgEntries must be non-null. filter may be null to keep everything; otherwise it narrows
     * both sections to values containing it. The channel key is passed unchanged to every row's
     * action.
     */
    public final void addEpgProviderItems(final ArrayList<EpgChannelHolder.EpgEntry> epgEntries, final EpgChannelHolder.EntryKey channel, final String filter)
    {
        BaseApplication app = BaseApplication.instance;
        // The OverlayActionTask given to the sheet holds this menu.
        final BottomSheet bottomSheet = new BottomSheet(4, BaseApplication.AppAccess.get().getString(R.string.btn_provider_attr_epg), new OverlayActionTask(28, this));
        BottomSheet.addSubtitle(bottomSheet, provider.name, null, 2);
        BottomSheet.addItem(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.cfg_channel_manager_filters), "A..Z", null, false, false, new DividerItem(27), null, null, null, null, null, false, null, null, false, new ActionTask4(this, epgEntries, channel, 12), 65500);
        bottomSheet.addHeader(BaseApplication.AppAccess.get().getString(R.string.cfg_codec_exo_max));

        // Only the first 20 entries after sorting are considered, and filtering happens after that
        // cut. The section can therefore show fewer than 20 rows even when more entries would
        // match.
        final Iterable sortedEntries = ListUtils.take(ListUtils.sortedWith((Iterable) epgEntries, new MultiSortComparator(3)), 20);
        final ArrayList<EpgChannelHolder.EpgEntry> sortedEntriesList = new ArrayList<>();
        for (final Object next : sortedEntries)
        {
            final EpgChannelHolder.EpgEntry epgEntry2 = (EpgChannelHolder.EpgEntry) next;
            // Entries scored below 0.3 are skipped, and the negated comparison also skips a NaN
            // score.
            if (!(epgEntry2.getLazyValue() >= 0.3))
            {
                continue;
            }
            if (filter != null)
            {
                // With a filter, an entry with an empty value list is dropped. Otherwise the entry
                // is kept as soon as one value contains the filter text.
                final Collection<String> values4 = (Collection<String>) epgEntry2.values;
                if (values4 != null && values4.isEmpty())
                {
                    continue;
                }
                // keep the entry only if one of its values contains the filter
                boolean matched = false;
                final Iterator<String> iterator2 = values4.iterator();
                while (true)
                {
                    final boolean b = iterator2.hasNext();
                    if (!b)
                    {
                        break;
                    }
                    final String it2 = iterator2.next();
                    if (StringChecks.contains(it2, filter, false))
                    {
                        matched = true;
                        break;
                    }
                }
                if (!matched)
                {
                    continue;
                }
            }
            sortedEntriesList.add(epgEntry2);
        }
        for (final EpgChannelHolder.EpgEntry epgEntry : sortedEntriesList)
        {
            // The label is the score as a whole percent followed by the joined values. Example: a
            // score of 0.873 gives 87.3, which rounds to 87, followed by "%  " and the values.
            final String label = StringFormat.joinIntAndStrings(StringUtils.roundToInt(epgEntry.getLazyValue() * 100), "%  ", ListUtils.joinToString((Iterable) epgEntry.values, null, null, null, null, 63));
            final String label2 = epgEntry.label;
            BottomSheet.addItem(bottomSheet, label, label2, null, false, false, null, null, null, null, null, null, false, null, null, false, new ActionTask3(this, channel, epgEntry, 10), 65532);
        }
        final BaseApplication instance2 = BaseApplication.AppAccess.get();
        // The second section goes over all entries again, with no 20-entry cap and no score
        // threshold. It makes one row per matching value, so an entry with three matching values
        // appears three times.
        bottomSheet.addHeader(instance2.getString(R.string.category_by_unsorted));
        final List<Pair<String, EpgChannelHolder.EpgEntry>> metaWords = new ArrayList();
        final Iterator<EpgChannelHolder.EpgEntry> iterator3 = epgEntries.iterator();

        while (true)
        {
            final boolean b2 = iterator3.hasNext();
            if (!b2)
            {
                break;
            }
            final EpgChannelHolder.EpgEntry epgEntry3 = iterator3.next();
            for (String next3 : (Iterable<String>) epgEntry3.values)
            {
                if (filter == null || StringChecks.contains(next3, filter, false))
                {
                    final Pair e = new Pair<>(next3, epgEntry3);
                    ((ArrayList<Pair<String, EpgChannelHolder.EpgEntry>>) metaWords).add(e);
                }
            }
        }
        // Rows are ordered by NameComparator over the (value, entry) pairs. Each row shows the
        // value with the entry's label as secondary text.
        final Iterator<Pair<String, EpgChannelHolder.EpgEntry>> iterator4 = ListUtils.sortedWith(metaWords, new NameComparator(1)).iterator();
        while (true)
        {
            final boolean b3 = iterator4.hasNext();
            if (!b3)
            {
                break;
            }
            final Object next6 = iterator4.next();
            final Pair pair = (Pair) next6;
            final String s = (String) pair.first;
            final EpgChannelHolder.EpgEntry epgEntry4 = (EpgChannelHolder.EpgEntry) pair.second;
            final EpgChannelHolder.EpgEntry epgEntry5 = epgEntry4;
            final String label3 = epgEntry5.label;
            BottomSheet.addItem(bottomSheet, s, label3, null, false, false, null, null, null, null, null, null, false, null, null, false, new MultiActionTask(this, channel, epgEntry5, 10), 65532);
        }

        bottomSheet.show(activity);
    }

    /**
     * Collects candidate source keys and shows them, or shows a nothing-found message when there
     * are none. Without a playlist session for the holder's channel, the collection stays empty.
     */
    public final void showProviderPicker()
    {
        EpgChannelHolder epgChannelHolder = this.providerRepo;
        final PlaylistStore playlistStore = PlaylistStore.INSTANCE;
        BaseProvider provider = PlaylistStore.getSession(epgChannelHolder.channel);
        final Collection collection;
        if (provider == null)
        {
            collection = EmptyLists.INSTANCE;
        }
        else
        {
            final EpgSession epgSession = new EpgSession(false);
            final PlaylistStore.PlaylistEntry playlistEntry = provider.account;
            final PlaylistStore.PlaylistEntry thisArg = (playlistEntry == null ? null : playlistEntry);
            final ArrayList<EpgChannel> epgChannels = EpgChannel.EpgChannelLoader.buildChannelsFor(epgSession, thisArg);

            final ArrayList arrayList = new ArrayList();
            for (final Object next : epgChannels)
            {
                EpgChannel epgChannel2 = (EpgChannel) next;
                // Channels with channelId 3, with null or empty sourceIds, or with a null name are
                // left out of both key groups below.
                if (epgChannel2.channelId == 3)
                {
                    continue;
                }
                final Collection thisCollection = epgChannel2.sourceIds;
                boolean b = false;
                if (thisCollection == null || thisCollection.isEmpty())
                {
                    b = true;
                }
                if (!b && epgChannel2.name != null)
                {
                    arrayList.add(next);
                }
            }
            // The LinkedHashSet keeps provider keys before global ones and drops any key equal to
            // one already added.
            final LinkedHashSet<EpgChannelHolder.EntryKey> set = new LinkedHashSet<>();
            collection = set;
            final List<EpgChannelHolder.EntryKey> arrayList2 = new ArrayList<>(CollectionUtils.sizeOf(arrayList));
            final Iterator<EpgChannel> iterator2 = arrayList.iterator();
            int b3 = 0;
            while (true)
            {
                final boolean b4 = iterator2.hasNext();
                if (!b4)
                {
                    break;
                }
                final Object next2 = iterator2.next();
                final EpgChannel epgChannel = (EpgChannel) next2;
                // The counter is incremented before use, so it is 1-based over the kept channels.
                // Example: the third kept channel with channelId 2 is named with 3.
                b3++;
                final int channelId = epgChannel.channelId;
                final String name = epgChannel.name;
                EpgChannelHolder.EntryKey e;
                if (channelId == 2)
                {
                    e = new EpgChannelHolder.EntryKey(StringFormat.appendNumber("Provider ", b3), name);
                }
                else
                {
                    // Other channels are named from the part of their name after "://".
                    e = new EpgChannelHolder.EntryKey(Concat.plus("Provider ", (name == null) ? null : StringChecks.substringAfter(name, "://")), name);
                }
                ((List<EpgChannelHolder.EntryKey>) arrayList2).add(e);
            }
            set.addAll(arrayList2);

            // Global keys come from collectSources over the same kept channels and session, named
            // the same way with a "Global " prefix.
            final Iterable epgChannels2 = EpgChannel.EpgChannelLoader.collectSources(arrayList, epgSession, false);
            final List<EpgChannelHolder.EntryKey> arrayList3 = new ArrayList<>(CollectionUtils.sizeOf(epgChannels2));
            for (final Object next3 : epgChannels2)
            {
                final EpgChannel epgChannel3 = (EpgChannel) next3;
                final EpgChannelHolder.EntryKey entryKey = new EpgChannelHolder.EntryKey(Concat.plus("Global ", (epgChannel3.name == null) ? null : StringChecks.substringAfter(epgChannel3.name, "://")), epgChannel3.name);
                arrayList3.add(entryKey);
            }
            set.addAll(arrayList3);
        }
        if (collection.isEmpty())
        {
            boolean b5 = UiHelper.displayApiBroken;
            BaseApplication baseApplication = BaseApplication.instance;
            // When the collection is empty, a message is shown on this activity and no sheet is
            // opened.
            z5_2.m(R.string.error_search_nothing_found, this.activity, null);
            return;
        }
        BaseApplication baseApplication2 = BaseApplication.instance;
        final BottomSheet bottomSheet = new BottomSheet(6, BaseApplication.AppAccess.get().getString(R.string.btn_provider_attr_epg), null);
        BottomSheet.addSubtitle(bottomSheet, this.provider.name, null, 2);
        for (final Object next : collection)
        {
            final EpgChannelHolder.EntryKey entryKey2 = (EpgChannelHolder.EntryKey) next;
            // Each row dispatches through DispatchTask2 with this menu and its own key.
            BottomSheet.addItem(bottomSheet, entryKey2.title, null, null, false, false, null, null, null, null, null, null, false, null, null, false, new DispatchTask2(this, 16, entryKey2), 65534);
        }
        bottomSheet.show(activity);
    }
}
