/*
 * Playlist source whose stream address is built from a base URL and the account token. Without a
 * given URL the base starts from a built-in default, and each getChannels call first tries to
 * refresh it from a JSON lookup before the inherited loading runs; a failed lookup is reported and
 * the current base is kept. getUri appends the token and a fixed segment to the base, and
 * shouldSkip rewrites matching four-segment channel links in place before deferring to the parent
 * check.
 */
package app.iptv;

import android.net.Uri;

import app.serial.StringUtils;
import app.text.StringChecks;
import app.lang.Lazy;
import app.channels.Closeables;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.core2.UrlBuilder;
import app.http.HttpFetcher;
import app.core3.ProviderTypes;
import app.core3.TagParser;
import app.model2.Channel2;
import app.units.UnitLabels;

import java.util.List;
import java.util.Map;

public final class FlussonicHlsSource extends PlaylistSource2 {
    public final String url;
    /**
     * Starts as the given url or a built-in default, and is replaced later only for sources built
     * without a url.
     */
    public String base_url;

    public FlussonicHlsSource(String url) {
        super(null, null, 15);
        this.url = url;
        base_url = url == null ? Closeables.hiddenString(38074885079040L, UnitLabels.labels) : url;
        defaultMode = ProviderTypes.FlussonicHls;
    }

    @Override
    public final List<Channel2> getChannels() {
        // The lookup runs only for sources built without an explicit URL, so a given URL is never
        // replaced.
        if (url == null) {
            try {
                HttpFetcher fetcher = HttpFetcher.INSTANCE;
                String[] strArr = UnitLabels.labels;
                Uri.Builder builder = UrlBuilder.UrlBuilderFactory.build(6, Closeables.hiddenString(38147899523072L, strArr), null).builder;
                builder.appendPath(Closeables.hiddenString(38250978738176L, strArr));
                String response = HttpFetcher.fetchText(builder.toString(), null, null, 62);
                Lazy lazy = JsonReaders.SUCCESS_LOG_HOLDER;
                // The reply is parsed into a string map; the entry read here replaces base_url
                // only when present and not unset.
                String value = (String) JsonReaders.parseStringMapSafe(response).get(Closeables.hiddenString(38302518345728L, strArr));
                if (value != null) {
                    String resolved = StringUtils.nullIfUnset(value);
                    if (resolved != null) {
                        base_url = resolved;
                    }
                }
            } catch (Exception e) {
                // Fetch and parse errors are reported and swallowed, so channel loading below
                // still runs with the previous base_url.
                NetworkUtils.reportException(e, null);
            }
        }
        // Called after the refresh attempt so the updated base_url is in place before the
        // inherited loading starts.
        return super.getChannels();
    }

    @Override
    public final int getMaxConcurrency() {
        return 2;
    }

    @Override
    public final Uri getUri() {
        String accountToken = this.account.token;
        // Without a token no address can be built, and null is returned.
        if (accountToken == null) {
            return null;
        }
        // The address is base_url with the token and then one fixed segment appended as path
        // parts.
        Uri.Builder builder = UrlBuilder.UrlBuilderFactory.build(6, base_url, null).builder;
        builder.appendPath(accountToken);
        builder.appendPath(Closeables.hiddenString(38126424686592L, UnitLabels.labels));
        return builder.build();
    }

    @Override
    public final boolean shouldSkip(Channel2 channel2, Map<TagParser.TagKey, String> map) {
        String[] strArr = UnitLabels.labels;
        Closeables.hiddenString(38332583116800L, strArr);
        Closeables.hiddenString(38345468018688L, strArr);
        String str = channel2.url;
        // Channels without a URL go straight to the parent check.
        if (str == null) {
            return super.shouldSkip(channel2, map);
        }
        // Rewrites four-segment links into the two-segment form with a query parameter
        if (StringChecks.startsWith(str, Closeables.hiddenString(38366942855168L, strArr), false)) {
            Uri uri = Uri.parse(str);
            if (uri.getPathSegments().size() == 4) {
                String str2 = uri.getPathSegments().get(1);
                String str3 = uri.getPathSegments().get(2);
                // The channel's url is changed in place before the parent check, so the channel
                // keeps the rewritten link whatever that check decides.
                channel2.url = new Uri.Builder().scheme(uri.getScheme()).authority(uri.getAuthority()).appendPath(str2)
                        .appendPath(Closeables.hiddenString(38418482462720L, strArr))
                        .appendQueryParameter(Closeables.hiddenString(38465727102976L, strArr), str3).toString();
            }
        }
        return super.shouldSkip(channel2, map);
    }
}
