/*
 * Receives one channel's programme array, keyed by EPG id, and looks that id up in a channel map
 * shared with the caller. When both the channel and a non-empty array exist, it parses the array
 * into the shared programme list, hands that list to the listener and raises the shared flag so
 * the caller knows data arrived. The list is cleared on each call, so the listener must use it
 * before the next channel arrives.
 */
package app.epg;

import app.channels.Closeables;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.model2.Channel2;
import app.units.UnitLabels;

import app.epg.search.EpgListeners.Listener;


import ua.p_2;


import kotlin.jvm.internal.Ref.BooleanRef;

public final class ChannelMerger implements p_2 {
    public final LinkedHashMap chMap;
    public final BooleanRef anyChannels;
    public final ArrayList programs;
    public final EpgLoader loader;
    public final Listener onEpg;

    public ChannelMerger(LinkedHashMap chMap, BooleanRef anyChannels, ArrayList programs, EpgLoader loader, Listener onEpg) {
        this.chMap = chMap;
        this.anyChannels = anyChannels;
        this.programs = programs;
        this.loader = loader;
        this.onEpg = onEpg;
    }

    @Override
    public final Object j(Object epgId, Object epgArray) {
        String id = (String) epgId;
        List epgArr = (List) epgArray;
        String[] keys = UnitLabels.labels;
        Closeables.hiddenString(44448616546304L, keys);
        Closeables.hiddenString(44491566219264L, keys);
        Channel2 ch = (Channel2) chMap.get(id);
        // An id that matches no channel in the chunk, or an empty array, leaves the flag and the
        // list untouched.
        if (ch == null) {
            return kotlin.Unit.INSTANCE;
        }
        if (epgArr.isEmpty()) {
            return kotlin.Unit.INSTANCE;
        }
        anyChannels.element = true;
        // Clears the mark BatchFetch set on every channel of the chunk, so only channels that
        // actually received programmes lose it.
        ch.selected = false;
        ArrayList list = this.programs;
        // One list instance is reused for every channel, so clearing it keeps the previous
        // channel's programmes out of this result.
        list.clear();
        EpgLoader.parseEntries(loader, epgArr, ch, list);
        onEpg.accept(ch, list);
        return kotlin.Unit.INSTANCE;
    }

    /** j under the name that the EPG answer's reader calls: one channel's programme array. */
    public final Object put(String epgId, java.util.List epgArray) {
        return j(epgId, epgArray);
    }
}
