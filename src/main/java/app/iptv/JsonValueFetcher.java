package app.iptv;

import java.util.LinkedHashMap;

import org.json.JSONObject;

import app.channels.Closeables;
import app.serial.StringUtils;
import app.units.UnitLabels;
import app.functions.Callback;
import app.lang.Pair;

public final class JsonValueFetcher implements Callback {
    public final PortalClient source;
    public final LinkedHashMap params;
    public final boolean forceRefresh;

    public JsonValueFetcher(PortalClient portalClient, LinkedHashMap linkedHashMap, boolean z) {
        this.source = portalClient;
        this.params = linkedHashMap;
        this.forceRefresh = z;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer page = (Integer) obj;
        int articleId = page;
        // The shared parameters are copied so that each page request adds its own page number
        // without changing the map of other calls.
        LinkedHashMap linkedHashMap = new LinkedHashMap<>(this.params);
        String[] labels = UnitLabels.labels;
        linkedHashMap.put(Closeables.hiddenString(65296387801088L, labels), String.valueOf(articleId));
        JSONObject jSONObject = StringUtils.childObject(
                StringUtils.bodyText(PortalClient.fetchWithRetry(this.source, linkedHashMap, false, false, null, this.forceRefresh, 14)),
                Closeables.hiddenString(65304977735680L, labels));
        // A missing or unparsable response yields a pair whose data is null rather than an
        // exception.
        Object data = (jSONObject == null ? new JSONObject() : jSONObject).opt(Closeables.hiddenString(65317862637568L, labels));
        return new Pair<>(page, data);
    }
}
