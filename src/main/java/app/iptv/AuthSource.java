/*
 * Implements a playlist source that talks to a remote service using a token kept in the token
 * field. refreshToken fetches a JSON object from a fixed endpoint and, when it gets one, replaces
 * the token with a field from it. acceptsUrl and getChannels call refreshToken first, so the
 * requests that follow carry the current token. acceptsUrl sends the given URL as a query
 * parameter and, on a JSON answer with both a login and a password, stores them on the account.
 * getUri and getVideos then put "login-password" into the request path. Failures are reported
 * through NetworkUtils and leave the existing state as it was.
 */
package app.iptv;

import android.net.Uri;

import org.json.JSONObject;

import java.util.List;

import kotlin.jvm.functions.Function0;
import app.channels.Closeables;
import app.channels.CategoryManager;
import app.core2.NetworkUtils;
import app.core2.UrlBuilder;
import app.folder.FolderBuilder;
import app.folder.VodNode;
import app.http.HttpFetcher;
import app.model2.Channel2;
import app.serial.StringUtils;
import app.text.StringChecks;
import app.units.UnitLabels;

public final class AuthSource extends PlaylistSource2 {

    /**
     * Token passed as the second argument to UrlBuilderFactory.build with kind 6. It is null until
     * refreshToken stores a value, and it keeps its old value when a response lacks the token
     * field.
     */
    public String token;

    @Override
    public final boolean acceptsUrl(String url) {
        // Refreshes first so the lookup below is built with the latest token. If the refresh
        // fails, the token already held is used.
        this.refreshToken();

        try {
            HttpFetcher fetcher = HttpFetcher.INSTANCE;
            UrlBuilder builder = UrlBuilder.UrlBuilderFactory.build(6, this.token, null);
            Uri.Builder uriBuilder = builder.builder;

            String[] labels = UnitLabels.labels;
            uriBuilder.appendPath(Closeables.hiddenString(84486301679616L, labels));
            uriBuilder.appendPath(Closeables.hiddenString(84503481548800L, labels));

            builder.appendParam(Closeables.hiddenString(84555021156352L, labels),
                            Closeables.hiddenString(84563611090944L, labels));
            builder.appendParam(Closeables.hiddenString(84597970829312L, labels), url);
            builder.appendParam(Closeables.hiddenString(84606560763904L, labels),
                            Closeables.hiddenString(84636625534976L, labels));

            // The response is parsed only if it is non-null, non-blank and starts with '{'. Any
            // other body counts as not accepted.
            String response = HttpFetcher.fetchText(uriBuilder.toString(), null, null, 62);

            if (response == null || StringChecks.isBlank(response) ||
                    !StringChecks.startsWith(response, '{')) {
                return false;
            }

            JSONObject json = new JSONObject(response);
            String login = StringUtils.nullIfBlank(json.optString(
                    Closeables.hiddenString(84692460109824L, labels)));
            String password = StringUtils.nullIfBlank(json.optString(
                    Closeables.hiddenString(84713934946304L, labels)));

            // nullIfBlank turns empty strings into null, so both values must be present and
            // non-blank. The account is updated only when both are, so a partial answer never
            // overwrites a stored pair.
            if (login == null || password == null) return false;

            account.login = login;
            account.password = password;
            return true;

        } catch (Exception e) {
            // Any exception, whether from the network or from JSON parsing, is reported and
            // treated as a rejection instead of propagating to the caller.
            NetworkUtils.reportException(e, null);
            return false;
        }
    }

    @Override
    public final List<Channel2> getChannels() {
        // Refreshes the token before the base class loads the channel list, so that load uses the
        // refreshed value.
        this.refreshToken();
        return super.getChannels();
    }

    @Override
    public final List<VodNode> getVideos(VodNode node, CategoryManager.LoadState state) {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(84426172137472L, labels);

        UrlBuilder builder = UrlBuilder.UrlBuilderFactory.build(6, this.token, null);
        builder.builder.appendPath(Closeables.hiddenString(84443352006656L, labels));
        // Joins login and password with a hyphen into one path segment, which appendPath
        // percent-encodes. For example, login "a b" and password "x" give the segment "a%20b-x".
        builder.builder.appendPath(account.login + "-" + account.password);

        // The folder tree is loaded from the built URL by a FolderBuilder bound to this account
        // and load state.
        return new FolderBuilder(account, state).loadFolders(builder, null);
    }

    @Override
    public final int getDefaultCount() {
        return 1;
    }

    public final void refreshToken() {
        try {
            HttpFetcher fetcher = HttpFetcher.INSTANCE;

            String[] labels = UnitLabels.labels;
            UrlBuilder builder = UrlBuilder.UrlBuilderFactory.build(4,
                    Closeables.hiddenString(84116934492160L, labels), null);
            Uri.Builder uriBuilder = builder.builder;

            uriBuilder.appendPath(Closeables.hiddenString(84185653968896L, labels));
            uriBuilder.appendPath(Closeables.hiddenString(84202833838080L, labels));

            builder.appendParam(Closeables.hiddenString(84254373445632L, labels),
                    Closeables.hiddenString(84284438216704L, labels));

            String response = HttpFetcher.fetchText(uriBuilder.toString(), null, null, 62);

            if (response == null || StringChecks.isBlank(response) ||
                    !StringChecks.startsWith(response, '{')) {
                return;
            }

            JSONObject json = new JSONObject(response);
            // optString falls back to the current token, so a response without that field leaves
            // the token unchanged.
            String newToken = json.optString(
                    Closeables.hiddenString(84314502987776L, labels), this.token);

            Closeables.hiddenString(84361747628032L, labels);
            this.token = newToken;

        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }

    @Override
    public final Uri getUri() {
        // Builds a URI only when both credentials are set. Otherwise it returns null, meaning no
        // playlist address is available.
        if (account.login != null && account.password != null) {
            UrlBuilder builder = UrlBuilder.UrlBuilderFactory.build(6, this.token, null);

            builder.builder.appendPath(Closeables.hiddenString(84061099917312L, UnitLabels.labels));
            builder.builder.appendPath(account.login + "-" + account.password);

            return builder.builder.build();
        }
        return null;
    }

    public AuthSource(Integer n, Function0 action, int i) {
        super(n, action, i);
    }
}
