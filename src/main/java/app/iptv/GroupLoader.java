package app.iptv;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import app.channels.Closeables;
import app.collections.EmptyLists;
import kotlin.jvm.functions.Function4;

/**
 * The search of a GroupSource: sends the query as the request's params and answers the shows and
 * groups found, at most the given count. The query's parameter name is hidden text.
 */
public final class GroupLoader implements Function4 {
    public final GroupSource source;

    public GroupLoader(GroupSource source) {
        this.source = source;
    }

    @Override
    public final Object invoke(Object searchId, Object generation, Object query, Object maxCount) {
        // A newer search has started meanwhile: this one sends nothing.
        if (((AtomicInteger) generation).get() != (Integer) searchId) {
            return EmptyLists.INSTANCE;
        }
        JSONObject params = new JSONObject();
        try {
            params.put(Closeables.hiddenString(0L /* hidden name not in the first commit */), (String) query);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // Mask 1: the found nodes get no parent.
        List nodes = GroupSource.parseNodes(source, null, params.toString(), 1);
        int max = (Integer) maxCount;
        return nodes.size() <= max ? nodes : new ArrayList(nodes.subList(0, max));
    }
}
