/*
 * A playlist source for a remote portal account, with every request going to the host that
 * resolveHost picks. acceptsUrl posts the given code and, if the account is accepted, stores a
 * token on the account. getChannels needs that token and getUri. It first fetches account details
 * with a TaskDispatcher and stops with an expiry message when maxCount is in the past, then
 * fetches the channel list into a new list and category map. getVideos builds the VOD catalog only
 * when this object's own token is set and hasLoaded is true. The title and label URLs get an extra
 * query parameter unless an account attribute holds a particular value.
 */
package app.iptv;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.browse.TaskDispatcher;
import app.channels.Closeables;
import app.channels.CategoryManager;
import app.core.ProviderSettingsMenu;
import app.core.TimeFormats;
import app.core2.LockedCache;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.core2.UrlBuilder;
import app.epg.search.EpgSession;
import app.folder.VodCatalog;
import app.folder.VodNode;
import app.http.HttpFetcher;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.PlaylistStore;
import app.playstate.CacheEntry;
import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;
import app.serial.StringUtils;
import app.tasks2.BottomSheet;
import app.tasks2.MultiActionFunction;
import app.units.UnitLabels;
import app.util.ObjectUtils;
import app.collections.ArrayUtils;
import app.collections.EmptyLists;
import kotlin.jvm.functions.Function0;
import app.lang.Lazy;
import studio.daldefen.ottnavigator.StudioCache;
import app.text.StringChecks;

public final class RemotePlaylistSource extends PlaylistSource2 {
    public String token;
    public String errorMessage;
    public String providerName;
    public String baseUrl;
    public boolean hasLoaded;

    @Override
    public final boolean acceptsUrl(String url) {
        // A null or blank input is rejected without any request.
        if (StringUtils.nullIfBlank(url) != null) {
            HttpFetcher httpFetcher = HttpFetcher.INSTANCE;
            String host = resolveHost();
            Uri.Builder builder = UrlBuilder.Factory.fromUrl(6, host, null).builder;
            String[] labels = UnitLabels.labels;
            builder.appendPath(Closeables.hiddenString(80874234183680L, labels));
            String response = HttpFetcher.post(builder.toString(), null,
                    Collections.singletonMap(Closeables.hiddenString(80895709020160L, labels), String.valueOf(StringUtils.nullIfBlank(url))), 118);
            // The response must contain a marker before it is parsed as a string map; a null
            // response fails.
            if (response != null && StringChecks.contains(response, Closeables.hiddenString(80917183856640L, labels), false)) {
                Lazy lazy = JsonReaders.SUCCESS_LOG_HOLDER;
                Map user = JsonReaders.parseStringMap(response);
                Object tokenValue = user.get(Closeables.hiddenString(80925773791232L, labels));
                // If the checked entry is non-blank, the account token is taken from the map entry
                // read on the next line, converted with String.valueOf.
                if (StringUtils.nullIfBlank(tokenValue != null ? tokenValue.toString() : null) != null) {
                    PlaylistStore.PlaylistEntry account = this.account;
                    account.token = String.valueOf(user.get(Closeables.hiddenString(80973018431488L, labels)));
                    return true;
                }
            }
        }
        // Reached for blank input, a missing or unmarked response, or a blank token entry.
        return false;
    }

