/*
 * Implements one Callback whose behaviour is picked by the integer type given at construction.
 * invoke casts its argument to whatever that type expects. It then does one of three things:
 * performs a side effect and returns Unit, answers a Boolean check, or builds and returns a value
 * such as a playlist source, a hashed id or a display string. Any type without its own case falls
 * through to returning a VodNode title.
 */
package app.ui;

import android.net.Uri;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import app.channels.Closeables;
import app.core.DeviceIds;
import app.core.DownloadsFolderAction;
import app.core.IdCodec;
import app.core2.JsonReaders;
import app.core3.SourceParser;
import app.epg.search.SearchTask;
import app.folder.VodNode;
import app.http.HttpFetcher;
import app.iptv.AuthSource;
import app.iptv.CatchupSource;
import app.iptv.HttpSource;
import app.iptv.PlaylistSource2;
import app.iptv.TimeshiftSource;
import app.iptv.XtreamProvider;
import app.media.MediaSourceBuilder;
import app.items.DividerItem;
import app.model2.Channel2;
import app.model2.GroupType;
import app.playback.PlaylistStore;
import app.playback.PlaylistUriSupplier;
import app.settings.ActionMenu;
import app.settings.MenuState;
import app.settings.Settings2;
import app.util.AppHelper;
import app.text.StringChecks;
import app.functions.Callback;
import app.lang.Lazy;
import app.units.UnitLabels;
import kotlin.Unit;
import studio.daldefen.ottnavigator.MainActivity2;
import app.util.ObjectUtils;

public final class ActionDispatcher implements Callback {

    /**
     * Selects the branch of invoke and never changes, so an instance always behaves the same way.
     */
    public final int type;

