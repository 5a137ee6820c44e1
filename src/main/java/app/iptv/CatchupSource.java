/*
 * Builds playlist, folder and playback URLs for a service whose layout depends on legacyMode.
 * getUri and getVideos use the account token to address a token-named .m3u8 playlist or a .xml
 * folder document. parseUrlParts splits a channel URL into host, stream and a time segment.
 * getTitle and getLabel rebuild those parts into a URL on the same host. The timeshiftMode setting
 * chooses between an "archive-…m3u8" form and a "timeshift_abs-…ts" form.
 */
package app.iptv;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.channels.Closeables;
import app.channels.CategoryManager;
import app.core2.UrlBuilder;
import folder.FolderDocument;
import app.folder.VodNode;
import app.collections.EmptyLists;
import app.model2.Channel2;
import app.model2.Show;
import app.util.ObjectUtils;
import app.epg.search.EpgSession;
import app.settings.Settings2;
import app.text.StringChecks;
import app.units.UnitLabels;

public final class CatchupSource extends PlaylistSource2 {

    /**
     * Switches to the alternate host and path in getUri and the single fixed filter in getFilters.
     * It also makes parseUrlParts cut the stream segment at its last dot.
     */
    public final boolean legacyMode;

    public CatchupSource(boolean legacyMode) {
        // Passes no account index and no action to PlaylistSource2, only the value 15.
        super(null, null, 15);
        this.legacyMode = legacyMode;
    }

    @Override
    public final String getTitle(Channel2 channel) {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(87802016432128L, labels);

        List<String> parts = this.parseUrlParts(channel.url);
        String host = parts.get(0);
        String stream = parts.get(1);
        String timeParam = parts.get(2);

        // Starts from the channel's host alone, so the original path and query are dropped and
        // replaced by the segments added below.
        Uri.Builder builder = Uri.parse("http://" + host).buildUpon();

        if (stream != null) {
            builder.appendPath(stream);
        }

        // Any timeshiftMode value other than "ts", null included, takes the first branch.
        if (!ObjectUtils.areEqual(Settings2.timeshiftMode.get(true), "ts")) {
            builder.appendPath(Closeables.hiddenString(87836376170496L, labels));
        } else {
            builder.appendPath(Closeables.hiddenString(87883620810752L, labels));
        }

        // timeParam is path segment 1 of the channel URL and is carried into the new URL as a
        // query parameter.
        if (timeParam != null) {
            builder.appendQueryParameter(Closeables.hiddenString(87913685581824L, labels), timeParam);
        }

        String url = builder.toString();
        Closeables.hiddenString(87939455385600L, labels);
        return url;
    }

    @Override
    public final List<String> getFilters(EpgSession session) {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(88141318848512L, labels);

        // In legacy mode the base filters are ignored and exactly one fixed filter is returned.
        return legacyMode
                ? Collections.singletonList(Closeables.hiddenString(88167088652288L, labels))
                : super.getFilters(session);
    }

    @Override
    public final int getDefaultCount() {
        return 1;
    }

    @Override
    public final Uri getUri() {
        String token = account.token;
        // Without an account token there is nothing to address, so null is returned.
        if (token == null) return null;

        Uri.Builder builder;
        String[] labels = UnitLabels.labels;

        if (legacyMode) {
            builder = UrlBuilder.UrlBuilderFactory.build(4, Closeables.hiddenString(87638807674880L, labels), null).builder;
            builder.appendPath(Closeables.hiddenString(87690347282432L, labels));
            // The token names the playlist file, e.g. token "abc" gives the last segment
            // "abc.m3u8".
            builder.appendPath(token + ".m3u8");
            return builder.build();
        }

        builder = UrlBuilder.UrlBuilderFactory.build(4, Closeables.hiddenString(87711822118912L, labels), null).builder;
        builder.appendPath(Closeables.hiddenString(87763361726464L, labels));
        builder.appendPath(token + ".m3u8");
        return builder.build();
    }

    @Override
    public final List<VodNode> getVideos(VodNode node, CategoryManager.LoadState state) {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(88368952115200L, labels);

        String token = account.token;
        List<VodNode> empty = EmptyLists.INSTANCE;

        // With no token, every request, root included, returns the shared empty list.
        if (token == null) return empty;

        // A null node is the root and loads the token-named .xml document.
        if (node == null) {
            FolderDocument doc = new FolderDocument();
            Uri.Builder builder = UrlBuilder.UrlBuilderFactory.build(6,
                            Closeables.hiddenString(88386131984384L, labels), null).builder;
            builder.appendPath(token + ".xml");
            String url = builder.toString();
            doc.setSource(url);
            return doc.load(url, null, state);
        }

        if (node.cachedPath != null) {
            FolderDocument doc = new FolderDocument();
            // The load state's label takes priority over the node's cached path as the document
            // source.
            String path = state.label;
            if (path == null) {
                path = node.cachedPath;
                if (path == null) return empty;
            }
            doc.setSource(path);
            return doc.load(path, node, state);
        }

        // A non-root node with no cached path has nothing to load.
        return empty;
    }

    // Returns the host, the stream path segment and path segment 1 of the given URL.
    public final List<String> parseUrlParts(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String stream;

        if (legacyMode) {
            // Needs at least three path segments, or get(2) throws. Legacy mode keeps the part
            // after the last '.', falling back to the whole segment.
            String seg = uri.getPathSegments().get(2);
            Closeables.hiddenString(88463441395712L, UnitLabels.labels);
            stream = StringChecks.substringAfterLast('.', seg, seg);
        } else {
            stream = uri.getPathSegments().get(2);
        }

        String time = uri.getPathSegments().get(1);
        return Arrays.asList(host, stream, time);
    }

    @Override
    public final String getLabel(Channel2 channel, Show show, int offset) {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(87999584927744L, labels);
        Closeables.hiddenString(88033944666112L, labels);

        List<String> parts = this.parseUrlParts(channel.url);
        String host = parts.get(0);
        String stream = parts.get(1);
        String timeParam = parts.get(2);

        // Start second is the show start plus the offset, e.g. startSec 1000 and offset 60 give
        // 1060.
        long startTime = show.startSec + (long) offset;
        Uri.Builder builder = Uri.parse("http://" + host).buildUpon();

        if (stream != null) {
            builder.appendPath(stream);
        }

        Object mode = Settings2.timeshiftMode.get(true);
        if (!ObjectUtils.areEqual(mode, "ts")) {
            // With duration 1800 this gives "archive-1060-1800.m3u8". In ts mode the next branch
            // gives "timeshift_abs-1060.ts" with no duration.
            builder.appendPath("archive-" + startTime + "-" + show.getDurationSec() + ".m3u8");
        } else {
            builder.appendPath("timeshift_abs-" + startTime + ".ts");
        }

        if (timeParam != null) {
            builder.appendQueryParameter(Closeables.hiddenString(88055419502592L, labels), timeParam);
        }

        String url = builder.toString();
        Closeables.hiddenString(88081189306368L, labels);
        return url;
    }
}
