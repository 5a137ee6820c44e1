/*
 * A playlist source for accounts that sign in with a login and password. Both getVideos and getUri
 * build their addresses by appending the login, the password and a fixed final segment as path
 * parts. getUri returns null when the login is missing or blank. getVideos builds its link from
 * the same credentials, uses it only to load the root listing, and hands any non-null node to the
 * shared type detector.
 */
package app.iptv;

import android.net.Uri;

import app.channels.Closeables;
import app.channels.CategoryManager;
import app.core2.UrlBuilder;
import app.folder.PlaylistSource;
import app.folder.VodNode;
import app.playback.PlaylistStore;
import app.units.UnitLabels;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.lang.Pair;

import kotlin.jvm.functions.Function0;

public final class VodProvider extends PlaylistSource2 {
    public VodProvider(Integer priority, Function0 onUpdated, int retentionCount) {
        super(priority, onUpdated, retentionCount);
    }

    @Override
    public final int getDefaultCount() {
        // Overrides the superclass default so this source reports a count of one.
        return 1;
    }

    @Override
    public final List<VodNode> getVideos(VodNode vodNode, CategoryManager.LoadState loadState) {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(75866302316544L, labels);
        Uri.Builder builder = UrlBuilder.UrlBuilderFactory.build(6, Closeables.hiddenString(75883482185728L, labels), null).builder;
        PlaylistStore.PlaylistEntry playlistEntry = this.account;
        if (playlistEntry == null) {
            playlistEntry = null;
        }
        // appendPath encodes each credential, so reserved characters in a login or password stay
        // inside their own segment.
        builder.appendPath(playlistEntry.login);
        PlaylistStore.PlaylistEntry entry2 = this.account;
        if (entry2 == null) {
            entry2 = null;
        }
        builder.appendPath(entry2.password);
        builder.appendPath(Closeables.hiddenString(75960791597056L, labels));
        // Uri.Builder.toString gives the built URI as a string, and that is passed to the root
        // source.
        String watchLink = builder.toString();
        CopyOnWriteArrayList<Pair<String, Integer>> sourceTypes = PlaylistSource.sourceTypes;
        Integer typeCode = 1;
        // A null node means the root listing, which is loaded from a new PlaylistSource over the
        // account link.
        if (vodNode == null) {
            return new PlaylistSource(1, watchLink, 12, null, null).getItems(loadState);
        }
        // Child nodes are loaded through the shared type detector, and the account link is not
        // used on this path.
        return PlaylistSource.TypeDetector.loadItems(vodNode, loadState, typeCode);
    }

    @Override
    public final Uri getUri() {
        PlaylistStore.PlaylistEntry account = this.account;
        if (account == null) {
            account = null;
        }
        String login = account.login;
        // A null or blank login gives no URI, so callers can tell the account is not set up.
        if (login == null || app.text.StringChecks.isBlank(login)) {
            return null;
        }
        String[] labels = UnitLabels.labels;
        Uri.Builder builder = UrlBuilder.UrlBuilderFactory.build(4, Closeables.hiddenString(75750338199552L, labels), null).builder;
        PlaylistStore.PlaylistEntry entry = this.account;
        if (entry == null) {
            entry = null;
        }
        builder.appendPath(entry.login);
        PlaylistStore.PlaylistEntry entry2 = this.account;
        if (entry2 == null) {
            entry2 = null;
        }
        // The password is appended as a plain path segment, right after the login.
        builder.appendPath(entry2.password);
        builder.appendPath(Closeables.hiddenString(75827647610880L, labels));
        return builder.build();
    }
}
