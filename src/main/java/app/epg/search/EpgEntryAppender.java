/*
 * Callback that merges a list of values into a shared LinkedHashMap of EpgEntry objects keyed by
 * string. The first time a key appears, it creates an entry with an empty list, no label and the
 * owner holder.
 */
package app.epg.search;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public final class EpgEntryAppender implements ua.q_2 {
    public final LinkedHashMap target;
    public final EpgChannelHolder owner;

    public EpgEntryAppender(LinkedHashMap target, EpgChannelHolder owner) {
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final Object e(Object p1, Object p2, Object p3) {
        String key = (String) p1;
        List<String> currentValues = (List<String>) p2;
        String newValues = (String) p3;

        LinkedHashMap collector = this.target;
        Object existing = collector.get(key);
        if (existing == null) {
            List<String> empty = (List) app.collections.EmptyLists.e;
            existing = this.owner.new EpgEntry(key, empty, null);
            collector.put(key, existing);
        }

        EpgChannelHolder.EpgEntry entry = (EpgChannelHolder.EpgEntry) existing;
        // values is replaced by the ia.q_2.e0 result of the old values and the incoming list.
        // label stays whatever was set elsewhere.
        entry.values = ia.q_2.e0((Collection) entry.values, currentValues);
        return kotlin.Unit.INSTANCE;
    }
}
