/*
 * A two-argument callback that, given an old host and a new host, moves a portal client's base URL
 * to the new host and resends the same request with the headers and flags captured at
 * construction. It returns whether it resent. replaceBaseUrl and invoke take the same path. The
 * resend happens only when the request URL contains "://" followed by the old host, the two hosts
 * differ when case is ignored, and one header holds an expected value.
 */
package app.iptv;

import java.util.LinkedHashMap;

import app.channels.Closeables;
import app.core2.NetworkUtils;
import app.units.UnitLabels;
import app.util.ObjectUtils;
import kotlin.jvm.functions.Function2;
import app.functions.Callback;
import app.lang.Lazy;
import app.text.StringChecks;

public final class BaseUrlReplacer implements Function2 {
    public final String url;
    public final LinkedHashMap headers;
    public final PortalClient loader;
    public final boolean retry;
    public final boolean cache;
    public final boolean notifyOnly;
    public final Callback callback;

    public BaseUrlReplacer(String url, LinkedHashMap headers, PortalClient portalClient, boolean retry, boolean cache, boolean notifyOnly, Callback callback) {
        this.url = url;
        this.headers = headers;
        this.loader = portalClient;
        this.retry = retry;
        this.cache = cache;
        this.notifyOnly = notifyOnly;
        this.callback = callback;
    }

    /**
     * invoke under the name that HttpFetcher calls after a redirect to another host.
     */
    public final Object replaceBaseUrl(String originalHost, String resultHost) {
        return invoke(originalHost, resultHost);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String replacedHost = (String) obj;
        String baseUrl = (String) obj2;
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(64037962383360L, labels);
        Closeables.hiddenString(64055142252544L, labels);
        String prefix = "://" + replacedHost;
        String url = this.url;
        boolean replaced = false;
        // Switch the client to the new host and resend the request
        if (url.contains(prefix) && replacedHost.compareToIgnoreCase(baseUrl) != 0) {
            String key = Closeables.hiddenString(64072322121728L, labels);
            LinkedHashMap headers = this.headers;
            // The client is only switched when this header carries the expected value. In every
            // other case the method leaves the client alone and returns false.
            if (ObjectUtils.areEqual(headers.get(key), Closeables.hiddenString(64102386892800L, labels))) {
                PortalClient portalClient = this.loader;
                // Puts the new host in place of the old one inside the client's current base URL,
                // not inside the request URL.
                String string = StringChecks.replace(portalClient.baseUrl, replacedHost, baseUrl, false);
                Lazy lazy = NetworkUtils.sharedLogger;
                Closeables.hiddenString(64145336565760L);
                // The base URL must be stored before sendRequest so that the resent request goes
                // to the new host.
                portalClient.baseUrl = string;
                portalClient.sendRequest(headers, this.retry, this.cache, this.notifyOnly, this.callback);
                replaced = true;
            }
        }
        // A boxed Boolean: true only when the request was resent.
        return replaced;
    }
}
