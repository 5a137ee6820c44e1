/*
 * Exposes a remote server as a playlist source whose address is a base url followed by the account
 * login, the password and a fixed path segment. getVideos loads items from that address only when
 * ignoreHost is set. getUri returns the same address with an extra query parameter.
 */
package app.iptv;

import android.net.Uri;

import app.channels.CategoryManager;
import app.channels.Closeables;
import app.core2.UrlBuilder;
import app.folder.PlaylistSource;
import app.folder.VodNode;
import app.units.UnitLabels;
import app.lang.Pair;
import app.collections.EmptyLists;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RemoteSource extends PlaylistSource2 {

    public final String url;
    public final boolean ignoreHost;

    public RemoteSource(String url, boolean ignoreHost) {
        super(null, null, 15);
        Closeables.hiddenString(75277891796992L, UnitLabels.labels);
        this.url = url;
        this.ignoreHost = ignoreHost;
    }

    @Override
    public final List<VodNode> getVideos(VodNode vodNode, CategoryManager.LoadState loadState) {
        String[] strings = UnitLabels.labels;
        Closeables.hiddenString(75436805586944L, strings);
        // With ignoreHost false, no request is made and the shared empty list is returned.
        if (!ignoreHost) {
            return EmptyLists.INSTANCE;
        }
        CopyOnWriteArrayList<Pair<String, Integer>> sources = PlaylistSource.sourceTypes;
        Uri.Builder buildUriBuilder = UrlBuilder.Companion.create(6, url, null).builder;
        buildUriBuilder.appendPath(this.account.login);
        buildUriBuilder.appendPath(this.account.password);
        buildUriBuilder.appendPath(Closeables.hiddenString(75453985456128L, strings));
        String address = buildUriBuilder.toString();
        Integer level = 1;
        // A null node means the top level: a new folder PlaylistSource is built for the address.
        // Deeper nodes are loaded by TypeDetector at level 1 and do not use the address.
        if (vodNode == null) {
            return new PlaylistSource(1, address, 12, null, null).getItems(loadState);
        }
        return PlaylistSource.TypeDetector.loadItems(vodNode, loadState, level);
    }

    @Override
    public final Uri getUri() {
        // Both credentials must be present because they become path segments; if either is
        // missing, there is no address and null is returned.
        if (this.account.login != null && this.account.password != null) {
            UrlBuilder builder = UrlBuilder.Companion.create(6, url, null);
            Uri.Builder buildUriBuilder = builder.builder;
            buildUriBuilder.appendPath(this.account.login);
            buildUriBuilder.appendPath(this.account.password);
            String[] strings = UnitLabels.labels;
            buildUriBuilder.appendPath(Closeables.hiddenString(75359496175616L, strings));
            builder.appendParam(Closeables.hiddenString(75389560946688L, strings), Closeables.hiddenString(75411035783168L, strings));
            return buildUriBuilder.build();
        }
        return null;
    }
}
