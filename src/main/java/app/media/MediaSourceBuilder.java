/*
 * Turns a playback URL for a channel or VOD item into an ExoPlayer media source, choosing the
 * stream type, the request headers and the DRM setup from the caller's arguments, the item's
 * attributes and the owning playlist session. buildMediaSource gathers headers in a fixed order:
 * the account's "http" map, then the referer, then the item's own headers, then a Basic
 * Authorization header from the URI's user info. It then builds a DRM session manager and derives
 * a key id, and passes both to the branch that builds the source for the resolved stream type.
 * That manager answers licenses either from a license server or locally from key material stored
 * on the item. parseHttpHeaders is shared by the media request path and the license request path.
 * Each call also makes sure the process-wide default CookieHandler is the lazily built one held
 * here.
 */
package app.media;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.util.JsonReader;
import android.util.JsonToken;

import app.tasks2.ActionRunnable2;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.gms.internal.play_billing.z5_2;

import d5.k0_2;

import app.iptv.JsonKeyHandler;

import f7.z_2;

import java.io.EOFException;
import java.io.IOException;
import java.net.CookieHandler;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import app.actions.SettingsSupplier2;
import app.actions.DefaultsProvider;

import app.settings.Settings2;

import app.playback.BasePlayer;
import app.playback.BaseProvider;
import app.playback.PlaylistStore;
import app.model2.Channel2;
import app.folder.VodNode;
import app.streams.SourceFormat;
import app.streams.UserAgentResolver;
import app.playlist.StreamTypeResolver;
import app.core2.JsonReaders;
import app.core2.LockedCache;
import app.core2.NetworkUtils;
import app.core.UuidUtils;
import app.text.StringBuilders;

public final class MediaSourceBuilder {

    /** The HTTP source builder of the newest media source factory; null until one is built. */
    public static f7.HttpSource.Builder current;
    public static double cachedRatio;

    public static Integer cachedCode;

    public static String cachedLabel;

    /**
     * Built lazily from SettingsCallContext(0) on first getValue, so the handler is created only
     * once buildMediaSource needs it; after that the same instance is compared against, and
     * installed as, the JVM-wide default cookie handler.
     */
    public static final app.lang.Lazy COOKIE_HANDLER;

    public static final app.lang.Lazy DEFAULTS;

    static {
        COOKIE_HANDLER = new app.lang.Lazy<>(new SettingsCallContext(0));
        DEFAULTS = new app.lang.Lazy<>(new DefaultsProvider(24));
    }

    /**
     * Wraps an i5.t_2 so it can be handed to i5.b_2 as the callback for the remote-license path;
     * both interface methods pass their UUID and request through unchanged and return the
     * callback's bytes.
     */
    public static final class MediaDrmCallbackAdapter implements i5.w_2 {

        public final i5.t_2 callback;

        public MediaDrmCallbackAdapter(i5.t_2 callback) {
            this.callback = callback;
        }

        /**
         * Forwards to the wrapped callback's a with the same arguments; the
         * NetworkUtils.LOG_HOLDER read has no effect on the result.
         */
        @Override
        public final byte[] a(UUID uuid, i5.p_2.b_2 request) {
            app.lang.Lazy logHolder = NetworkUtils.LOG_HOLDER;
            return this.callback.a(uuid, request);
        }

        @Override
        public final byte[] b(UUID uuid, i5.p_2.a_2 request) {
            app.lang.Lazy logHolder = NetworkUtils.LOG_HOLDER;
            return this.callback.b(uuid, request);
        }
    }

