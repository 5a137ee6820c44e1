/*
 * Playlist source that logs in with the account's login and password to get a token, then builds
 * the stream address from that token. getUri fetches the base url plus a fixed segment, login and
 * password, reads one field from the JSON reply, and appends it between fixed segments on the same
 * base url. hasAuthData reports whether both credentials are present.
 */
package app.iptv;

import android.net.Uri;

import app.channels.Closeables;
import app.core2.UrlBuilder;
import app.http.HttpFetcher;
import app.playback.PlaylistStore;
import app.units.UnitLabels;

import org.json.JSONObject;

public final class TimeshiftSource extends PlaylistSource2 {
    public final String url;

    public TimeshiftSource(String url) {
        super(Integer.valueOf(2), null, 14);
        Closeables.hiddenString(85925115723776L, UnitLabels.labels);
        this.url = url;
    }

    @Override
    public final int getDefaultCount() {
        return 1;
    }

    @Override
    public final Uri getUri() {
        try {
            String url = this.url;
            UrlBuilder urlBuilder = UrlBuilder.UrlBuilderFactory.build(6, url, null);
            String[] labels = UnitLabels.labels;
            String section = Closeables.hiddenString(86045374808064L, labels);
            Uri.Builder builder = urlBuilder.builder;
            builder.appendPath(section);
            builder.appendPath(this.account.login);
            builder.appendPath(this.account.password);
            // The network fetch runs synchronously inside getUri, so each call to getUri costs a
            // round trip.
            String response = HttpFetcher.fetchText(builder.toString(), null, null, 62);
            // A null reply yields a null Uri.
            if (response != null) {
                // new JSONObject throws on text that is not a JSON object, and that exception
                // leaves getUri through rethrow.
                String token = new JSONObject(response).optString(Closeables.hiddenString(86075439579136L, labels));
                if (token != null) {
                    // The stream address is rebuilt from the same base url as base, fixed segment,
                    // token, then two more fixed segments.
                    Uri.Builder streamBuilder = UrlBuilder.UrlBuilderFactory.build(6, url, null).builder;
                    streamBuilder.appendPath(Closeables.hiddenString(86101209382912L, labels));
                    streamBuilder.appendPath(token);
                    streamBuilder.appendPath(Closeables.hiddenString(86118389252096L, labels));
                    streamBuilder.appendPath(Closeables.hiddenString(86139864088576L, labels));
                    return streamBuilder.build();
                }
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final boolean hasAuthData() {
        PlaylistStore.PlaylistEntry account = this.account;
        // Both login and password must be non-null, matching the two path parts getUri appends.
        return account.login != null && account.password != null;
    }

    // Lets checked exceptions pass through without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
