/*
 * Picks the User-Agent for a stream request by trying sources in a fixed order and returning from
 * the first that yields one. The order is: the explicit value, the global HttpFetcher provider, a
 * User-Agent entry in the header map, the provider's per-channel value, and finally the
 * HttpFetcher default with an optional suffix.
 */
package app.streams;

import app.http.HttpFetcher;

import app.model2.Channel2;

import app.playback.BaseProvider;

import db.k_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ua.a_2;

public final class UserAgentResolver {
    public static String resolveUserAgent(
            BaseProvider baseProvider,
            String explicitUserAgent,
            HashMap map,
            Channel2 channel,
            String suffix
    ) {
        if (explicitUserAgent != null) {
            return explicitUserAgent;
        }
        kotlin.jvm.functions.Function0<String> userAgentProvider = HttpFetcher.userAgentProvider;
        if (userAgentProvider != null) {
            String resolvedUserAgent = userAgentProvider.invoke();
            if (resolvedUserAgent != null) {
                return resolvedUserAgent;
            }
        }
        if (map != null) {
            Iterable iterable = map.entrySet();
            if (iterable != null) {
                Iterator it = iterable.iterator();
                Object result;
                while (true) {
                    if (!it.hasNext()) {
                        result = null;
                        break;
                    }
                    Object next = it.next();
                    // The first key accepted by k_2.X ends the scan. HashMap order is unspecified,
                    // so when several keys match, which one wins is not fixed. Keys must be
                    // Strings, or the cast throws.
                    if (k_2.X((String) ((Map.Entry) next).getKey(), "User-Agent")) {
                        result = next;
                        break;
                    }
                }
                Map.Entry entry = (Map.Entry) result;
                if (entry != null) {
                    // Once an entry matches, its value is returned even when it is null, and the
                    // later sources are not tried.
                    return (String) entry.getValue();
                }
            }
        }
        if (baseProvider != null) {
            String providerUserAgent = baseProvider.getUserAgent(channel);
            if (providerUserAgent != null) {
                return providerUserAgent;
            }
        }
        StringBuilder sb = new StringBuilder();
        HttpFetcher httpFetcher = HttpFetcher.INSTANCE;
        sb.append(HttpFetcher.userAgent$default(httpFetcher, 2));
        // Example: suffix "x" appends a space and then "x" to the default string. A null suffix
        // adds nothing.
        if (suffix != null) {
            sb.append(' ');
            sb.append(suffix);
        }
        return sb.toString();
    }
}
