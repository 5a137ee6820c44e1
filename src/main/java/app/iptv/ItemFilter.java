/*
 * Page callback for a paged catalogue load. Each call receives one page as a JSONArray, adds its
 * items to a shared list through VodCatalog.parseItems using the stored content type, and returns
 * whether loading should go on. It returns false when the list already holds the limit, or when
 * the shared counter no longer equals the request id, which happens once a newer request has
 * changed the counter.
 */
package app.iptv;

import app.channels.Closeables;
import app.units.UnitLabels;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

import app.functions.Callback;

public final class ItemFilter implements Callback {
    /**
     * Owned by the caller and shared across every page and content type of one request.
     */
    public final ArrayList $collected;
    public final int $limit;
    public final VodCatalog $repository;
    public final String $type;
    /**
     * The counter value this request was started with. It is compared with $requestCount after
     * each page.
     */
    public final int $requestId;
    public final AtomicInteger $requestCount;

    public ItemFilter(ArrayList synchronizedList, int batchSize, VodCatalog channelRepository, String type, int groupId, AtomicInteger counter) {
        this.$collected = synchronizedList;
        this.$limit = batchSize;
        this.$repository = channelRepository;
        this.$type = type;
        this.$requestId = groupId;
        this.$requestCount = counter;
    }

    @Override
    public final Object invoke(Object obj) {
        JSONArray items = (JSONArray) obj;
        Closeables.hiddenString(74766790688768L, UnitLabels.labels);
        // The check runs before parsing, so a page that arrives after the limit is reached is
        // dropped, not parsed.
        if (this.$collected.size() >= this.$limit) {
            return Boolean.FALSE;
        }
        this.$repository.parseItems(items, null, this.$collected, null, true, this.$type);
        // A counter moved on by another request stops this one after the current page, even if it
        // is under the limit.
        boolean isCurrent = this.$requestId == this.$requestCount.get();
        return Boolean.valueOf(isCurrent);
    }
}
