/*
 * Two-argument callback with two behaviours, chosen by the constructor that built it. Variant 0,
 * built by PlaylistFetcher, takes a parsed tag map and tag line, stores a resolved value in the
 * shared holder, and copies mapped attributes onto the channel and VOD node. Variant 1 builds a
 * playlist request URL from a base URL and the portal's credentials and fetches it. It then stores
 * FilterOptions in the holder, chosen by whether the reply contains #EXTINF. In both variants the
 * caller reads the result from the holder, not from the return value.
 */
package app.playlist;

import android.net.Uri;

import app.core2.UrlBuilder;
import app.core3.TagParser;
import app.folder.VodNode;
import app.http.HttpFetcher;
import app.iptv.PortalApi;
import app.iptv.XtreamProvider;
import app.model2.Channel2;

import kotlin.Unit;

import java.util.Map;

import kotlin.jvm.functions.Function2;

import app.refs.CategoryHolder;

import app.text.StringChecks;

public final class PlaylistParseCallback implements Function2 {

    /**
     * Fixed by the constructor, 0 for playlist entries and 1 for the portal request; invoke
     * branches on it.
     */
    public final int variant;
    /**
     * In variant 0 these hold the channel and the VOD node, either of which may be null; in
     * variant 1 they hold the base URL and the portal.
     */
    public final Object first;
    public final Object second;
    /**
     * Shared with the caller, who reads it after invoke; each call overwrites it, so the last
     * entry parsed wins.
     */
    public final CategoryHolder holder;

    public PlaylistParseCallback(CategoryHolder categoryHolder, Channel2 channel, VodNode vodNode) {
        this.variant = 0;
        this.holder = categoryHolder;
        this.first = channel;
        this.second = vodNode;
    }

    public PlaylistParseCallback(String str, PortalApi portalApi, CategoryHolder categoryHolder) {
        this.variant = 1;
        this.first = str;
        this.second = portalApi;
        this.holder = categoryHolder;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.variant) {
            case 0: {
                Channel2 channel = (Channel2)this.first;
                VodNode vodNode = (VodNode)this.second;
                Map map = (Map)object;
                String tagLine = (String)object2;
                // The stream address is resolved before any attribute copy and written to the shared
                // holder, which the caller later copies into the channel and VOD labels.
                this.holder.value = TagParser.GroupTitle.resolve(tagLine, map);
                // Copy every tag that maps to a named attribute onto the channel and the VOD node
                for (TagParser.TagKey tagKey : TagParser.TagKey.ENTRIES) {
                    String attributeName = tagKey.attributeName;
                    String attributeValue;
                    // Tag keys without an attribute name, and keys missing from this entry's map,
                    // are skipped; a null channel or node is simply not written.
                    if (attributeName == null || (attributeValue = (String)map.get(tagKey)) == null) continue;
                    if (channel != null) {
                        channel.putAttribute(attributeName, attributeValue);
                    }
                    if (vodNode == null) continue;
                    vodNode.putAttribute(attributeName, attributeValue);
                }
                return Unit.INSTANCE;
            }
            default: {
                String baseUrl = (String)this.first;
                PortalApi portalApi = (PortalApi)this.second;
                Integer n = (Integer)object;
                Exception exception = (Exception)object2;
                XtreamProvider xtreamProvider = portalApi.config;
                String user = xtreamProvider.getUsername();
                String password = xtreamProvider.getPassword();
                // Builds the path get.php under the base URL and adds the portal's username and
                // password, the m3u_plus type and ts output as query parameters.
                UrlBuilder urlBuilder = UrlBuilder.UrlBuilderFactory.build(6, baseUrl, null);
                Uri.Builder uriBuilder = urlBuilder.builder;
                uriBuilder.appendPath("get.php");
                urlBuilder.appendParam("username", user);
                urlBuilder.appendParam("password", password);
                urlBuilder.appendParam("type", "m3u_plus");
                urlBuilder.appendParam("output", "ts");
                String url = uriBuilder.build().toString();
                String str = HttpFetcher.fetchText(url, null, 1024, 46);
                // A missing reply, or one without #EXTINF, stores FilterOptions with the incoming
                // number and 11; a reply containing #EXTINF stores FilterOptions(null, 13). For
                // example, n = 5 and a reply with no #EXTINF line give FilterOptions(5, 11).
                this.holder.value = str == null || !StringChecks.contains(str, "#EXTINF", false) ? new PortalApi.FilterOptions(n, 11) : new PortalApi.FilterOptions(null, 13);
                return Unit.INSTANCE;
            }
        }
    }
}