    @Override
    public final List<Channel2> getChannels() {
        String[] labels = UnitLabels.labels;
        PlaylistStore.PlaylistEntry account = this.account;
        String token = account.token;
        EmptyLists emptyList = EmptyLists.EMPTY;
        // A missing token, or a null URI, gives the shared empty list.
        if (token != null) {
            Uri baseUri = getUri();
            if (baseUri != null) {
                try {
                    HttpFetcher httpFetcher = HttpFetcher.INSTANCE;
                    Uri.Builder builder = UrlBuilder.Factory.fromUrl(6, resolveHost(), null).builder;
                    builder.appendPath(Closeables.hiddenString(79989470920704L, labels));
                    builder.appendPath(Closeables.hiddenString(80010945757184L, labels));
                    // The account request sends the token as a header. Its handler gets this
                    // source and the token.
                    HttpFetcher.fetchInto(builder.toString(), Collections.singletonMap(Closeables.hiddenString(80032420593664L, labels), token),
                            false, null, null, null, new TaskDispatcher(this, 1, token), 60);
                    // maxCount is compared as epoch seconds and only checked when it is at least
                    // 1.
                    Number number = this.maxCount;
                    if (number != null) {
                        int maxCount = number.intValue();
                        if (1 <= maxCount) {
                            Lazy testTime = NetworkUtils.sharedLogger;
                            // Subscription expired: report it and return no channels
                            if (maxCount < (int) ((System.currentTimeMillis() + NetworkUtils.lastErrorTime) / 1000)) {
                                String providerName = this.providerName;
                                // A default label is used when providerName is null. The date is
                                // built from maxCount * 1000L, in milliseconds.
                                this.errorMessage = (providerName == null ? Closeables.hiddenString(80088255168512L, labels) : providerName)
                                        + " expired on " + TimeFormats.formatYearMonthDay(maxCount * 1000L);
                                return emptyList;
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failed account request is reported, and loading the channel list still
                    // goes ahead.
                    NetworkUtils.reportException(e, null);
                }
                // The MultiFunction handler fills these two collections while fetchInto runs.
                ArrayList<Channel2> stream = new ArrayList<>();
                HashMap categoryMap = new HashMap<>();
                try {
                    HttpFetcher httpFetcher2 = HttpFetcher.INSTANCE;
                    String connectUrl = baseUri.toString();
                    Closeables.hiddenString(80122614906880L, labels);
                    HttpFetcher.fetchInto(connectUrl, Collections.singletonMap(Closeables.hiddenString(80182744449024L, labels), token),
                            false, null, null, null, new MultiFunction(stream, this, categoryMap, 0), 60);
                } catch (Exception e) {
                    // If the fetch fails partway, the channels already added are still returned.
                    NetworkUtils.reportException(e, null);
                }
                return stream;
            }
        }
        return emptyList;
    }

    @Override
    public final List<VodNode> getVideos(VodNode root, CategoryManager.LoadState request) {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(80715320393728L, labels);
        // This reads the token field of this object, not the account's token.
        if (token == null || !hasLoaded) {
            return EmptyLists.EMPTY;
        }
        VodCatalog catalog = new VodCatalog();
        Uri.Builder builder = UrlBuilder.Factory.fromUrl(6, resolveHost(), null).builder;
        builder.appendPath(Closeables.hiddenString(80732500262912L, labels));
        builder.appendPath(Closeables.hiddenString(80766860001280L, labels));
        try {
            HttpFetcher httpFetcher = HttpFetcher.INSTANCE;
            HttpFetcher.fetchInto(builder.toString(), null, false, null, null, null, new MultiActionFunction(14, catalog), 62);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
        VodNode[] roots = new VodNode[2];
        // Both fixed roots are prepared before the extra roots are added after them, in the map's
        // iteration order.
        VodCatalog.prepare(roots[0] = catalog.primaryRoot);
        VodCatalog.prepare(roots[1] = catalog.secondaryRoot);
        ArrayList list = ArrayUtils.toArrayList(roots);
        list.addAll(catalog.extraRoots.values());
        // Keep only the categories that have entries
        ArrayList result = new ArrayList<>();
        int size = list.size();
        int index = 0;
        while (index < size) {
            Object node = list.get(index);
            index++;
            if (!((VodNode) node).children.isEmpty()) {
                result.add(node);
            }
        }
        return result;
    }

    @Override
    public final Uri getUri() {
        PlaylistStore.PlaylistEntry account = this.account;
        // With no token there is no URI, and getChannels then returns an empty list.
        if (account.token == null) {
            return null;
        }
        Uri.Builder builder = UrlBuilder.Factory.fromUrl(6, resolveHost(), null).builder;
        builder.appendPath(Closeables.hiddenString(79955111182336L, UnitLabels.labels));
        return builder.build();
    }

    public final String resolveHost() {
        PlaylistStore.PlaylistEntry account = this.account;
        String lastSegment = null;
        LockedCache<String, String> attributes = account.attributes;
        String[] labels = UnitLabels.labels;
        // A non-blank host attribute on the account takes priority over everything below.
        String address = StringUtils.nullIfBlank(attributes.get(Closeables.hiddenString(81020263071744L, labels)));
        if (address != null) {
            return address;
        }
        StudioCache appCache = StudioCache.INSTANCE;
        String expected = Closeables.hiddenString(81046032875520L, labels);
        Closeables.hiddenString(19821274071040L, labels);
        ConfigRegistry configReg = ConfigRegistry.instance;
        // The cached provider config may be missing. In that case, or when its extras or link is
        // missing, lastSegment stays null.
        CacheEntry cachedProvider = ConfigLoader.load(configReg, null);
        if (cachedProvider != null) {
            Map<String, String> extras = cachedProvider.extras;
            if (extras != null) {
                String link = extras.get(Closeables.hiddenString(19855633809408L, labels));
                if (link != null) {
                    lastSegment = StringChecks.substringAfterLast(link, '/');
                }
            }
        }
        // equalsIgnoreCase(null) is false, so a missing link falls through to the second host.
        if (expected.equalsIgnoreCase(lastSegment)) {
            return Closeables.hiddenString(81058917777408L, labels);
        }
        return Closeables.hiddenString(81131932221440L, labels);
    }

    @Override
    public final boolean isVisible() {
        return false;
    }

    @Override
    public final String getTitle(Channel2 stream) {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(80427557584896L, labels);
        String url = super.getTitle(stream);
        // A null URL from the superclass stays null.
        if (url == null) {
            return null;
        }
        PlaylistStore.PlaylistEntry account = this.account;
        // When the account attribute holds this value, the URL is returned unchanged; otherwise
        // one fixed parameter is added.
        if (ObjectUtils.areEqual(account.attributes.get(Closeables.hiddenString(80461917323264L, labels)), Closeables.hiddenString(80487687127040L, labels))) {
            return url;
        }
        UrlBuilder builder = UrlBuilder.Factory.fromUrl(6, url, null);
        builder.appendParam(Closeables.hiddenString(80496277061632L, labels), Closeables.hiddenString(80517751898112L, labels));
        return builder.builder.toString();
    }

    @Override
    public final List<String> getFilters(EpgSession session) {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(79783312490496L, labels);
        // Always exactly one fixed filter, whatever the session.
        return Collections.singletonList(Closeables.hiddenString(79809082294272L, labels));
    }

    @Override
    public final String getLabel(Channel2 stream, Show show, int type) {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(80560701571072L, labels);
        Closeables.hiddenString(80595061309440L, labels);
        String url = super.getLabel(stream, show, type);
        if (url == null) {
            return null;
        }
        PlaylistStore.PlaylistEntry account = this.account;
        // Same rule as getTitle, with its own attribute key and parameter.
        if (ObjectUtils.areEqual(account.attributes.get(Closeables.hiddenString(80616536145920L, labels)), Closeables.hiddenString(80642305949696L, labels))) {
            return url;
        }
        UrlBuilder builder = UrlBuilder.Factory.fromUrl(6, url, null);
        builder.appendParam(Closeables.hiddenString(80650895884288L, labels), Closeables.hiddenString(80672370720768L, labels));
        return builder.builder.toString();
    }

    @Override
    public final boolean isSearchable() {
        return true;
    }

    @Override
    public final boolean isRemoteSearchable() {
        return true;
    }

    @Override
    public final String getDescription(VodNode movie) {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(80814104641536L, labels);
        String url = movie.label;
        if (url == null) {
            return null;
        }
        // Labels starting with this prefix are used as they are.
        if (StringChecks.startsWith(url, Closeables.hiddenString(80831284510720L, labels), false)) {
            return url;
        }
        if (token != null) {
            // Other labels are joined to baseUrl, and the token is added as a query parameter.
            UrlBuilder builder = UrlBuilder.Factory.fromUrl(6, baseUrl + movie.label, null);
            builder.appendParam(Closeables.hiddenString(80848464379904L, labels), token);
            return builder.builder.toString();
        }
        // Without a token, the superclass decides.
        return super.getDescription(movie);
    }

    @Override
    public final String getStartUrl() {
        // Returns the expiry message set by getChannels, or null while none has been set.
        return errorMessage;
    }

    @Override
    public final void buildSettings(BottomSheet bottom, ProviderSettingsMenu menu, String key) {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(80238579023872L, labels);
        Closeables.hiddenString(80251463925760L, labels);
        Closeables.hiddenString(80264348827648L, labels);
        // Only this one key adds a toggle item; every other key adds nothing.
        if (key.equals(Closeables.hiddenString(80298708566016L, labels))) {
            menu.addToggleItem(bottom, Closeables.hiddenString(80333068304384L, labels), Closeables.hiddenString(80401787781120L, labels), false);
        }
    }

    public RemotePlaylistSource(Integer integer, Function0 action, int flags) {
        super(integer, action, flags);
    }
}
