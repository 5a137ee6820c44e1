/*
 * Turns the account's free-form address into a playlist URI. It fills in a default port, an http
 * scheme and a playlist.m3u8 path when they are missing, then adds the token as a query parameter.
 */
package app.iptv;

import android.net.Uri;

import com.google.android.gms.internal.cast.m5_2;

import kotlin.jvm.functions.Function0;
import app.text.StringChecks;
import app.text.Concat;

public final class HttpSource extends PlaylistSource2 {
    @Override
    public final Uri getUri() {
        String url = account.url;
        Uri uri = null;
        if (url == null) return null;
        if (!StringChecks.containsChar(url, ':')) {
            url = url + ":8000";
        }

        if (!StringChecks.contains(url, "://", false)) {
            url = Concat.join("http://", url);
        }

        if (!StringChecks.contains(url, "m3u8", false)) {
            // Ensures a trailing slash before the playlist file name is added.
            if (!StringChecks.endsWith(url, '/')) {
                url = url + "/";
            }

            url = m5_2.i(url, "playlist.m3u8");
        }

        String token = account.token;
        if (token != null) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            // A token containing ':' is sent as "auth", e.g. "user:pass". Any other token is sent
            // as "token".
            if (StringChecks.containsChar(token, ':')) {
                builder.appendQueryParameter("auth", token);
            } else {
                builder.appendQueryParameter("token", token);
            }

            uri = builder.build();
        }

        // When the account has no token, the built URL string is used without a query parameter.
        return uri != null ? uri : Uri.parse(url);
    }

    @Override
    public final int getDefaultCount() {
        return 1;
    }

    public HttpSource(Integer n, Function0 action, int i) {
        super(n, action, i);
    }
}