    /**
     * Bits of mask drop arguments before any other work: 8 clears channel, 16 clears userAgent, 32
     * clears referer, 64 clears vodNode and 128 clears player, so mask 24 builds as if neither
     * channel nor user agent had been given. Any Throwable thrown while building, checked or not,
     * leaves unchanged through sneakyThrow. sourceType must not be null, because equals is called
     * on it directly.
     */
    public static i6.a_2 buildMediaSource(
        Context context,
        String url,
        String sourceType,
        Channel2 channel,
        String userAgent,
        String referer,
        VodNode vodNode,
        BasePlayer player,
        int mask) {
        try {
            if ((mask & 8) != 0) {
                channel = null;
            }
            String userAgentOverride = (mask & 16) != 0 ? null : userAgent;
            String refererOverride;
            if ((mask & 32) != 0) {
                refererOverride = null;
            } else {
                refererOverride = referer;
            }
            if ((mask & 64) != 0) {
                vodNode = null;
            }
            if ((mask & 128) != 0) {
                player = null;
            }
            app.lang.Lazy logHolder = NetworkUtils.LOG_HOLDER;
            // A null url is parsed as an empty string rather than failing here, so later header
            // and type lookups still run against a non-null Uri.
            Uri parse = Uri.parse(url == null ? "" : url);
            // The lazy handler is installed only when b4.b_2.e reports false for the current
            // default and it; any exception while reading or setting the default is swallowed, so
            // cookie setup never stops a source from being built.
            try {
                CookieHandler handler = CookieHandler.getDefault();
                app.lang.Lazy cookieHandler = COOKIE_HANDLER;
                if (!b4.b_2.e(handler, cookieHandler.getValue())) {
                    CookieHandler.setDefault((CookieHandler) cookieHandler.getValue());
                }
            } catch (Exception ignored) {
                app.lang.Lazy cookieLog = NetworkUtils.LOG_HOLDER;
            }
            // The session is looked up from the channel first and from the VOD node only when the
            // channel gives none; with both null, session stays null and every session-based
            // default below is skipped.
            BaseProvider session = PlaylistStore.getSession(channel);
            if (session == null) {
                session = PlaylistStore.getSession(vodNode);
            }
            SourceFormat sourceFormat = new SourceFormat(sourceType);
            // The literal "?" means no explicit format was given; then, or when the SourceFormat
            // has a null format, the type comes from StreamTypeResolver using the URI, session,
            // channel and VOD node.
            if (sourceType.equals("?")) {
                sourceFormat = null;
            }
            String streamType;
            if (sourceFormat != null) {
                streamType = sourceFormat.format;
            } else {
                streamType = null;
            }
            if (streamType == null) {
                streamType = StreamTypeResolver.resolveStreamType(parse, session, channel, vodNode);
            }
            // The header map is filled in a set order, and because each step uses put, a later
            // source replaces an earlier value with the same name: account "http" attributes
            // first, then Referer, then the item's own headers, and finally Authorization from the
            // URI's user info.
            HashMap hashMap = new HashMap<>();
            app.lang.Lazy successLogHolder = JsonReaders.SUCCESS_LOG_HOLDER;
            String httpAttribute;
            if (session != null) {
                PlaylistStore.PlaylistEntry playlistEntry = session.account;
                if (playlistEntry == null) {
                    playlistEntry = null;
                }
                if (playlistEntry != null) {
                    LockedCache<String, String> lockedCache = playlistEntry.attributes;
                    if (lockedCache != null) {
                        httpAttribute = lockedCache.get("http");
                    } else {
                        httpAttribute = null;
                    }
                } else {
                    httpAttribute = null;
                }
            } else {
                httpAttribute = null;
            }
            // A missing session, account or attribute cache leaves httpAttribute null, and that
            // null is passed to parseStringMapSafe as is.
            hashMap.putAll(JsonReaders.parseStringMapSafe(httpAttribute));
            String effectiveReferer;
            // An explicit referer always wins over the session's referer for the channel; with no
            // session and no explicit referer, no Referer header is added here.
            if (refererOverride == null) {
                if (session != null) {
                    effectiveReferer = session.getReferer(channel);
                } else {
                    effectiveReferer = null;
                }
            } else {
                effectiveReferer = refererOverride;
            }
            if (effectiveReferer != null) {
                hashMap.put("Referer", effectiveReferer);
            }
            // Running after Referer is set lets an item's own header list replace the Referer
            // value before the user agent is resolved from the same map.
            parseHttpHeaders(channel, vodNode, hashMap);
            // The resolver sees the finished header map, the session and the channel, plus the
            // library's default agent string as the last fallback; its result is reused for RTSP
            // and for the license request path.
            String resolveUserAgent =
                UserAgentResolver.resolveUserAgent(
                    session, userAgentOverride, hashMap, channel, "ExoPlayerLib/2.15.1");
            // The user info is run through ba.v_2.Q, then URL-decoded as UTF-8, re-encoded with
            // db.a_2.b and Base64-encoded with NO_WRAP, so the Authorization value is one line; a
            // null result from ba.v_2.Q adds no header.
            String userInfo = parse.getUserInfo();
            if (userInfo != null) {
                String credentials = ba.v_2.Q(userInfo);
                if (credentials != null) {
                    String decoded = URLDecoder.decode(credentials, "UTF-8");
                    Charset charset = db.a_2.b;
                    byte[] encoded = Base64.encode(decoded.getBytes(charset), Base64.NO_WRAP);
                    hashMap.put("Authorization", "Basic ".concat(new String(encoded, charset)));
                }
            }
            // The HTTP data source factory is only built when a branch calls getValue, from the
            // context, the resolved user agent and the header map gathered above; the RTSP branch
            // never builds it.
            app.lang.Lazy httpFactoryLazy = new app.lang.Lazy<>(new ActionRunnable2(context, resolveUserAgent, hashMap, 8));
            // The second lazy factory, from SettingsSupplier2(26), serves the last listed branch
            // and the "udp" branch; neither of those branches sends the gathered headers through
            // the HTTP factory.
            app.lang.Lazy defaultFactoryLazy = new app.lang.Lazy<>(new SettingsSupplier2(26));
            // Maps the transport-stream extractor setting to flags: "compat" gives 0, "max" gives
            // 9 and any other value gives 1; the same flags go to the HLS extractor factory and to
            // the m5.f_2 extractors factory.
            String extractorMode = Settings2.tsExtractorMode.getString(true);
            int extractorFlags;
            if (b4.b_2.e(extractorMode, "compat")) {
                extractorFlags = 0;
            } else if (b4.b_2.e(extractorMode, "max")) {
                extractorFlags = 9;
            } else {
                extractorFlags = 1;
            }
            // Each of the three DRM attributes is read from the channel first and from the VOD
            // node only when the channel has none; these three values alone decide whether DRM is
            // set up and which path it takes.
            String drmScheme;
            if (channel == null || (drmScheme = channel.getAttribute("")) == null) {
                if (vodNode != null) {
                    drmScheme = vodNode.getAttribute("");
                } else {
                    drmScheme = null;
                }
            }
            String drmKey;
            if (channel == null || (drmKey = channel.getAttribute("")) == null) {
                if (vodNode != null) {
                    drmKey = vodNode.getAttribute("");
                } else {
                    drmKey = null;
                }
            }
            String licenseUrl;
            if (channel == null || (licenseUrl = channel.getAttribute("")) == null) {
                if (vodNode != null) {
                    licenseUrl = vodNode.getAttribute("");
                } else {
                    licenseUrl = null;
                }
            }
            i5.h_2 drmSessionManager;
            // With no scheme, key or license URL, the default i5.h_2.a manager is used and none of
            // the license setup below runs.
            if (drmScheme == null && drmKey == null && licenseUrl == null) {
                drmSessionManager = i5.h_2.a;
            } else {
                // A null scheme picks d5.g_2.d; a scheme passing db.l_2.c0 for "widevine",
                // "clearkey" or "playready" picks d, c or e in that order of tests; any other
                // scheme picks d when there is a license URL or no key, and c otherwise.
                UUID uuid;
                if (drmScheme == null) {
                    uuid = d5.g_2.d;
                } else if (db.l_2.c0(drmScheme, "widevine", false)) {
                    uuid = d5.g_2.d;
                } else if (db.l_2.c0(drmScheme, "clearkey", false)) {
                    uuid = d5.g_2.c;
                } else if (db.l_2.c0(drmScheme, "playready", false)) {
                    uuid = d5.g_2.e;
                } else if (licenseUrl != null || drmKey == null) {
                    uuid = d5.g_2.d;
                } else {
                    uuid = d5.g_2.c;
                }
                // Without a license URL the key is answered locally as a ClearKey license.
                byte[] bytes;
                // Local license bytes are made only when there is a key and no license URL; in
                // every other case bytes stays null and the remote callback path below is taken.
                if (licenseUrl == null && drmKey != null) {
                    boolean rawJson = false;
                    // When the brace tests on both ends pass and every marker passes db.l_2.c0,
                    // the key text is taken as a finished license and used byte for byte.
                    if (db.l_2.B0(drmKey, '{') && db.l_2.f0(drmKey, '}')) {
                        List markers = Arrays.asList(new String[]{"", "", ""});
                        rawJson = true;
                        for (Object marker : markers) {
                            if (!db.l_2.c0(drmKey, (String) marker, false)) {
                                rawJson = false;
                                break;
                            }
                        }
                    }
                    if (rawJson) {
                        bytes = drmKey.getBytes(db.a_2.b);
                    } else if (!db.l_2.d0(drmKey, ':')) {
                        bytes = drmKey.getBytes(db.a_2.b);
                    } else {
                        // LinkedHashMap keeps the pairs in the order they were read, so the
                        // license lists its keys in input order.
                        LinkedHashMap keyMap = new LinkedHashMap<>();
                        if (db.l_2.B0(drmKey, '{')) {
                            app.lang.Lazy readerLogHolder = JsonReaders.SUCCESS_LOG_HOLDER;
                            JsonReader reader = JsonReaders.lenientStringReader(drmKey);
                            try {
                                // An empty reader on peek leaves the map empty, and a top-level
                                // value that is not an object is skipped, so both cases produce a
                                // license with no keys instead of an error.
                                readKeys: {
                                    JsonToken token;
                                    try {
                                        token = reader.peek();
                                    } catch (EOFException eof) {
                                        app.lang.Lazy eofLog = NetworkUtils.LOG_HOLDER;
                                        break readKeys;
                                    }
                                    if (token != JsonToken.BEGIN_OBJECT) {
                                        app.lang.Lazy tokenLog = NetworkUtils.LOG_HOLDER;
                                        reader.skipValue();
                                    } else {
                                        reader.beginObject();
                                        while (reader.hasNext()) {
                                            String name = reader.nextName();
                                            // JSON null values are consumed and dropped so they
                                            // never reach the key map; a nested object or array
                                            // makes nextString throw, and that error leaves the
                                            // method.
                                            if (reader.peek() == JsonToken.NULL) {
                                                reader.nextNull();
                                                continue;
                                            }
                                            keyMap.put(name, reader.nextString());
                                            kotlin.Unit unit = kotlin.Unit.INSTANCE;
                                        }
                                        reader.endObject();
                                    }
                                }
                                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                            } catch (Throwable failure) {
                                try {
                                    throw failure;
                                } finally {
                                    jf.a_2.f(reader, failure);
                                }
                            }
                            reader.close();
                        } else {
                            // Text that passes the ':' test but does not open with '{' gives
                            // exactly one pair, split around ':' by db.l_2.H0 and db.l_2.D0.
                            keyMap.put(db.l_2.H0(drmKey, ':'), db.l_2.D0(':', drmKey, drmKey));
                        }
                        // Hex key id / key pairs become a ClearKey license JSON.
                        StringBuilder builder = new StringBuilder("{\"keys\":[");
                        // Key and value are each cut into two-character chunks and every chunk is
                        // parsed as base-16 into one byte, for example "0a1b" becomes "0a" and
                        // "1b", that is 10 and 27; an odd length leaves a one-character last
                        // chunk, so "abc" gives 0xab and 0x0c.
                        int size = keyMap.size();
                        ArrayList entries = new ArrayList<>(size);
                        for (Map.Entry entry : (Set<Map.Entry>) keyMap.entrySet()) {
                            CharSequence key = (CharSequence) entry.getKey();
                            ba.k_2.f(2, 2);
                            int length = key.length();
                            int pairCount = length / 2;
                            int remainder = length % 2 == 0 ? 0 : 1;
                            ArrayList chunks = new ArrayList<>(pairCount + remainder);
                            int next;
                            // Each pass takes characters start to start+2, or up to the end when
                            // fewer remain; the start >= 0 test also stops the loop if the index
                            // ever overflows.
                            for (int start = 0; start >= 0 && start < length; start = next) {
                                int end = start + 2;
                                if (end >= 0 && end <= length) {
                                    next = end;
                                } else {
                                    next = end;
                                    end = length;
                                }
                                chunks.add(key.subSequence(start, end).toString());
                            }
                            int capacity = ia.k_2.H(chunks);
                            ArrayList keyBytes = new ArrayList<>(capacity);
                            int chunkCount = chunks.size();
                            int index = 0;
                            while (index < chunkCount) {
                                Object chunk = chunks.get(index);
                                index++;
                                String hex = (String) chunk;
                                ba.k_2.e(16);
                                // A chunk that is not valid hex makes parseInt throw
                                // NumberFormatException, which leaves buildMediaSource; the
                                // narrowing cast maps "ff" (255) to byte -1.
                                keyBytes.add(Byte.valueOf((byte) Integer.parseInt(hex, 16)));
                            }
                            // Flag 11 is URL_SAFE | NO_WRAP | NO_PADDING (8 + 2 + 1), which gives
                            // unpadded base64url text with no line breaks.
                            String keyIdBase64 = Base64.encodeToString(ia.q_2.n0(keyBytes), 11);
                            CharSequence value = (CharSequence) entry.getValue();
                            ba.k_2.f(2, 2);
                            int valueLength = value.length();
                            int valuePairs = valueLength / 2;
                            int valueRemainder = valueLength % 2 == 0 ? 0 : 1;
                            ArrayList valueChunks = new ArrayList<>(valuePairs + valueRemainder);
                            int valueNext;
                            // The value is chunked and parsed exactly like the key above, with the
                            // same one-character last chunk on odd lengths.
                            for (int valueStart = 0; valueStart >= 0 && valueStart < valueLength; valueStart = valueNext) {
                                int valueEnd = valueStart + 2;
                                if (valueEnd >= 0 && valueEnd <= valueLength) {
                                    valueNext = valueEnd;
                                } else {
                                    valueNext = valueEnd;
                                    valueEnd = valueLength;
                                }
                                valueChunks.add(value.subSequence(valueStart, valueEnd).toString());
                            }
                            int valueCapacity = ia.k_2.H(valueChunks);
                            ArrayList valueBytes = new ArrayList<>(valueCapacity);
                            int valueChunkCount = valueChunks.size();
                            int valueIndex = 0;
                            while (valueIndex < valueChunkCount) {
                                Object valueChunk = valueChunks.get(valueIndex);
                                valueIndex++;
                                String valueHex = (String) valueChunk;
                                ba.k_2.e(16);
                                valueBytes.add(Byte.valueOf((byte) Integer.parseInt(valueHex, 16)));
                            }
                            // Each key becomes one JSON object text, built from its base64url
                            // value and key id plus the fixed fragments and the closing "\"}".
                            entries.add(android.support.v4.media.a_2.k("",
                                Base64.encodeToString(ia.q_2.n0(valueBytes), 11), "", keyIdBase64, "\"}"));
                        }
                        // The entry texts are joined with "," by ia.q_2.a0, placed between the
                        // keys-array opening and the temporary-type ending, and encoded with
                        // db.a_2.b to become the local license.
                        bytes = StringBuilders.appendBoth(builder, ia.q_2.a0(entries, ",", null, null, null, 62),
                            "],\"type\":\"temporary\"}").getBytes(db.a_2.b);
                    }
                } else {
                    bytes = null;
                }
                // This path is taken when there is a license URL, or when DRM was requested but no
                // key is present; the callback then fetches licenses over HTTP.
                if (bytes == null) {
                    // Without a license URL, requests go to the fixed local address written here,
                    // so the manager can still be built.
                    String licenseServer = licenseUrl == null ? "http://localhost/" : licenseUrl;
                    HashMap licenseHeaders = new HashMap<>();
                    // Only the explicit referer argument is used for licenses; the session's
                    // referer, which the media requests may carry, is not added here.
                    if (refererOverride != null) {
                        licenseHeaders.put("Referer", refererOverride);
                    }
                    parseHttpHeaders(channel, vodNode, licenseHeaders);
                    // Headers may follow the license URL after '|' as name=value parts.
                    if (db.l_2.d0(licenseServer, '|')) {
                        String options = db.l_2.D0('|', licenseServer, licenseServer);
                        licenseServer = db.l_2.H0(licenseServer, '|');
                        java.util.List parts = db.l_2.A0(options, new char[]{'&'});
                        Iterator iterator = parts.iterator();
                        while (iterator.hasNext()) {
                            String part = (String) iterator.next();
                            // Parts that fail the "=" test are dropped; a later part with the same
                            // name replaces the earlier one, and also replaces any value from the
                            // item's header list.
                            if (db.l_2.c0(part, "=", false)) {
                                licenseHeaders.put(db.l_2.H0(part, '='), db.l_2.D0('=', part, part));
                            }
                        }
                    }
                    app.lang.Lazy licenseLog = NetworkUtils.LOG_HOLDER;
                    // The HTTP factory is shared with the callback, so setting its field c further
                    // down still applies to license requests made later through drmCallback.
                    f7.r_2.a_2 httpFactory = new f7.r_2.a_2();
                    i5.t_2 drmCallback = new i5.t_2(licenseServer, httpFactory);
                    // Each header is put into the callback's property map while holding that map's
                    // lock; the getClass calls throw NullPointerException on a null name or value
                    // before any put.
                    for (Map.Entry entry : (Set<Map.Entry>) licenseHeaders.entrySet()) {
                        String key = (String) entry.getKey();
                        String value = (String) entry.getValue();
                        key.getClass();
                        value.getClass();
                        HashMap properties = drmCallback.c;
                        synchronized (properties) {
                            drmCallback.c.put(key, value);
                        }
                    }
                    // Scans the license headers for the first entry whose name passes db.k_2.X
                    // against "User-Agent"; when none is found, or its value is null, the agent
                    // resolved for media requests is used.
                    Iterator entryIterator = licenseHeaders.entrySet().iterator();
                    Object found;
                    do {
                        if (!entryIterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = entryIterator.next();
                    } while (!db.k_2.X((String) ((Map.Entry) found).getKey(), "User-Agent"));
                    Map.Entry userAgentEntry = (Map.Entry) found;
                    String agent;
                    if (userAgentEntry == null || (agent = (String) userAgentEntry.getValue()) == null) {
                        agent = resolveUserAgent;
                    }
                    httpFactory.c = agent;
                    MediaDrmCallbackAdapter callbackAdapter = new MediaDrmCallbackAdapter(drmCallback);
                    HashMap drmProperties = new HashMap<>();
                    UUID defaultUuid = d5.g_2.a;
                    f7.s_2 policy = new f7.s_2();
                    int[] types = new int[0];
                    uuid.getClass();
                    // The remote manager gets the chosen UUID, the adapter around the HTTP
                    // callback, an empty property map, no extra track types and false for both
                    // boolean options.
                    drmSessionManager = new i5.b_2(uuid, callbackAdapter, drmProperties, false, types, false, policy);
                } else {
                    HashMap drmProperties = new HashMap<>();
                    UUID defaultUuid = d5.g_2.a;
                    f7.s_2 policy = new f7.s_2();
                    int[] types = new int[0];
                    uuid.getClass();
                    i5.v_2 localCallback = new i5.v_2(bytes);
                    // The local manager answers every license request with the prepared bytes
                    // through i5.v_2, and is built with true for both boolean options, unlike the
                    // remote manager.
                    drmSessionManager = new i5.b_2(uuid, localCallback, drmProperties, true, types, true, policy);
                }
            }
            // The player's format name is reset before the branch is chosen; some branches then
            // overwrite it, while the "ss", RTSP and "udp" branches leave it as set here.
            if (player != null) {
                player.formatName = "unknown";
            }
            String keyData;
            // Two attribute names are tried, each channel first and then VOD node: the first name
            // on both, then the second name on both, and the first non-null value wins.
            if (channel == null || (keyData = channel.getAttribute("")) == null) {
                if (vodNode != null) {
                    keyData = vodNode.getAttribute("");
                } else {
                    keyData = null;
                }
                if (keyData == null) {
                    if (channel != null) {
                        keyData = channel.getAttribute("");
                    } else {
                        keyData = null;
                    }
                    if (keyData == null) {
                        if (vodNode != null) {
                            keyData = vodNode.getAttribute("");
                        } else {
                            keyData = null;
                        }
                    }
                }
            }
            // Key id used by the ClearKey-aware factories and parsers below.
            String keyId = null;
            // The key id stays null unless one of the three forms below yields it; the HLS, DASH
            // and Smooth Streaming branches all receive it, null or not.
            if (keyData != null) {
                boolean jsonKeys = false;
                if (db.l_2.B0(keyData, '{') && db.l_2.f0(keyData, '}')) {
                    List markers = Arrays.asList(new String[]{"", "", ""});
                    jsonKeys = true;
                    for (Object marker : markers) {
                        if (!db.l_2.c0(keyData, (String) marker, false)) {
                            jsonKeys = false;
                            break;
                        }
                    }
                }
                if (jsonKeys) {
                    app.lang.Lazy parseLog = NetworkUtils.LOG_HOLDER;
                    ArrayList keyIds = new ArrayList<>();
                    app.lang.Lazy readerLogHolder = JsonReaders.SUCCESS_LOG_HOLDER;
                    JsonReader reader = JsonReaders.lenientStringReader(keyData);
                    try {
                        JsonReaders.readObjectFields(reader, new JsonKeyHandler(reader, keyIds, 2));
                        kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    } catch (Throwable failure) {
                        try {
                            throw failure;
                        } finally {
                            jf.a_2.f(reader, failure);
                        }
                    }
                    reader.close();
                    // The id is used only when the JSON names exactly one key id; zero or several
                    // leave keyId null.
                    if (keyIds.size() == 1) {
                        // Turns base64url into standard base64 ('-' to '+', '_' to '/') before
                        // decoding with flag 0, which is DEFAULT.
                        String base64 = ((String) ia.q_2.U(keyIds)).replace('-', '+').replace('_', '/');
                        StringBuilder hex = new StringBuilder(128);
                        boolean decoded = true;
                        try {
                            // Each decoded byte is formatted into the hex buffer; a decode error
                            // is caught, and leaves keyId null instead of ending the build.
                            byte[] raw = Base64.decode(base64, 0);
                            int rawLength = raw.length;
                            for (int i = 0; i < rawLength; i++) {
                                hex.append(String.format("",
                                    Arrays.copyOf(new Object[]{Byte.valueOf(raw[i])}, 1)));
                            }
                        } catch (Exception decodeError) {
                            app.lang.Lazy decodeLog = NetworkUtils.LOG_HOLDER;
                            decoded = false;
                        }
                        if (decoded) {
                            keyId = UuidUtils.toUuid(hex.toString());
                            app.lang.Lazy keyLog = NetworkUtils.LOG_HOLDER;
                        }
                    }
                } else if (db.l_2.d0(keyData, ':')) {
                    // For the pair form, the text before ':' goes through db.m_2.R0 with 32 before
                    // being shaped into a UUID string.
                    app.lang.Lazy parseLog = NetworkUtils.LOG_HOLDER;
                    keyId = UuidUtils.toUuid(db.m_2.R0(32, db.l_2.H0(keyData, ':')));
                } else {
                    // Other text is decoded only when it is 20 to 30 characters long and made only
                    // of ASCII letters and digits; for example, a 32-character hex string fails
                    // the length test and leaves keyId null.
                    int length = keyData.length();
                    boolean alphanumeric = 20 <= length && length < 31;
                    if (alphanumeric) {
                        for (int i = 0; i < keyData.length(); i++) {
                            char charAt = keyData.charAt(i);
                            // '[' is the character after 'Z', '{' the one after 'z' and ':' the
                            // one after '9', so a character fails only when it lies outside all
                            // three ranges.
                            if (('A' > charAt || charAt >= '[') && ('a' > charAt || charAt >= '{')
                                    && ('0' > charAt || charAt >= ':')) {
                                alphanumeric = false;
                                break;
                            }
                        }
                    }
                    if (alphanumeric) {
                        app.lang.Lazy parseLog = NetworkUtils.LOG_HOLDER;
                        StringBuilder hex = new StringBuilder(128);
                        // Unlike the JSON form, a Base64 decode error here is not caught; it
                        // leaves the method through sneakyThrow.
                        byte[] raw = Base64.decode(keyData, 0);
                        int rawLength = raw.length;
                        for (int i = 0; i < rawLength; i++) {
                            hex.append(String.format("",
                                Arrays.copyOf(new Object[]{Byte.valueOf(raw[i])}, 1)));
                        }
                        keyId = UuidUtils.toUuid(hex.toString());
                        app.lang.Lazy keyLog = NetworkUtils.LOG_HOLDER;
                    } else {
                        app.lang.Lazy skipLog = NetworkUtils.LOG_HOLDER;
                    }
                }
            }
            // Exactly one branch assigns mediaSource, or the method throws; the first matching
            // streamType test wins.
            i6.a_2 mediaSource;
            if (streamType.equals("")) {
                // This branch builds an HlsMediaSource, inlining the factory steps from the stream
                // keys through to the playlist tracker.
                if (player != null) {
                    player.formatName = "";
                }
                // The HLS extractor factory takes the flags derived from the transport-stream
                // setting above.
                n6.d_2 extractorFactory = new n6.d_2(extractorFlags);
                String hlsScheme;
                if (channel == null || (hlsScheme = channel.getAttribute("")) == null) {
                    if (vodNode != null) {
                        hlsScheme = vodNode.getAttribute("");
                    } else {
                        hlsScheme = null;
                    }
                }
                String hlsKey;
                if (channel == null || (hlsKey = channel.getAttribute("")) == null) {
                    if (vodNode != null) {
                        hlsKey = vodNode.getAttribute("");
                    } else {
                        hlsKey = null;
                    }
                }
                String hlsLicense;
                if (channel == null || (hlsLicense = channel.getAttribute("")) == null) {
                    if (vodNode != null) {
                        hlsLicense = vodNode.getAttribute("");
                    } else {
                        hlsLicense = null;
                    }
                }
                f7.i.a_2 dataSourceFactory;
                // Media requests are wrapped with SampleAesDataSourceFactory only when a key id
                // exists and the scheme passes the "clearkey" test, or when a key is present
                // without a license URL; otherwise the plain HTTP factory is used.
                if ((hlsScheme != null && db.l_2.c0(hlsScheme, "clearkey", false) || hlsLicense == null && hlsKey != null)
                        && keyId != null) {
                    f7.q_2 value = (f7.q_2) httpFactoryLazy.getValue();
                    dataSourceFactory = new SampleAesDataSourceFactory(value, keyId);
                } else {
                    dataSourceFactory = (f7.q_2) httpFactoryLazy.getValue();
                }
                // DispatchingCallback(11, drmSessionManager) supplies the DRM manager for the
                // item, so the manager built above reaches the HLS source through factory.f.
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
                factory.f = new app.tasks.DispatchingCallback(11, drmSessionManager);
                factory.b = extractorFactory;
                k0_2 mediaItem = k0_2.b(parse);
                n6.c_2 hlsDataSourceFactory = factory.a;
                mediaItem.b.getClass();
                o6.a_2 playlistParserFactory = factory.c;
                o6.h_2 parserFactory = playlistParserFactory;
                k0_2.f_2 properties = mediaItem.b;
                List<h6.c_2> itemKeys = properties.c;
                List<h6.c_2> originalKeys = properties.c;
                List<h6.c_2> streamKeys;
                // Stream keys on the media item take precedence over the factory's; when any are
                // in effect, the playlist parser factory is wrapped in o6.c_2 with them.
                if (itemKeys.isEmpty()) {
                    streamKeys = factory.i;
                } else {
                    streamKeys = originalKeys;
                }
                if (!streamKeys.isEmpty()) {
                    parserFactory = new o6.c_2(playlistParserFactory, streamKeys);
                }
                // When the keys came from the factory, the item is rebuilt carrying them, so the
                // item and the parser agree.
                if (originalKeys.isEmpty() && !streamKeys.isEmpty()) {
                    k0_2.b_2 itemBuilder = mediaItem.a();
                    itemBuilder.b(streamKeys);
                    mediaItem = itemBuilder.a();
                }
                n6.h_2 extractors = factory.b;
                ba.v_2 loaderFactory = factory.e;
                // Asks the dispatching callback for the manager for this item; this must run after
                // the item is rebuilt so it sees the final item.
                i5.h_2 hlsDrm = factory.f.c(mediaItem);
                f7.s_2 loadErrorPolicy = factory.g;
                factory.d.getClass();
                o6.b_2 playlistTracker = new o6.b_2(hlsDataSourceFactory, loadErrorPolicy, parserFactory);
                long offsetMs = factory.j;
                int metadataType = factory.h;
                mediaSource = new HlsMediaSource(mediaItem, hlsDataSourceFactory, extractors, loaderFactory, hlsDrm,
                    loadErrorPolicy, playlistTracker, offsetMs, metadataType);
            } else if (streamType.equals("")) {
                // This branch builds a progressive i6.y_2 source that reads through the HTTP
                // factory with m5.f_2 extractors.
                if (player != null) {
                    player.formatName = "";
                }
                m5.f_2 extractorsFactory = new m5.f_2();
                // Field e is set only for a seekable session; both writes hold the factory's lock,
                // as in the "udp" branch.
                if (session != null && session.isSeekable()) {
                    synchronized (extractorsFactory) {
                        extractorsFactory.e = true;
                    }
                }
                synchronized (extractorsFactory) {
                    extractorsFactory.j = extractorFlags;
                }
                f7.q_2 value = (f7.q_2) httpFactoryLazy.getValue();
                d5.v_2 extractorsProvider = new d5.v_2(extractorsFactory);
                f7.s_2 loadErrorPolicy = new f7.s_2();
                k0_2 mediaItem = k0_2.b(parse);
                mediaItem.b.getClass();
                // Unlike the last listed branch, this one passes the DRM manager built above to
                // the i6.y_2 source.
                mediaSource = new i6.y_2(mediaItem, value, extractorsProvider, drmSessionManager, loadErrorPolicy, 1048576);
            } else if (streamType.equals("")) {
                // This branch builds a DashMediaSource with ClearKeyDashManifestParser, passing it
                // the derived key id, null or not.
                f7.q_2 value = (f7.q_2) httpFactoryLazy.getValue();
                DashMediaSource.Factory factory = new DashMediaSource.Factory(value);
                factory.c = new app.tasks.DispatchingCallback(11, drmSessionManager);
                factory.h = new ClearKeyDashManifestParser(keyId);
                k0_2 mediaItem = k0_2.b(parse);
                long targetOffsetMs = factory.f;
                k0_2.f_2 properties = mediaItem.b;
                properties.getClass();
                m6.d_2 manifestParser = factory.h;
                // When no custom parser is set, the default m6.d_2 parser is used; stream keys
                // wrap it in h6.b_2 the same way as for HLS.
                if (manifestParser == null) {
                    manifestParser = new m6.d_2();
                }
                List<h6.c_2> itemKeys = properties.c;
                List<h6.c_2> originalKeys = properties.c;
                List streamKeys;
                if (itemKeys.isEmpty()) {
                    streamKeys = factory.i;
                } else {
                    streamKeys = originalKeys;
                }
                z_2.a_2 parser = !streamKeys.isEmpty() ? new h6.b_2<>(manifestParser, streamKeys) : manifestParser;
                boolean needsStreamKeys = originalKeys.isEmpty() && !streamKeys.isEmpty();
                // -9223372036854775807L is Long.MIN_VALUE + 1, the library's unset-time value; the
                // factory's target offset is copied only when the item has none and the factory
                // has one.
                boolean needsTargetOffset = mediaItem.c.a == -9223372036854775807L && targetOffsetMs != -9223372036854775807L;
                if (needsStreamKeys || needsTargetOffset) {
                    k0_2.b_2 itemBuilder = mediaItem.a();
                    if (needsStreamKeys) {
                        itemBuilder.b(streamKeys);
                    }
                    if (needsTargetOffset) {
                        itemBuilder.j = targetOffsetMs;
                    }
                    mediaItem = itemBuilder.a();
                }
                f7.i.a_2 manifestDataSourceFactory = factory.b;
                com.google.android.exoplayer2.source.dash.c_2.a_2 chunkSourceFactory = factory.a;
                ba.v_2 loaderFactory = factory.d;
                i5.h_2 dashDrm = factory.c.c(mediaItem);
                f7.s_2 loadErrorPolicy = factory.e;
                long fallbackOffsetMs = factory.g;
                mediaSource = new DashMediaSource(mediaItem, manifestDataSourceFactory, parser, chunkSourceFactory,
                    loaderFactory, dashDrm, loadErrorPolicy, fallbackOffsetMs);
            } else if (streamType.equals("ss")) {
                // This branch builds an SsMediaSource with ProtectionManifestParser, passing it
                // the key id and the default s6.b_2 parser when none is set.
                f7.q_2 value = (f7.q_2) httpFactoryLazy.getValue();
                SsMediaSource.Factory factory = new SsMediaSource.Factory(value);
                factory.d = new app.tasks.DispatchingCallback(11, drmSessionManager);
                factory.g = new ProtectionManifestParser(keyId);
                k0_2 mediaItem = k0_2.b(parse);
                k0_2.f_2 properties = mediaItem.b;
                properties.getClass();
                s6.b_2 manifestParser = factory.g;
                if (manifestParser == null) {
                    manifestParser = new s6.b_2();
                }
                List<h6.c_2> itemKeys = properties.c;
                List<h6.c_2> originalKeys = properties.c;
                List streamKeys;
                // The item's stream keys win over the factory's, as in the HLS and DASH branches;
                // the test is written the other way round but has the same result.
                if (!itemKeys.isEmpty()) {
                    streamKeys = originalKeys;
                } else {
                    streamKeys = factory.h;
                }
                z_2.a_2 parser = !streamKeys.isEmpty() ? new h6.b_2<>(manifestParser, streamKeys) : manifestParser;
                if (originalKeys.isEmpty() && !streamKeys.isEmpty()) {
                    k0_2.b_2 itemBuilder = mediaItem.a();
                    itemBuilder.b(streamKeys);
                    mediaItem = itemBuilder.a();
                }
                f7.i.a_2 manifestDataSourceFactory = factory.b;
                com.google.android.exoplayer2.source.smoothstreaming.a_2.a_3 chunkSourceFactory = factory.a;
                ba.v_2 loaderFactory = factory.c;
                i5.h_2 ssDrm = factory.d.c(mediaItem);
                f7.s_2 loadErrorPolicy = factory.e;
                long presentationDelayMs = factory.f;
                mediaSource = new SsMediaSource(mediaItem, manifestDataSourceFactory, parser, chunkSourceFactory,
                    loaderFactory, ssDrm, loadErrorPolicy, presentationDelayMs);
            } else if (streamType.equals("")) {
                // The RTSP source takes the resolved user agent but none of the gathered headers
                // and no DRM manager.
                RtspMediaSource.Factory factory = new RtspMediaSource.Factory();
                factory.a = resolveUserAgent;
                k0_2 mediaItem = k0_2.b(parse);
                mediaItem.b.getClass();
                com.google.android.exoplayer2.source.rtsp.l_2 rtpFactory = new com.google.android.exoplayer2.source.rtsp.l_2();
                String agent = factory.a;
                mediaSource = new RtspMediaSource(mediaItem, rtpFactory, agent);
            } else if (streamType.equals("")) {
                // This branch uses the second lazy factory, the android.support.v4.media.a_2(24)
                // extractors and no DRM, ignoring the manager built above.
                f7.i.a_2 value = (f7.i.a_2) defaultFactoryLazy.getValue();
                android.support.v4.media.a_2 extractorsSource = new android.support.v4.media.a_2(24);
                d5.v_2 extractorsProvider = new d5.v_2(extractorsSource);
                f7.s_2 loadErrorPolicy = new f7.s_2();
                k0_2 mediaItem = k0_2.b(parse);
                mediaItem.b.getClass();
                mediaItem.b.getClass();
                mediaItem.b.getClass();
                i5.h_2 noDrm = i5.h_2.a;
                mediaSource = new i6.y_2(mediaItem, value, extractorsProvider, noDrm, loadErrorPolicy, 1048576);
            } else {
                // Any type not matched above other than "udp" throws IllegalArgumentException
                // naming both the requested source type and the resolved stream type.
                if (!streamType.equals("udp")) {
                    String message = z5_2.j("sourceType ", SourceFormat.describe(sourceType), " ",
                        SourceFormat.describe(streamType));
                    throw new IllegalArgumentException(message);
                }
                // The "udp" branch sets up the extractors as in the HTTP progressive branch, but
                // reads through the second lazy factory and keeps the DRM manager.
                m5.f_2 extractorsFactory = new m5.f_2();
                if (session != null && session.isSeekable()) {
                    synchronized (extractorsFactory) {
                        extractorsFactory.e = true;
                    }
                }
                synchronized (extractorsFactory) {
                    extractorsFactory.j = extractorFlags;
                }
                f7.i.a_2 value = (f7.i.a_2) defaultFactoryLazy.getValue();
                d5.v_2 extractorsProvider = new d5.v_2(extractorsFactory);
                f7.s_2 loadErrorPolicy = new f7.s_2();
                k0_2 mediaItem = k0_2.b(parse);
                mediaItem.b.getClass();
                mediaSource = new i6.y_2(mediaItem, value, extractorsProvider, drmSessionManager, loadErrorPolicy, 1048576);
            }
            return mediaSource;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this return is never reached; the throw keyword only
            // lets the compiler see that the catch block ends here.
            throw sneakyThrow(thrown);
        }
    }

    // Reads extra request headers from the "http-h" attribute: a JSON object or name=value parts.
    public static void parseHttpHeaders(Channel2 channel, VodNode vodNode, HashMap headers) throws IOException {
        // The item's header text comes from the channel first and from the VOD node only when the
        // channel has none; with neither, the map is left untouched.
        String rawHeaders;
        if (channel == null || (rawHeaders = channel.getAttribute("http-h")) == null) {
            if (vodNode != null) {
                rawHeaders = vodNode.getAttribute("http-h");
            } else {
                rawHeaders = null;
            }
        }
        if (rawHeaders != null) {
            // Text that passes the '{' test is read as a JSON object, and anything else is read as
            // '&'-separated name=value parts.
            if (db.l_2.B0(rawHeaders, '{')) {
                app.lang.Lazy successLogHolder = JsonReaders.SUCCESS_LOG_HOLDER;
                JsonReader reader = JsonReaders.lenientStringReader(rawHeaders);
                JsonToken token;
                try {
                    // An empty reader returns quietly, and a top-level value that is not an object
                    // is skipped; in both cases no headers are added.
                    token = reader.peek();
                } catch (EOFException eof) {
                    app.lang.Lazy logHolder = NetworkUtils.LOG_HOLDER;
                    return;
                }
                if (token != JsonToken.BEGIN_OBJECT) {
                    app.lang.Lazy logHolder = NetworkUtils.LOG_HOLDER;
                    reader.skipValue();
                    return;
                }
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    // Null values are consumed and skipped, so a null never reaches the header
                    // map; a nested object or array makes nextString throw IOException or
                    // IllegalStateException to the caller.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        continue;
                    }
                    // Each name is put into the caller's map, replacing any earlier value with
                    // that name; buildMediaSource relies on this to let item headers override
                    // account headers and Referer.
                    headers.put(name, reader.nextString());
                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                }
                reader.endObject();
                return;
            }
            // The text is split on '&' by db.l_2.y0; parts failing the '=' test are skipped.
            for (String pair : (List<String>) db.l_2.y0(rawHeaders, new char[]{'&'}, 6)) {
                if (db.l_2.d0(pair, '=')) {
                    // Split on '=' by db.l_2.y0 with 2; the first two pieces become the header
                    // name and value.
                    List parts = db.l_2.y0(pair, new char[]{'='}, 2);
                    headers.put((String) parts.get(0), (String) parts.get(1));
                }
            }
        }
    }

    /**
     * Because T is inferred as RuntimeException at the call site, callers need not declare checked
     * exceptions; the unchecked cast does not change the object, so the original Throwable
     * propagates unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
