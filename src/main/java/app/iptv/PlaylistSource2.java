/*
 * Reads a channel playlist from the account's address and returns its channels. getChannels looks
 * at the first 1000 characters and the file extension to choose a format, then sends the reader to
 * the matching parser, which feeds one shared ChannelSink and ChannelBuilder that fill the result
 * list. The vodDetected flag, which shouldSkip sets for movie and series entries, makes
 * getChannels store the account attribute "womlv" when no channels survive; getVideos checks both
 * before it loads VOD trees from urlList or the URI. The remaining methods build catch-up URLs
 * from Formatter placeholders and ProviderTypes modes, report archive and concurrency limits, and
 * open readers across optional mirror hosts.
 */
package app.iptv;

import android.net.Uri;
import android.util.JsonReader;

import com.google.android.gms.internal.cast.m5_2;

import app.channels.CategoryManager;
import app.channels.Closeables;
import app.collections.ArrayUtils;
import app.collections.CollectionUtils;
import app.collections.EmptyLists;
import app.collections.ListUtils;
import app.core.SignatureUtils;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.core3.Formatter;
import app.core3.ProviderTypes;
import app.core3.TagParser;
import app.core3.ChannelListParser;
import app.core3.WebTvListParser;
import app.playlist.PlaylistFetcher;
import app.epg.search.EpgSession;
import app.folder.FileLoader;
import app.folder.FolderBuilder;
import app.folder.PageLoader;
import app.folder.PlaylistLoader;
import app.folder.PlaylistReader;
import app.folder.PlaylistSource;
import app.folder.VodNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.http.HttpFetcher;
import app.model2.Channel2;
import app.model2.Show;
import pf.ChannelSink;
import app.playlist.ChannelParser;
import app.playback.BaseProvider;
import app.playback.EventLog;
import kotlin.jvm.internal.Ref.BooleanRef;
import app.refs.CategoryHolder;
import app.serial.StringUtils;
import app.settings.Settings2;
import app.tasks2.Callback;
import app.tasks2.DismissAction;
import app.text.StringChecks;
import app.units.UnitLabels;
import app.util.ObjectUtils;
import app.util2.SessionStore;
import app.xml.XmlReader;

