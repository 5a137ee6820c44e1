/*
 * Collects up to a requested number of catalogue items by querying the portal once for each of two
 * content types, in order. All results go into one list through an ItemFilter callback, which
 * receives the list, the batch size, the content type and the caller's group id and shared
 * counter. Once the list has reached the batch size, no further type is queried, and the list is
 * returned.
 */
package app.iptv;

import app.channels.Closeables;
import app.units.UnitLabels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import app.lang.Pair;

import app.collections.MapUtils;

import kotlin.jvm.functions.Function4;

public final class ChannelQueryBuilder implements Function4 {
    public final VodCatalog repository;

    public ChannelQueryBuilder(VodCatalog channelRepository) {
        this.repository = channelRepository;
    }

    @Override
    public final Object invoke(Object groupIdValue, Object counterValue, Object versionValue, Object batchSizeValue) {
        // The four arguments arrive untyped through Function4 and are cast in the order group id,
        // counter, version, batch size. A mismatched caller fails here with ClassCastException.
        int groupId = (Integer) groupIdValue;
        AtomicInteger counter = (AtomicInteger) counterValue;
        String version = (String) versionValue;
        int batchSize = (Integer) batchSizeValue;
        PortalClient client;
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(74775380623360L, labels);
        Closeables.hiddenString(74826920230912L, labels);
        // One list is shared by both types, so items from the second query are appended after
        // those from the first.
        ArrayList synchronizedList = new ArrayList();
        String[] types = {Closeables.hiddenString(74835510165504L, labels), Closeables.hiddenString(74852690034688L, labels)};
        for (String type : Arrays.asList(types)) {
            // The check runs before each type, so a first query that fills the batch stops the
            // second one from being sent.
            if (synchronizedList.size() >= batchSize) {
                break;
            }
            // The client is fetched from the repository's lazy holder for each type, so both
            // queries use the same instance once it is created.
            client = (PortalClient) this.repository.sessionLazy.getValue();
            Pair[] params = {new Pair(Closeables.hiddenString(74882754805760L, labels), type), new Pair(Closeables.hiddenString(74904229642240L, labels), Closeables.hiddenString(74934294413312L, labels)), new Pair(Closeables.hiddenString(75007308857344L, labels), version), new Pair(Closeables.hiddenString(75037373628416L, labels), Closeables.hiddenString(75076028334080L, labels)), new Pair(Closeables.hiddenString(75084618268672L, labels), Closeables.hiddenString(75110388072448L, labels)), new Pair(Closeables.hiddenString(75118978007040L, labels), Closeables.hiddenString(75149042778112L, labels)), new Pair(Closeables.hiddenString(75170517614592L, labels), Closeables.hiddenString(75187697483776L, labels)), new Pair(Closeables.hiddenString(75196287418368L, labels), Closeables.hiddenString(75209172320256L, labels)), new Pair(Closeables.hiddenString(75217762254848L, labels), Closeables.hiddenString(75260711927808L, labels))};
            // The version argument is sent as one of the request parameters. The count argument
            // uses integer division: a batch size of 50 gives 50 / 14 + 1 = 4, and a batch size of
            // 13 gives 1.
            PortalClient.loadPages(client, MapUtils.linkedMapOf(params), new ItemFilter(synchronizedList, batchSize, this.repository, type, groupId, counter), (batchSize / 14) + 1, false, 20);
        }
        return synchronizedList;
    }
}
