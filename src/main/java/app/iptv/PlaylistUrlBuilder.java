/*
 * Builds an account's playlist and guide URLs from its base url, login and password. getUri
 * appends "get.php" with username, password, type=m3u_plus and output=ts, and returns null if any
 * of the three account fields is null. getFilters returns a one-element list holding the
 * "xmltv.php" URL with the credentials, or an empty list when the url is null.
 */
package app.iptv;

import android.net.Uri;

import app.collections.EmptyLists;
import app.core2.UrlBuilder;
import app.epg.search.EpgSession;

import java.util.Collections;
import java.util.List;

/**
 * Playlist and guide as URLs:
 * get.php?username=x&password=y&type=m3u_plus&output=ts
 * xmltv.php?username=x&password=y
 */
public final class PlaylistUrlBuilder extends PlaylistSource {
    /**
     * The argument is ignored and the superclass gets fixed values.
     */
    public PlaylistUrlBuilder(Object trash) {
        super(null, null, 13);
    }

    public final String playlistPath = "get.php";
    public final String epgPath = "xmltv.php";

    @Override
    public final Uri getUri() {
        String url = this.account.url;
        if (url != null) {
            String username = this.account.login;
            if (username != null) {
                String password = this.account.password;
                if (password != null) {
                    UrlBuilder builder = UrlBuilder.Companion.build(6, url, null);
                    Uri.Builder upstreamBuilder = builder.uriBuilder;
                    upstreamBuilder = upstreamBuilder.appendPath(this.playlistPath);
                    builder.appendParam("username", username);
                    builder.appendParam("password", password);
                    builder.appendParam("type", "m3u_plus");
                    builder.appendParam("output", "ts");
                    return upstreamBuilder.build();
                }
            }
        }
        return null;
    }

    @Override
    public final List<String> getFilters(EpgSession session) {
        String url = this.account.url;
        if (url == null) {
            return EmptyLists.EMPTY;
        }
        UrlBuilder builder = UrlBuilder.Companion.build(6, url, null);
        Uri.Builder upstreamBuilder = builder.uriBuilder;
        upstreamBuilder.appendPath(this.epgPath);
        // Unlike getUri, login and password are not checked for null here.
        builder.appendParam("username", this.account.login);
        builder.appendParam("password", this.account.password);
        return Collections.singletonList(upstreamBuilder.toString());
    }
}
