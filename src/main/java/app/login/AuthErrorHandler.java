package app.login;

import app.iptv.PortalApi;
import app.playlist.PlaylistParseCallback;
import app.refs.CategoryHolder;

import kotlin.jvm.functions.Function2;

/**
 * Error callback of the Xtream login request: on a failed status it asks the server for its
 * plain M3U playlist and stores in the holder whether the provider may fall back to it
 * (the work is done by PlaylistParseCallback, whose second kind this is).
 */
public final class AuthErrorHandler implements Function2 {
    public final PlaylistParseCallback callback;

    public AuthErrorHandler(String baseUrl, PortalApi api, CategoryHolder holder) {
        this.callback = new PlaylistParseCallback(baseUrl, api, holder);
    }

    @Override
    public final Object invoke(Object code, Object exception) {
        return callback.invoke(code, exception);
    }
}