import java.io.BufferedReader;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlaylistSource2 extends BaseProvider {
    /**
     * Always 1 from the constructor; getDefaultCount returns it only for subclasses, so they skip
     * format detection and force type 1.
     */
    public final Integer defaultThreads;
    /**
     * When set, getUri uses this supplier instead of the account URL.
     */
    public final Function0<Uri> uriSupplier;
    /**
     * Used by getMaxConcurrency only when sortOrder is null.
     */
    public final Integer fallbackRank;
    /**
     * Always null from the constructor; getFilters treats null as an empty list.
     */
    public final List<String> baseCategories;
    public List<String> categories;
    /**
     * Comma-separated source URLs for getVideos. When it is non-null, shouldSkip keeps every entry
     * and getVideos parses type 1 with PlaylistReader.
     */
    public String urlList;
    public Integer maxCount;
    /**
     * Starts at -1, which makes isSeekable false until a positive value is stored.
     */
    public long timestamp;
    /**
     * Set by getVideos from the last URL it read; isSearchable and isRemoteSearchable are true
     * only when it is 2.
     */
    public Integer formatType;
    public int currentIndex;
    public boolean autoLoad;
    /**
     * Grows only through updateMaxHours; getRate falls back to 72 while it is null.
     */
    public Double maxHours;
    public Integer sortOrder;
    public String epgSource;
    public String label;
    /**
     * Host part of the last candidate URL that openReader opened without an exception.
     */
    public String host;
    public ProviderTypes defaultMode;
    public String defaultCatchupSource;
    /**
     * Set to true by shouldSkip when it meets a movie or series entry; it is never cleared in this
     * class.
     */
    public boolean vodDetected;

    public PlaylistSource2() {
        // Mask 15 has bits 1 and 8 set, so both rank and the URI supplier end up null.
        this(null, null, 15);
    }

    /**
     * Bits of i clear arguments: bit 1 drops rank and bit 8 drops uriSupplier, and other bits have
     * no effect. For example, mask 9 leaves both null, while mask 0 keeps both.
     */
    public PlaylistSource2(Integer rank, Function0 uriSupplier, int i) {
        Integer maxConcurrency = 1;
        this.fallbackRank = (i & 1) != 0 ? null : rank;
        this.baseCategories = null;
        this.defaultThreads = maxConcurrency;
        this.uriSupplier = (i & 8) != 0 ? null : uriSupplier;
        this.currentIndex = -1;
        this.timestamp = -1L;
    }

    /**
     * Resolves the URI, opens a reader, picks a file type, and parses into channelResults. It then
     * post-processes the list. If the URI, its string or the reader is missing, it returns an
     * empty list, and any exception also ends in an empty list.
     */
    @Override
    public List<Channel2> getChannels() {
        ArrayList result = new ArrayList();
        try {
            Uri uri = getUri();
            if (uri == null) {
                return result;
            }
            String source = uri.toString();
            if (source == null) {
                return result;
            }
            BufferedReader reader = openReader(source);
            if (reader == null) {
                return result;
            }
            reader.mark(1024);
            char[] buffer = new char[1000];
            reader.read(buffer);
            String preview = new String(buffer);
            reader.reset();
            boolean isXmlLike = StringChecks.startsWith(preview, "<?xml", true);
            // Cuts the source at a separator string from Closeables.hiddenString, so that any
            // trailing part is not taken as the extension.
            String extension = StringChecks.substringBefore(source, Closeables.hiddenString(12214886989824L, UnitLabels.labels));

            String s = null;
            if (extension != null) {
                s = StringChecks.substringAfterLastOrSelf('.', extension, extension);
                if (s != null && s.length() != 0) {
                    s = s.toLowerCase(Locale.getDefault());
                }
            }
            int fileType = 1;

            // Guess the playlist format from the extension and the first characters
            if (getDefaultCount() > 0) {
                // Only subclasses get a positive value here, which forces their type and skips all
                // sniffing.
                fileType = getDefaultCount();
            } else if (!StringChecks.startsWith(preview, "#EXTM3U", false) && !ObjectUtils.areEqual(s, "m3u") && !ObjectUtils.areEqual(s, "m3u8")) {
                // JSON that mentions both "provider" and "categories", an "otc" extension, or a
                // JSON file named otc.json selects type 9.
                if ((StringChecks.startsWith(preview, "{", false)
                        && StringChecks.contains(preview, "provider", false)
                        && StringChecks.contains(preview, "categories", false))
                        || ObjectUtils.areEqual(s, "otc")
                        || (ObjectUtils.areEqual(s, "json") && StringChecks.contains(source, "otc.json", false))) {
                    fileType = 9;
                } else if (isXmlLike && StringChecks.contains(preview, "<items>", true) && StringChecks.contains(preview, "<category>", true)) {
                    fileType = 2;
                } else if (isXmlLike && (StringChecks.contains(preview, "<webtvs>", true) && StringChecks.contains(preview, "<webtv ", true))) {
                    fileType = 3;
                } else if (ObjectUtils.areEqual(s, "xspf")
                        || (StringChecks.contains(preview, "<trackList>", false) && StringChecks.contains(preview, "<track>", false))) {
                    fileType = 8;
                } else {
                    // Type 7 requires XML that contains all four of <list>, <item>, <key> and
                    // <value>; the loop stops at the first missing tag.
                    boolean hasAllTags = isXmlLike;
                    if (isXmlLike) {
                        for (String tag : ListUtils.asList(new String[]{"list", "item", "key", "value"})) {
                            if (!StringChecks.contains(preview, "<" + tag + ">", false)) {
                                hasAllTags = false;
                                break;
                            }
                        }
                    }
                    if (hasAllTags) {
                        fileType = 7;
                    } else if (ObjectUtils.areEqual(s, "txt")) {
                        fileType = 4;
                    } else if (ObjectUtils.areEqual(s, "tv")
                            || StringChecks.contains(preview, "#SERVICE ", false)) {
                        fileType = 6;
                    } else {
                        // Anything unrecognised is parsed as M3U. No branch here yields 5, so only
                        // a subclass value could reach the default case.
                        fileType = 1;
                    }
                }
            }

            // The builder reads and writes these attributes together with shouldFilter and
            // categoryHolder. The result setter uses the same categoryHolder, so category state is
            // shared between them.
            HashMap<TagParser.TagKey, String> localAttrs = new HashMap<TagParser.TagKey, String>();
            ArrayList channelResults = new ArrayList();
            BooleanRef shouldFilter = new BooleanRef();
            CategoryHolder categoryHolder = new CategoryHolder();
            ResultSetter resultSetter = new ResultSetter(categoryHolder, 0);
            Function2 channelBuilder = new ChannelBuilder(this, shouldFilter, categoryHolder, localAttrs, channelResults);
            Callback progressCallback = new Callback(2, this);
            SessionStore sessionStore = getSessionStore();
            // Every parser below writes through this one sink, so channels from any format pass
            // through the same builder and callbacks.
            ChannelSink channelSink = new ChannelSink(progressCallback, resultSetter, channelBuilder, sessionStore);

            switch (fileType) {
                // The new TagParser is not kept, so any parsing of the reader must happen inside
                // its constructor.
                case 1 -> new TagParser(reader, channelSink);
                case 2 -> {
                    XmlReader xmlStream = SignatureUtils.createBufferedXmlReader(SignatureUtils.INSTANCE, reader);
                    try {
                        // A parse exception is only logged; channels already passed to the sink
                        // stay in channelResults, and the finally block still closes the stream.
                        ChannelListParser.parseChannels(xmlStream, channelSink);
                    } catch (Exception e) {
                        EventLog.logException(e);
                    } finally {
                        xmlStream.close();
                    }
                }
                case 3 -> {
                    XmlReader xmlStream = SignatureUtils.createBufferedXmlReader(SignatureUtils.INSTANCE, reader);
                    try {
                        WebTvListParser.parseWebTv(xmlStream, channelSink);
                    } catch (Exception e) {
                        EventLog.logException(e);
                    } finally {
                        xmlStream.close();
                    }
                }
                // Plain-text lists. A line is used only if it is non-empty and has a comma; commas
                // split it into fields, and the current group carries over to later lines.
                case 4 -> {
                    EnumMap<TagParser.TagKey, String> metaMap = new EnumMap<TagParser.TagKey, String>(TagParser.TagKey.class);
                    String currentGroup = null;
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        if (line.length() != 0 && StringChecks.containsChar(line, ',')) {
                            List<String> parts = StringChecks.split(line, new char[]{','}, 6);
                            // A single field that starts with $c_start becomes the current group
                            // once the $c_start and $c_end markers are removed.
                            if (parts.size() == 1 && StringChecks.startsWith(parts.get(0), "$c_start", false)) {
                                currentGroup = StringUtils.normalize(StringChecks.replace(StringChecks.replace(parts.get(0), "$c_start", "", false), "$c_end", "", false));
                            } else if (parts.size() != 2 || !ObjectUtils.areEqual(parts.get(1), "#group#")) {
                                int partsSize = parts.size();
                                // A line of two or three fields that starts with "group" sets the
                                // group from the second field.
                                if (2 <= partsSize && partsSize < 4 && ObjectUtils.areEqual(parts.get(0), "group")) {
                                    currentGroup = StringUtils.normalize(parts.get(1));
                                } else if (parts.size() >= 2) {
                                    String tvgId = parts.size() >= 3 ? StringChecks.trim(parts.get(0)).toString() : null;
                                    String name = StringChecks.trim(parts.size() >= 3 ? parts.get(1) : parts.get(0)).toString();
                                    if (name.length() > 0) {
                                        List<String> patternList = MediaConfig.iptvProtocolPrefixes;
                                        // A channel is emitted only when its URL starts with one
                                        // of MediaConfig.iptvProtocolPrefixes. Lines whose URL matches no
                                        // pattern are dropped.
                                        if (patternList == null || !patternList.isEmpty()) {
                                            Iterator<String> iterator = patternList.iterator();
                                            while (iterator.hasNext()) {
                                                // The last field is the URL. The first matching
                                                // prefix emits the channel and breaks, so a line
                                                // produces at most one channel.
                                                if (StringChecks.startsWith((String) ListUtils.last(parts), iterator.next(), false)) {
                                                    // metaMap is reused, so clearing it stops an earlier
                                                    // line's TVG_ID or GROUP from leaking into a line
                                                    // that lacks them.
                                                    metaMap.clear();
                                                    if (tvgId != null) {
                                                        metaMap.put(TagParser.TagKey.TVG_ID, tvgId);
                                                    }
                                                    metaMap.put(TagParser.TagKey.NAME, name);
                                                    if (currentGroup != null) {
                                                        metaMap.put(TagParser.TagKey.GROUP, currentGroup);
                                                    }
                                                    channelBuilder.invoke(metaMap, ListUtils.last(parts));
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A two-field line whose second field is "#group#" sets the group
                                // from its first field.
                                currentGroup = StringUtils.normalize(parts.get(0));
                            }
                        }
                    }
                }
                // Service lists. Only lines starting with "#SERVICE " are read, and they are split
                // on colons.
                case 6 -> {
                    EnumMap<TagParser.TagKey, String> metaMap = new EnumMap<TagParser.TagKey, String>(TagParser.TagKey.class);
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        if (line.length() != 0 && StringChecks.startsWith(line, "#SERVICE ", true)) {
                            List<String> parts = StringChecks.split(line, new char[]{':'}, 6);
                            if (parts.size() >= 2) {
                                String name = (String) ListUtils.last(parts);
                                String url = StringChecks.replace(parts.get(parts.size() - 2), "%3a", ":", true);
                                if (name.length() > 0) {
                                    List<String> patternList = MediaConfig.iptvProtocolPrefixes;
                                    if (patternList == null || !patternList.isEmpty()) {
                                        Iterator<String> iterator = patternList.iterator();
                                        while (iterator.hasNext()) {
                                            if (StringChecks.startsWith(url, iterator.next(), false)) {
                                                metaMap.clear();
                                                metaMap.put(TagParser.TagKey.NAME, name);
                                                channelBuilder.invoke(metaMap, url);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // A key/value XML document is read into a map. This branch adds no channels
                // itself; a non-empty map is handed to a DismissAction after a 500 ms delay.
                case 7 -> {
                    LinkedHashMap fields = new LinkedHashMap();
                    XmlReader xmlStream = SignatureUtils.createBufferedXmlReader(SignatureUtils.INSTANCE, reader);
                    try {
                        ObjectUtils.readInto(xmlStream, fields);
                    } catch (Exception e) {
                        NetworkUtils.reportException(e, null);
                    } finally {
                        xmlStream.close();
                    }
                    Map item = fields.isEmpty() ? null : fields;
                    if (item != null) {
                        NetworkUtils.scheduleDelayed(500L, new DismissAction(this, 10, item));
                    }
                }
                case 8 -> {
                    MediaConfig.parse(reader, channelSink);
                }
                // JSON playlists are read leniently and their object fields pass through a
                // PrefixFilter into a ChannelParser that feeds the sink. Read errors are reported
                // together with the reader's state string, and open or close errors are reported
                // without it.
                case 9 -> {
                    ChannelParser xmlSink = new ChannelParser(channelSink);
                    try (JsonReader jsonReader = JsonReaders.lenientReader(reader)) {
                        try {
                            JsonReaders.readObjectFields(jsonReader, new PrefixFilter(xmlSink, 4, jsonReader));
                        } catch (Exception e) {
                            NetworkUtils.reportException(e, jsonReader.toString());
                        }
                    } catch (Exception e) {
                        NetworkUtils.reportException(e, null);
                    }
                }
                default -> {
                    // unknown format: nothing is parsed
                    new Throwable();
                }
            }
            reader.close();
            // When autoLoad is on and the builder never set shouldFilter, every collected channel
            // is flagged.
            if (autoLoad && !shouldFilter.element) {
                int size = channelResults.size();
                for (int i = 0; i < size; i++) {
                    ((Channel2) channelResults.get(i)).flagged = true;
                }
            }
            // The stored "womlv" attribute keeps getVideos active on later runs when the playlist
            // held VOD entries but no channels.
            if (channelResults.isEmpty() && vodDetected) {
                account.attributes.put("womlv", "1");
            }
            return channelResults;
        } catch (Exception e) {
            if (!(e instanceof ProtocolException)) {
                NetworkUtils.reportException(e, null);
            }
            NetworkUtils.reportException(e, null);
        }
        return new ArrayList();
    }

    @Override
    public List<VodNode> getVideos(VodNode node, CategoryManager.LoadState loadState) {
        try {
            if (!this.vodDetected && !ObjectUtils.areEqual(this.account.attributes.get("womlv"), "1")) {
                return EmptyLists.EMPTY;
            }
            List videos = new ArrayList();
            String urls = this.urlList;
            // Without urlList, the single source is the string form of getUri().
            List<String> urlsList = urls != null ? StringChecks.splitAny(urls, new String[]{","}, 0, 6) : Collections.singletonList(String.valueOf(getUri()));
            Iterator<String> iterator = urlsList.iterator();
            while (iterator.hasNext()) {
                String url = iterator.next();
                BufferedReader reader = HttpFetcher.openReader(url, null, null, 14);
                if (reader != null) {
                    try {
                        reader.mark(1024);
                        char[] buf = new char[1000];
                        reader.read(buf);
                        reader.reset();
                        // Each URL is typed from its own first 1000 characters. Because formatType
                        // is stored on the instance, the last URL decides isSearchable.
                        this.formatType = PlaylistSource.TypeDetector.detectType(url, new String(buf));
                        List loaded;
                        switch (this.formatType) {
                            case 1 -> loaded = this.urlList != null
                                ? new PlaylistReader(reader).parse()
                                : PlaylistLoader.parseGroups(reader);
                            case 2 -> loaded = new FolderBuilder(this.account, loadState).loadFolders(null, reader);
                            case 3 -> {
                                FileLoader fileLoader = new FileLoader();
                                fileLoader.setBaseUrl(url);
                                loaded = fileLoader.load(url, null, loadState);
                            }
                            case 4 -> loaded = new PageLoader().loadPage(url, null, loadState, 0);
                            default -> loaded = EmptyLists.EMPTY;
                        }

                        // The first source is taken as it is. Later sources are merged by
                        // info.key: known keys add their children to the first existing node with
                        // that key, and new keys are appended. For example, A,B followed by B,C
                        // gives A,B,C, with B holding both child lists.
                        if (videos.isEmpty()) {
                            videos.addAll(loaded);
                        } else {
                            List existingKeys = new ArrayList<>(CollectionUtils.collectionSize(videos));
                            Iterator<VodNode> nodeIt = videos.iterator();
                            while (nodeIt.hasNext()) {
                                existingKeys.add(nodeIt.next().info.key);
                            }
                            // The key set is built once before the loop, so two loaded nodes with
                            // the same new key are both appended.
                            Set keySet = ListUtils.toSet(existingKeys);
                            Iterator<VodNode> loadedIt = loaded.iterator();
                            while (loadedIt.hasNext()) {
                                VodNode loadedNode = loadedIt.next();
                                if (keySet.contains(loadedNode.info.key)) {
                                    Iterator<VodNode> videoIt = videos.iterator();
                                    VodNode matchNode = null;
                                    while (videoIt.hasNext()) {
                                        VodNode next = videoIt.next();
                                        if (ObjectUtils.areEqual(next.info.key, loadedNode.info.key)) {
                                            matchNode = next;
                                            break;
                                        }
                                    }
                                    if (matchNode != null) {
                                        CopyOnWriteArrayList<VodNode> children = matchNode.children;
                                        if (children != null) {
                                            children.addAll(loadedNode.children);
                                        }
                                    }
                                } else {
                                    videos.add(loadedNode);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        // On failure the reader is closed with the exception attached before it is
                        // rethrown; on success it is closed normally after the merge.
                        Closeables.closeFinally(reader, e);
                        throw e;
                    }
                    reader.close();
                }
            }
            return videos;
        } catch (Throwable e) {
            // Checked exceptions escape unchanged through sneakyThrow rather than being wrapped.
            throw sneakyThrow(e);
        }
    }

    @Override
    public int getMaxConcurrency() {
        // sortOrder wins, then fallbackRank, then 1. For example, sortOrder null and fallbackRank
        // 4 give 4.
        Integer sort = this.sortOrder;
        if (sort != null) return sort.intValue();
        Integer rank = this.fallbackRank;
        return rank != null ? rank.intValue() : 1;
    }

    @Override
    public final boolean isSeekable() {
        // True only when timestamp is at least 1 and no later than now plus
        // NetworkUtils.lastErrorTime.
        long limit = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
        long stamp = this.timestamp;
        return stamp <= limit && 1 <= stamp;
    }

    public List<String> getHostPrefixes() {
        // Empty in this class, so openReader tries only the original URL; subclasses can return
        // mirror hosts.
        return EmptyLists.EMPTY;
    }

    public int getDefaultCount() {
        // Exact class comparison, so only direct PlaylistSource2 instances return 0 and every
        // subclass returns defaultThreads.
        if (this.getClass().equals(PlaylistSource2.class)) {
            return 0;
        }
        Integer threads = this.defaultThreads;
        return threads != null ? threads.intValue() : 0;
    }

    /**
     * Tries the original URL first, then one mirror per host prefix, and returns the first reader
     * that is not null. If every attempt fails or returns null, the result is null.
     */
    public BufferedReader openReader(String url) {
        List<String> urls = ArrayUtils.toList(url);
        List<String> hosts = getHostPrefixes();
        if (hosts.isEmpty()) {
            hosts = null;
        }
        if (hosts != null) {
            for (String host : hosts) {
                String before = StringChecks.substringBefore(url, "://");
                String after = StringChecks.substringAfterLastOr('/', StringChecks.substringAfter(url, "://"), "");
                if (!StringChecks.contains(host, "://", false)) {
                    host = before + "://" + host + "/" + after;
                } else {
                    host = host + "/" + after;
                }
                urls.add(host);
            }
        }
        BufferedReader reader = null;
        for (String candidate : urls) {
            reader = null;
            try {
                HashMap headers = new HashMap();
                // The account's "ua" attribute is sent as the User-Agent header; a timeout of zero
                // or less is passed as null.
                String ua = this.account.attributes.get("ua");
                if (ua != null) {
                    headers.put("User-Agent", ua);
                }
                int timeoutMs = (int) Settings2.httpTimeout.timeout(true);
                Integer timeout = timeoutMs > 0 ? timeoutMs : null;
                reader = HttpFetcher.openReader(candidate, headers, timeout, 4);
                String hostPart = StringChecks.substringBefore(StringChecks.substringAfter(candidate, "://"), "/");
                // Stored for any candidate that did not throw, even when the fetcher returned
                // null.
                this.host = hostPart;
            } catch (Exception e) {
                reader = null;
            }
            if (reader != null) {
                return reader;
            }
        }
        return reader;
    }

    public Uri getUri() {
        Function0<Uri> supplier = this.uriSupplier;
        if (supplier != null) {
            return supplier.invoke();
        }
        String url = this.account.url;
        if (url == null) {
            return null;
        }
        return Uri.parse(!StringChecks.contains(url, Closeables.hiddenString(11587821764608L, UnitLabels.labels), false) ? "http://" + url : url);
    }

    /**
     * Returns false for entries classified as VOD, which also sets vodDetected, and true for
     * everything else. If the URL is null or urlList is set, the result is always true.
     */
    public boolean shouldSkip(Channel2 channel, Map<TagParser.TagKey, String> attributes) {
        String url = channel.url;
        if (url != null && this.urlList == null) {
            boolean skip;
            // Movie and series paths, a movie or series TYPE attribute, or an extension listed in
            // MediaConfig.VIDEO_EXTENSIONS all mark the channel as VOD.
            if (!StringChecks.contains(url, "/movie/", false) && !StringChecks.contains(url, "/movies/", false) && !StringChecks.contains(url, "/series/", false)) {
                String type = (String) attributes.get(TagParser.TagKey.TYPE);
                if (ObjectUtils.areEqual(type, "movie") || ObjectUtils.areEqual(type, "series") || ObjectUtils.areEqual(type, "series")) {
                    skip = true;
                } else {
                    Set blocked = MediaConfig.VIDEO_EXTENSIONS;
                    String before = StringChecks.substringBefore(url, Closeables.hiddenString(12214886989824L, UnitLabels.labels));
                    String ext = null;
                    if (before != null) {
                        // Finds the extension the same way getChannels does: cut at the separator,
                        // take the text after the last dot, then lowercase it.
                        ext = StringChecks.substringAfterLastOrSelf('.', before, before);
                        if (ext != null && ext.length() != 0) {
                            ext = ext.toLowerCase(Locale.getDefault());
                        }
                    }
                    skip = ListUtils.contains(blocked, ext);
                }
            } else {
                skip = true;
            }
            if (skip) {
                this.vodDetected = true;
                return false;
            }
        }
        return true;
    }

    /**
     * Null in this class; the value goes straight into the ChannelSink built by getChannels.
     */
    public SessionStore getSessionStore() { return null; }

    /**
     * The first argument is in days and the second in seconds, both converted to whole hours;
     * unparsable text counts as 0. For example, "3" and "7200" give max(72, 2) = 72, and maxHours
     * only moves up to that value.
     */
    public final int updateMaxHours(String days, String hours) {
        double current = this.maxHours != null ? this.maxHours.doubleValue() : 0.0;
        int daysAsHours = StringUtils.parseIntOr(0, days) * 24;
        int hoursFromSeconds = StringUtils.parseIntOr(0, hours) / 60 / 60;
        int maxVal = Math.max(daysAsHours, hoursFromSeconds);
        this.maxHours = Math.max(current, maxVal);
        return maxVal;
    }

    @Override
    public final BaseProvider.AccountInfo defaultAccount() {
        // A maxCount of 0 is treated like null, so the account info gets no count.
        Integer count = this.maxCount != null ? this.maxCount.intValue() : 0;
        return new BaseProvider.AccountInfo(count != 0 ? this.maxCount : null, this.label, 5);
    }

    @Override
    public final double getRate() {
        // The "a:d" attribute is in days, so "2" gives 48.0; otherwise maxHours is used, with 72
        // hours when it is unset.
        String dateStr = this.account.attributes.get("a:d");
        if (dateStr != null) {
            double dayOffset = 24;
            String d = this.account.attributes.get("a:d");
            return dayOffset * (d != null ? Double.parseDouble(d) : 0.0);
        }
        return this.maxHours != null ? this.maxHours.doubleValue() : 72.0;
    }

    @Override
    public final boolean hasRate() { return this.autoLoad; }

    @Override
    public final int getSortOrder() { return this.currentIndex; }

    @Override
    public String getTitle(Channel2 channel) {
        // Fetches the channel's playlist data first, then expands placeholders in its URL with a
        // zero start and end time.
        PlaylistFetcher.fetchPlaylist(channel, null, null, 6);
        String url = channel.url;
        Formatter.TimeInfo timeInfo = new Formatter.TimeInfo(account, 0, 0);
        if (url == null) {
            return null;
        }
        return Formatter.Offsets.expandPlaceholders(url, timeInfo, true);
    }

    @Override
    public List<String> getFilters(EpgSession session) {
        // Merges baseCategories and categories without duplicates; because a HashSet is used, the
        // order is not defined.
        Set set = new HashSet();
        List base = this.baseCategories != null ? this.baseCategories : EmptyLists.EMPTY;
        set.addAll(base);
        List extra = this.categories != null ? this.categories : EmptyLists.EMPTY;
        set.addAll(extra);
        return ListUtils.toList(set);
    }

    @Override
    public String getLabel(Channel2 channel, Show show, int flags) {
        // Builds a catch-up URL for a show. The mode comes from the channel's "c" attribute, then
        // the account's "a:t" attribute, then defaultMode; the source comes from "c-s", then
        // defaultCatchupSource.
        PlaylistFetcher.fetchPlaylist(channel, (int) show.startSec, null, 4);
        ProviderTypes mode = ProviderTypes.Lookup.find(channel.getAttribute("c"));
        if (mode == null) {
            String ap = this.account.attributes.get("a:t");
            mode = ProviderTypes.Lookup.find(ap);
            if (mode == null) {
                mode = this.defaultMode;
            }
        }
        String catchup = channel.getAttribute("c-s");
        if (catchup == null) {
            catchup = this.defaultCatchupSource;
        }
        // A catch-up source without a '/' is dropped unless the mode is Append.
        if (catchup != null && !StringChecks.containsChar(catchup, '/') && mode != ProviderTypes.Append) {
            catchup = null;
        }
        String langUrl = channel.url;
        // flags is added to the start time in seconds, and both times are cast to int for
        // TimeInfo.
        long adjustedTime = (long) show.startSec + flags;
        long endTime = show.endSec;
        int timeVal = (int) adjustedTime;
        int endVal = (int) endTime;
        Formatter.TimeInfo timeInfo = new Formatter.TimeInfo(this.account, timeVal, endVal);
        ProviderTypes resolvedMode = mode != null ? mode : ProviderTypes.Default;
        // In Append mode the URL is replaced by m5_2.i(url, catchup); in any other mode a
        // remaining catch-up source replaces the URL.
        if (mode == ProviderTypes.Append) {
            langUrl = m5_2.i(langUrl, catchup);
        } else if (catchup != null) {
            langUrl = catchup;
        }
        // With no mode found anywhere and no catch-up source, Default becomes Shift. For example,
        // null, null and null give Shift.
        if (resolvedMode == ProviderTypes.Default && catchup == null) {
            resolvedMode = ProviderTypes.Shift;
        }
        String formatted = null;
        if (langUrl != null) {
            formatted = Formatter.Offsets.expandPlaceholders(langUrl, timeInfo, true);
        }
        if (formatted == null) {
            return null;
        }
        String mappedUrl = formatted;
        // Every mode except Append rewrites the expanded URL through its own apply. Placeholders
        // are expanded again at the end, so a rewrite can add new ones.
        switch (resolvedMode) {
            case Append:
                break;
            default: {
                String appliedUrl = resolvedMode.apply(mappedUrl, new ProviderTypes.Params(catchup, this.account, timeVal));
                formatted = appliedUrl;
                break;
            }
        }
        if (formatted == null) {
            return null;
        }
        String finalUrl = formatted;
        return Formatter.Offsets.expandPlaceholders(finalUrl, timeInfo, true);
    }

    @Override
    public boolean isSearchable() {
        // Only true after getVideos has detected type 2 for its last URL.
        Integer ft = this.formatType;
        return ft != null && ft.intValue() == 2;
    }

    @Override
    public boolean isRemoteSearchable() {
        Integer ft = this.formatType;
        return ft != null && ft.intValue() == 2;
    }

    @Override
    public final boolean isPlayable() { return false; }

    @Override
    public String getDescription(VodNode node) {
        // Fetches the node's playlist data before returning its label.
        PlaylistFetcher.fetchPlaylist(null, null, node, 3);
        return node.label;
    }

    @Override
    public boolean hasAuthData() {
        // True when a supplier or the account URL yields a URI.
        return getUri() != null;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