    public ActionDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        // Declared before the switch because all cases share one scope; only type 16 reads
        // hasFallback and only type 2 reads parsedSource.
        boolean hasFallback = false;
        SourceParser.ParsedSource parsedSource = null;
        String[] ALL_STRINGS = UnitLabels.labels;
        switch (this.type) {
            // Starts a SearchTask around the menu state and returns Unit without waiting on it.
            case 0:
                MenuState it = (MenuState) obj;
                Closeables.hiddenString(105656195481600L, ALL_STRINGS);
                new SearchTask(new DownloadsFolderAction(it, 3)).start(true);
                return Unit.INSTANCE;
            // True only when the Live feature and the live setting are both on, and either there
            // are no active playlist items or at least one is unavailable. Example: with three
            // active entries where the second reports isAvailable() false, the loop stops at the
            // second and returns true; if all three are available, it returns false.
            case 1:
                LauncherPanel.LauncherItemView view = (LauncherPanel.LauncherItemView) obj;
                boolean z = false;
                if (MainActivity2.AppFeatures.Live.enabled && Settings2.liveSection.getBoolean(true)) {
                    PlaylistStore playlistStore = PlaylistStore.INSTANCE;
                    if (PlaylistStore.hasActiveItems()) {
                        List<PlaylistStore.PlaylistEntry> items = PlaylistStore.activeItems;
                        if (!items.isEmpty()) {
                            Iterator<PlaylistStore.PlaylistEntry> it2 = items.iterator();
                            while (it2.hasNext()) {
                                if (!it2.next().isAvailable()) {
                                    z = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
            // Shows the fallback source in a debug launcher tile. Returns true when a source
            // parses, and false when debug is off, the view is null or nothing parses.
            case 2:
                LauncherPanel.LauncherItemView it3 = (LauncherPanel.LauncherItemView) obj;
                if (ActionMenu.MenuFlags.debugEnabled && it3 != null) {
                    // The stored value is JSON, read into a string map and then into a
                    // ParsedSource; a null stored value leaves parsedSource null.
                    String c2 = SourceParser.fallbackSource.getString();
                    if (c2 != null) {
                        parsedSource = SourceParser.parseSource(JsonReaders.parseStringMapSafe(c2));
                    }
                    if (parsedSource != null) {
                        String url = parsedSource.url;
                        // The view tag remembers the URL last shown, so the title and icon are
                        // rewritten only when the URL changes.
                        if (!ObjectUtils.areEqual(it3.getTag(), url)) {
                            it3.setTag(url);
                            TextView title = it3.getTitle();
                            String group = parsedSource.group;
                            title.setText(url);
                            it3.getIcon().load(group);
                        }
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            // Types 3 to 10 build a new object on every call; only type 7 reads its playlist
            // entry, handing it to the PlaylistUriSupplier given to PlaylistSource2.
            case 3:
                PlaylistStore.PlaylistEntry it4 = (PlaylistStore.PlaylistEntry) obj;
                Closeables.hiddenString(98260261797888L, ALL_STRINGS);
                return new HttpSource(null, null, 15);
            case 4:
                PlaylistStore.PlaylistEntry it5 = (PlaylistStore.PlaylistEntry) obj;
                Closeables.hiddenString(94708323844096L, ALL_STRINGS);
                return new TimeshiftSource(Closeables.hiddenString(94721208745984L, ALL_STRINGS));
            case 5:
                PlaylistStore.PlaylistEntry it6 = (PlaylistStore.PlaylistEntry) obj;
                Closeables.hiddenString(95386928676864L, ALL_STRINGS);
                return new CatchupSource(true);
            case 6:
                PlaylistStore.PlaylistEntry it7 = (PlaylistStore.PlaylistEntry) obj;
                Closeables.hiddenString(94283122081792L, ALL_STRINGS);
                AuthSource authSource = new AuthSource(null, null, 15);
                // Set after construction, replacing whatever the constructor left in the field.
                authSource.token = Closeables.hiddenString(83992380440576L, ALL_STRINGS);
                return authSource;
            case 7:
                PlaylistStore.PlaylistEntry it8 = (PlaylistStore.PlaylistEntry) obj;
                Closeables.hiddenString(94450625806336L, ALL_STRINGS);
                return new PlaylistSource2(null, new PlaylistUriSupplier(it8, 0), 7);
            // Returns a string, not a source: the device id is passed through IdCodec.encode and
            // then AppHelper.md5Hex.
            case 8:
                PlaylistStore.PlaylistEntry it9 = (PlaylistStore.PlaylistEntry) obj;
                Closeables.hiddenString(95885144883200L, ALL_STRINGS);
                Lazy lazy3 = IdCodec.codecHolder;
                String deviceId = DeviceIds.getDeviceId();
                Closeables.hiddenString(95898029785088L, ALL_STRINGS);
                return AppHelper.md5Hex(IdCodec.encode(deviceId));
            case 9:
                PlaylistStore.PlaylistEntry it10 = (PlaylistStore.PlaylistEntry) obj;
                Closeables.hiddenString(94523640250368L, ALL_STRINGS);
                return new TimeshiftSource(Closeables.hiddenString(94536525152256L, ALL_STRINGS));
            case 10:
                PlaylistStore.PlaylistEntry it11 = (PlaylistStore.PlaylistEntry) obj;
                return new XtreamProvider(null, 63);
            // Stores the incoming Integer, which may be null, in a static field of
            // MediaSourceBuilder; the latest call wins.
            case 11:
                MediaSourceBuilder.cachedCode = (Integer) obj;
                return Unit.INSTANCE;
            case 12:
                Channel2 it12 = (Channel2) obj;
                Closeables.hiddenString(119855357362176L, ALL_STRINGS);
                return it12.displayName();
            case 13:
                MenuState it13 = (MenuState) obj;
                return new DividerItem(102);
            case 14:
                String it14 = (String) obj;
                Closeables.hiddenString(115809498169344L, ALL_STRINGS);
                return Boolean.TRUE;
            // Probes a server: turns the host into a URL, appends two path segments, fetches the
            // text there and answers whether it matches a pattern.
            case 15:
                String host = (String) obj;
                Closeables.hiddenString(115302692028416L, ALL_STRINGS);
                Closeables.hiddenString(11570641895424L, ALL_STRINGS);
                if (!StringChecks.startsWith(host, Closeables.hiddenString(11587821764608L, ALL_STRINGS), false)) {
                    host = "http://" + host;
                }
                Uri.Builder builder = Uri.parse(host).buildUpon();
                builder.appendPath(Closeables.hiddenString(115315576930304L, ALL_STRINGS));
                builder.appendPath(Closeables.hiddenString(115358526603264L, ALL_STRINGS));
                HttpFetcher httpFetcher = HttpFetcher.INSTANCE;
                String url2 = builder.toString();
                Closeables.hiddenString(115414361178112L, ALL_STRINGS);
                String c3 = HttpFetcher.fetchText(url2, null, null, 54);
                // A null fetch result is replaced by a fixed string so matches never receives
                // null.
                if (c3 == null) {
                    c3 = Closeables.hiddenString(115474490720256L, ALL_STRINGS);
                }
                return StringChecks.matches(c3, Closeables.hiddenString(115478785687552L, ALL_STRINGS), false);
            // True only for a SearchGroup node with at least one child; an empty search group or
            // any other kind gives false.
            case 16:
                VodNode it15 = (VodNode) obj;
                if (it15.kind == GroupType.SearchGroup && !it15.children.isEmpty()) {
                    hasFallback = true;
                }
                return Boolean.valueOf(hasFallback);
            // Also handles any type below 0 or above 16, treating the argument as a VodNode.
            default:
                VodNode it16 = (VodNode) obj;
                return it16.info.title;
        }
    }
}
