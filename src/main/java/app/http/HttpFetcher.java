/*
 * Fetches text, readers and headers over HTTP(S), and reads local files, all synchronously on the
 * calling thread. Requests are built by buildRequest, which adds a User-Agent from getUserAgent
 * unless the caller supplied one, and adds Basic credentials taken from the URL; they then run on
 * one of two lazily created OkHttp clients. fetchInto, fetchText, openReader, fetchHeaders and
 * post each consume the response in a different shape: a reader passed to a callback, a capped
 * string, a reader, a status with headers, or a code or body. fetchWithBuffer and resolveRedirects
 * use HttpURLConnection instead and follow redirects by hand. Most methods take an int flags mask
 * whose bits replace arguments with null or defaults.
 */
package app.http;

import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import app.cookies.CookieConsumer;
import app.core2.NetworkUtils;
import app.iptv.BaseUrlReplacer;
import app.iptv.JsonActionHandler;
import app.functions.Callback;
import app.requests.RequestCallback;
import app.tasks.AppConstantsSupplier;
import app.tasks2.ActionDispatcher;
import app.tasks2.ProviderFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.lang.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.ByteString;

/**
 * Holds the lazily built default and cookie-aware HTTP clients, the user-agent
 * settings and the synchronous fetch helpers for remote and local sources.
 */
public final class HttpFetcher {

    /**
     * appName and appVersion are concatenated into userAgent as they are read, so an unset value
     * appears in the header as the text null.
     */
    public static String appName;
    public static String appVersion;
    public static String deviceInfo;
    /**
     * Optional sink for openReader's size-limit message; when it is null the message is dropped.
     */
    public static ActionDispatcher logger;
    /**
     * When set and returning non-null, its result replaces the built user agent in getUserAgent.
     */
    public static Function0<String> userAgentProvider;
    /** A short hash of the device id, set at the start (InitSupplier) when the flag allows it. */
    public static volatile String deviceHash;

    /**
     * Receiver for the instance methods getUserAgent and fetchWithBuffer, which the static code
     * reaches through this object.
     */
    public static final HttpFetcher INSTANCE = new HttpFetcher();

    public static final Charset UTF8 = Charset.forName("UTF-8");

    /** Callbacks that take an OkHttpClient builder. */
    public static final CopyOnWriteArrayList<Function1<OkHttpClient.Builder, Unit>> interceptors =
            new CopyOnWriteArrayList<>();

    /**
     * defaultClient is used by every request path here, except fetchInto with useCookies set,
     * which takes cookieClient; its value is cast to OkHttpClient at each use.
     */
    public static final app.lang.Lazy defaultClient;
    public static final app.lang.Lazy cookieClient;

    static {
        defaultClient = new app.lang.Lazy<>(new AppConstantsSupplier(24));
        cookieClient = new app.lang.Lazy<>(new ProviderFactory(20));
    }

    /**
     * Only bit 1 of flags is read: when it is set, the default Locale is added to the bracketed
     * part; when it is clear, that slot is null.
     */
    public static String userAgent(HttpFetcher fetcher, int flags) {
        boolean withUserLocale = (flags & 1) != 0;
        Locale userLocale = withUserLocale ? Locale.getDefault() : null;
        // The bracketed part is built by a helper from "Android <release>", the locale and
        // deviceInfo, using "; " as separator, giving a value of the shape name/version (Linux;…).
        return appName + "/" + appVersion + " (Linux;" + ia.q_2.a0(ia.i.l0(new Serializable[] {
                "Android " + Build.VERSION.RELEASE,
                userLocale,
                deviceInfo
        }), "; ", null, null, null, 62) + ")";
    }

    /**
     * userAgent under the name that the stream's user-agent fallback uses.
     */
    public static String userAgent$default(HttpFetcher fetcher, int flags) {
        return userAgent(fetcher, flags);
    }

    public final String getUserAgent() {
        Function0<String> provider = userAgentProvider;
        if (provider != null) {
            String ua = provider.invoke();
            if (ua != null)
                return ua;
        }
        // Flags 3 has bit 1 set, so the fallback user agent always includes the device locale.
        return userAgent(this, 3);
    }

    /**
     * i counts the hops already taken; callers start at 0, so at most five redirects are followed
     * before the current URL is returned as is.
     */
    public static String resolveRedirects(int i, String url) {
        try {
            // Once i reaches 5, the HTTP check is skipped and the URL given is returned without
            // any connection being made.
            if (i < 5) {
                URLConnection connection = openConnection2(url);
                connection.setReadTimeout(30000);
                connection.setConnectTimeout(15000);
                if (connection instanceof HttpURLConnection) {
                    HttpURLConnection conn = (HttpURLConnection)connection;
                    int response = conn.getResponseCode();
                    if (response == HttpURLConnection.HTTP_MOVED_PERM
                            || response == HttpURLConnection.HTTP_MOVED_TEMP
                            || response == HttpURLConnection.HTTP_SEE_OTHER) {
                        String location = connection.getHeaderField("Location");
                        conn.disconnect();
                        // Location may be relative, so it is resolved against the connection's
                        // current URL before recursing with i + 1.
                        return resolveRedirects(i + 1, location != null ? new URL(conn.getURL(), location).toString() : null);
                    } else {
                        // A non-redirect status ends the chain; getURL reflects any redirect the
                        // connection followed on its own, so this can differ from url.
                        return conn.getURL().toString();
                    }
                }
            }
            // Non-HTTP connections, such as file URLs, also return the input unchanged.
            return url;
        } catch(Throwable th) {
            // IOException and others leave as they are, unchecked, through rethrow, so callers
            // must expect checked exceptions that are not declared.
            throw rethrow(th);
        }
    }

    public static boolean isLocalPath(String url) {
        return db.k_2.a0(url, "file://", false) || db.l_2.B0(url, '/');
    }

    public static URLConnection openConnection2(String url) throws IOException {
        if(!db.l_2.c0(url, "://", false))
            url = "http://" + url;
        return new URL(url).openConnection();
    }

    /**
     * Flag bits 2, 4, 8, 16 and 32 reset headers, useCookies, errCallback, onCookie and
     * mapBaseUrl; for example, flags 6 sends no headers and uses defaultClient.
     */
    public static void fetchInto(
            String url, Map<String, String> headers, boolean useCookies,
            Function2 errCallback,
            CookieConsumer onCookie, BaseUrlReplacer mapBaseUrl,
            Function1 callback,
            int flags) {
        if ((flags & 2) != 0) {
            headers = null;
        }
        if ((flags & 4) != 0) {
            useCookies = false;
        }
        if ((flags & 8) != 0) {
            errCallback = null;
        }
        if ((flags & 16) != 0) {
            onCookie = null;
        }
        if ((flags & 32) != 0) {
            mapBaseUrl = null;
        }

        // Local files skip headers, cookies and error callbacks entirely; callback gets a reader
        // over the file.
        if(isLocalPath(url)) {
            if(isLocalPath(url)) {
                String path = db.l_2.B0(url, '/') ? url :
                        Uri.parse(url).getPath();
                File file = new File(path);
                // The reader is closed as soon as callback returns, so callback must finish
                // reading before it returns.
                try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file), db.a_2.b)) {
                    callback.invoke(reader);
                } catch(IOException e) {
                    // Open and read failures here are only reported; errCallback is never called
                    // for local paths.
                    NetworkUtils.reportException(e, null);
                }
            }
            return;
        }
        try {
            // Flag 4 drops the customizer, so buildRequest falls back to a plain GET, while
            // headers are kept.
            Request request = buildDefaultRequest(url, headers, null, 4);
            String originalHost = Uri.parse(url).getHost();
            // useCookies decides whether the cookie-aware lazy client is used; both are created on
            // first need.
            OkHttpClient client = (OkHttpClient) (useCookies ? cookieClient : defaultClient).getValue();
            Response response = client.newCall(request).execute();
            // A non-success status ends the call only when errCallback exists; without one, the
            // error body still goes to callback.
            if(!response.isSuccessful() && errCallback != null) {
                errCallback.invoke(response.code(), null);
                response.close();
                return;
            }

            ResponseBody body = response.body();
            // A missing body returns silently, so neither callback nor errCallback runs.
            if (body == null) return ;

            BufferedSource rb = body.source();
            if (rb == null) return;
            // Closing the stream in try-with-resources releases the response body once callback
            // returns.
            try (InputStream stream = rb.inputStream();
                 InputStreamReader reader = new InputStreamReader(stream, UTF8)) {
                // replace base url if necessary
                String resultHost = response.request().url().host();
                // When a helper comparison of the final host against the original fails,
                // mapBaseUrl receives both hosts, and a true result ends the call without invoking
                // callback.
                if(!b4.b_2.e(resultHost, originalHost)) {
                    if (originalHost != null && mapBaseUrl != null
                            && (Boolean) mapBaseUrl.replaceBaseUrl(originalHost, resultHost)) {
                        return;
                    }
                }
                // Each Set-Cookie header may hold several cookies, so each header is parsed, and
                // every resulting cookie is handed to onCookie before callback runs.
                if(onCookie != null) {
                    for(String header: (List<String>) response.headers().values("Set-Cookie")) {
                        List<HttpCookie> cookies = HttpCookie.parse(header);
                        for(HttpCookie cookie: cookies) {
                            onCookie.accept(cookie);
                        }
                    }
                }
                callback.invoke(reader);
            }
        } catch(IOException e) {
            // Network failures call errCallback with a null code and the exception, so receivers
            // can tell them apart from HTTP status errors.
            if (errCallback != null) errCallback.invoke(null, e);
        }
    }

    /**
     * Returns the status code and all response headers, or -1 and an empty map when the call fails
     * with IOException.
     */
    public static Pair<Integer, Map<String, List<String>>> fetchHeaders(String url) {
        Request request = buildRequest(url, null, new ActionDispatcher(16));
        Map<String, List<String>> headers = null;
        try {
            OkHttpClient client = (OkHttpClient) defaultClient.getValue();
            Response response = client.newCall(request).execute();
            int code = response.code();

            Headers rh = response.headers();
            // The map ignores case and names are lowercased, so "Set-Cookie" and "set-cookie" fall
            // into one list.
            headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

            for(int i = 0; i < rh.size(); i++) {
                String name = rh.name(i).toLowerCase(Locale.US);
                List<String> values = headers.get(name);
                if(values == null) {
                    values = new ArrayList<>(2);
                    headers.put(name, values);
                }
                // Repeated headers accumulate in arrival order; two Set-Cookie lines give a list
                // of two values.
                values.add(rh.value(i));
            }
            // Only headers are needed, so the response is closed without reading the body.
            response.close();
            return new Pair<>(code, headers);
        } catch(IOException e) {
            return new Pair<>(-1, (Map) app.collections.EmptyMaps.e);
        }
    }

    /**
     * Builds an OkHttp request; customize may set the method and body, otherwise the request is a
     * GET.
     */
    public static Request buildRequest(
            String url, Map<String, String> headers,
            Function1 customize) {
        try {
            Request.Builder builder = new Request.Builder();
            // Passing the URL through java.net.URL first rejects malformed input, which rethrow
            // then surfaces, before OkHttp parses the normalized text.
            String normalizedUrl = new URL(url).toString();
            HttpUrl.Builder httpUrlBuilder = new HttpUrl.Builder();
            httpUrlBuilder.parse$okhttp(null, normalizedUrl);
            builder.url(httpUrlBuilder.build());

            if(headers != null) {
                for(Map.Entry<String, String> entry: headers.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    builder.addHeader(key, value);
                }
            }

            // The presence check matches only the exact key "User-Agent", which is how callers
            // suppress the default agent.
            boolean noUserAgent = true;
            if(headers != null && headers.containsKey("User-Agent")) {
                noUserAgent = false;
            }

            if(noUserAgent) {
                String userAgent = HttpFetcher.INSTANCE.getUserAgent();
                builder.addHeader("User-Agent", userAgent);
            }

            // add authorization header if necessary
            String login = db.l_2.I0(db.l_2.E0(url, "//"), "/");
            if(!db.l_2.d0(login, '@')) login = null;
            if(login != null) {
                String user = db.l_2.H0(db.l_2.H0(login, '@'), ':');
                String password = db.l_2.D0(':', db.l_2.H0(login, '@'), db.l_2.H0(login, '@'));
                Charset charset = StandardCharsets.ISO_8859_1;
                // Credentials are encoded as ISO-8859-1 bytes and then base64; for example, user a
                // with password b gives "a:b" and the header Basic YTpi.
                byte[] key = (user + ":" + password).getBytes(charset);
                ByteString encoded = new ByteString(key);
                String auth = "Basic " + encoded.base64();
                builder.addHeader("Authorization", auth);
            }

            // The customizer runs last, so it can still override any header added above.
            if(customize != null) customize.invoke(builder);
            else builder.method("GET", null);
            return builder.build();
        } catch(Throwable th) {
            throw rethrow(th);
        }
    }

    /** buildDefaultRequest with a customizer of the app's one-argument callback type (a RequestAction). */
    public static Request buildDefaultRequest(String url, Map<String, String> headers, Callback customizer, int flags) {
        // The app Callback is adapted to RequestCallback, which returns Unit; a null customizer
        // stays null so that the GET default applies.
        RequestCallback callback = customizer == null ? null : new RequestCallback() {
            @Override
            public Unit invoke(Request.Builder builder) {
                customizer.invoke(builder);
                return Unit.INSTANCE;
            }
        };
        return buildDefaultRequest(url, headers, callback, flags);
    }

    public static Request buildDefaultRequest(String url, Map<String, String> headers, RequestCallback callback, int flags) {
        // Bit 2 drops headers and bit 4 drops the callback; flags 4, as used throughout this
        // class, keeps headers but forces a plain GET.
        return buildRequest(url, (flags & 2) != 0 ? null : headers, (flags & 4) != 0 ? null : callback);
    }

    /** Flag 2 selects a JSON content type; unless flag 64 is set, the response code is returned instead of the body. */
    public static String post(String url, String body, Map<String, String> headers, int flags) {
        // Bit 4 drops the body and bit 8 drops the headers; for example, flags 2 sends JSON and
        // returns the status as text, such as "200".
        String contentType = (flags & 2) != 0 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8";
        if ((flags & 4) != 0) {
            body = null;
        }
        if ((flags & 8) != 0) {
            headers = null;
        }
        boolean returnCode = (flags & 64) == 0;
        try {
            // An empty URL returns null before any request is built.
            if (url.length() == 0) {
                return null;
            }
            // The headers are passed only to JsonActionHandler, not to buildRequest's header loop,
            // so they reach the request through that customizer.
            Request request = buildRequest(url, null, new JsonActionHandler(body, contentType, headers));
            Response response = ((OkHttpClient) defaultClient.getValue()).newCall(request).execute();
            if (returnCode) {
                // The code is read after close, which works because the status line is already
                // parsed; the body is discarded.
                response.close();
                return String.valueOf(response.code());
            }
            ResponseBody res = response.body();
            // ResponseBody.string reads the whole body into memory and closes it; a null body
            // yields null.
            return (res != null) ? res.string() : null;
        } catch(IOException unit) {
            // Network failures are reported and turn into a null result, the same value returned
            // for an empty URL.
            NetworkUtils.reportException(unit, null);
            return null;
        }
    }

    /**
     * Reusable read state for fetchWithBuffer: the 8192-char buffer is shared across reads,
     * builder is kept and cleared between calls, and limitMb caps the text in MB, with zero or
     * less meaning no cap.
     */
    public static final class ReadBuffer {
        public StringBuilder builder;
        public final int limitMb;
        public final char[] buffer;

        public ReadBuffer(int limit, int flags) {
            char[] buffer;
            buffer = new char[8192];
            // Bit 4 forces a 10 MB cap; flags 11 (binary 1011) leaves that bit clear, so the limit
            // argument is kept.
            int limitValue = (flags & 4) != 0 ? 10 : limit;
            this.builder = null;
            this.limitMb = limitValue;
            this.buffer = buffer;
        }
    }

    /**
     * Reads the whole response as UTF-8 text into rb.builder and returns it; file URLs work too,
     * since they skip the HTTP branch.
     */
    public final String fetchWithBuffer(String url, ReadBuffer rb) {
        try {
            URL urlObj = new URL(url);
            URLConnection connection = urlObj.openConnection();
            connection.setReadTimeout(30000);
            connection.setConnectTimeout(15000);
            connection.setRequestProperty("User-Agent", getUserAgent());
            if(connection instanceof HttpURLConnection) {
                HttpURLConnection httpConnection = (HttpURLConnection)connection;
                String userInfo = urlObj.getUserInfo();
                // User info in the URL is percent-decoded and sent as Basic credentials on the
                // first request.
                if (userInfo != null && !db.l_2.m0(userInfo)) {
                    String decoded = URLDecoder.decode(urlObj.getUserInfo(), "UTF-8");
                    byte[] encodedBytes = Base64.encode(decoded.getBytes(db.a_2.b), Base64.NO_WRAP);
                    String encoded = new String(encodedBytes, db.a_2.b);
                    httpConnection.setRequestProperty("Authorization", "Basic " + encoded);
                }
                // At most two redirect hops are followed; after a third redirect status the loop
                // ends and the redirect response itself is read.
                for(int i = 0; i < 2; i++) {
                    int response = httpConnection.getResponseCode();
                    if (response == HttpURLConnection.HTTP_MOVED_PERM
                            || response == HttpURLConnection.HTTP_MOVED_TEMP
                            || response == HttpURLConnection.HTTP_SEE_OTHER) {
                        String location = httpConnection.getHeaderField("Location");
                        if (location == null || db.l_2.m0(location))
                            break;
                        // The Set-Cookie header of the redirect is forwarded as Cookie on the next
                        // hop, so session cookies set during the redirect survive.
                        String cookies = httpConnection.getHeaderField("Set-Cookie");
                        httpConnection.disconnect();
                        httpConnection = (HttpURLConnection) openConnection2(new URL(httpConnection.getURL(), location).toString());
                        httpConnection.setRequestProperty("Cookie", cookies);
                        httpConnection.setReadTimeout(30000);
                        httpConnection.setConnectTimeout(15000);
                        httpConnection.setRequestProperty("User-Agent", INSTANCE.getUserAgent());
                        // Referer is always the original URL, not the previous hop.
                        httpConnection.setRequestProperty("Referer", urlObj.toString());
                        String originalUserInfo = urlObj.getUserInfo();
                        // Credentials are resent only when the new host matches the original,
                        // ignoring case, so they are not sent to another host.
                        if (originalUserInfo != null && !db.l_2.m0(originalUserInfo)
                                && isSameHost(urlObj, httpConnection.getURL())) {
                            String decoded = URLDecoder.decode(urlObj.getUserInfo(), "UTF-8");
                            byte[] encodedBytes = Base64.encode(decoded.getBytes(db.a_2.b), Base64.NO_WRAP);
                            String encoded = new String(encodedBytes, db.a_2.b);
                            httpConnection.setRequestProperty("Authorization", "Basic " + encoded);
                        }
                    } else {
                        break;
                    }
                }
                // The last hop's connection is the one whose input is read.
                connection = httpConnection;
            }
            InputStream inputStream = connection.getInputStream();
            // handle the response
            final StringBuilder sb;
            if(rb.builder == null) {
                // The initial capacity uses the declared length, bounded to 8192 and 1,000,000; an
                // unknown length of -1 gives 8192, and 3,000,000 gives 1,000,000.
                sb = new StringBuilder(Math.min(1000000, Math.max(connection.getContentLength(), 8192)));
            } else {
                sb = rb.builder;
                // A reused builder is emptied and not reallocated, so its earlier capacity carries
                // over.
                sb.delete(0, sb.length());
            }
            rb.builder = sb;
            try (InputStreamReader reader = new InputStreamReader(inputStream, UTF8)) {
                while(true) {
                    int size = reader.read(rb.buffer);
                    if(size < 0) break;
                    sb.append(rb.buffer, 0, size);
                    // The limit is checked after each chunk, so the text can exceed limitMb ×
                    // 1,048,576 chars by less than one buffer of 8192.
                    if(rb.limitMb > 0 && sb.length() >= rb.limitMb * 1048576) {
                        break;
                    }
                }
            }
            return sb.toString();
        } catch(Throwable tr) {
            throw rethrow(tr);
        }
    }

    /**
     * Bit 2 drops headers and bit 8 drops the MB limit; the caller owns the returned reader and
     * must close it.
     */
    public static BufferedReader openReader(String url, HashMap<String, String> headers, Integer limitMb, int flags) throws FileNotFoundException {
        if ((flags & 2) != 0) {
            headers = null;
        }
        if ((flags & 8) != 0) {
            limitMb = null;
        }

        if(isLocalPath(url)) {
            // FileNotFoundException from a missing local file propagates to the caller, unlike
            // network errors.
            String path = db.l_2.B0(url, '/') ? url : Uri.parse(url).getPath();
            File file = new File(path);
            return new BufferedReader(new InputStreamReader(new FileInputStream(file), db.a_2.b));
        }
        try {
            // lets the compiler accept the catch below, the HTTP stack may throw it unchecked
            if (false) {
                throw (GeneralSecurityException) null;
            }
            Request request = HttpFetcher.buildDefaultRequest(url, headers, null, 4);
            ResponseBody body = ((OkHttpClient) defaultClient.getValue()).newCall(request).execute().body();
            if (body != null) {
                if (limitMb != null) {
                    // Integer division rounds down, and an unknown length of -1 becomes 0; with
                    // limit 10, 15,728,640 bytes gives 15 and is refused, while 11,000,000 gives
                    // 10 and passes.
                    long rbContentLength = body.contentLength() / 1048576;
                    if (rbContentLength > limitMb) {
                        ActionDispatcher log = HttpFetcher.logger;
                        if (log != null) {
                            log.invoke("content " + rbContentLength + "Mb too large (" + limitMb + "Mb allowed)");
                        }
                        return null;
                    }
                }
                InputStream stream = body.source().inputStream();
                // No charset is given, so the body is decoded with the platform default charset.
                return new BufferedReader(new InputStreamReader(stream));
            } else {
                return null;
            }
        } catch(IOException e) {
            // Failures are reported along with the URL, and null is returned, the same value as
            // for a missing body or an oversize body.
            NetworkUtils.reportException(e, url);
        } catch(GeneralSecurityException e) {
            NetworkUtils.reportException(e, url);
        }
        return null;
    }

    /** fetchText under the short name the stream providers call. */
    public static String get(String url, Map<String, String> headers, Integer maxChars, int flags) {
        return fetchText(url, headers, maxChars, flags);
    }

    /** fetchInto under the name that the catalogue readers call. */
    public static void fetch(String url, Map<String, String> headers, boolean useCookies, Function2 errCallback,
                             CookieConsumer onCookie, BaseUrlReplacer mapBaseUrl, Function1 callback, int flags) {
        fetchInto(url, headers, useCookies, errCallback, onCookie, mapBaseUrl, callback, flags);
    }

    /** fetchText under the name that the backup restore and the provider setup call. */
    public static String fetch(String url, Map headers, Integer maxChars, int flags) {
        return fetchText(url, headers, maxChars, flags);
    }

    /** fetchText under the name that the film metadata lookups call (the client keeps its own cache). */
    public static String fetchTextWithCache$default(String url, Map headers, Integer maxChars, int flags) {
        return fetchText(url, headers, maxChars, flags);
    }

    /**
     * Returns the body as a string, capped by maxChars or by limitMb, or null on a missing body,
     * an oversize body or a network failure.
     */
    public static String fetchText(String url, Map<String, String> headers, Integer maxChars, int flags) {
        // The default cap is 10 MB; bit 8 removes it, bit 16 drops maxChars, bit 2 drops headers,
        // and bit 32 enables error reporting.
        Integer limitMb = 10;
        if ((flags & 2) != 0) {
            headers = null;
        }
        if ((flags & 8) != 0) {
            limitMb = null;
        }
        if ((flags & 16) != 0) {
            maxChars = null;
        }
        boolean reportErrors = (flags & 32) != 0;

        // Local paths go through fetchWithBuffer with flags 11, which keeps the limit; a null
        // limit becomes -1, which disables the cap there.
        if(isLocalPath(url))
            return INSTANCE.fetchWithBuffer(db.l_2.B0(url, '/') ? "file://" + url : url, new ReadBuffer(limitMb != null ? limitMb : -1, 11));
        try {
            Request request = buildDefaultRequest(url, headers, null, 4);
            ResponseBody body = ((OkHttpClient) defaultClient.getValue()).newCall(request).execute().body();
            if (body != null) {
                // maxChars takes precedence over the MB cap; the two limits are never combined.
                if(maxChars != null) {
                    StringBuilder sb = new StringBuilder((int) maxChars);
                    try (InputStreamReader reader = new InputStreamReader(body.source().inputStream(), UTF8)) {
                        char[] buffer = new char[512];
                        while (true) {
                            int size = reader.read(buffer);
                            if (size < 0) break;
                            sb.append(buffer, 0, size);
                            // Reading can pass maxChars by up to 511 chars, so a helper applied
                            // with maxChars produces the returned text.
                            if (sb.length() >= maxChars) break;
                        }
                    }
                    return db.m_2.P0(sb, maxChars).toString();
                } else if(limitMb != null){
                    // A declared length above the cap refuses the whole body; an unknown length of
                    // -1 passes, and the read loop below caps it instead.
                    if(body.contentLength() > limitMb * 1048576) {
                        return null;
                    }
                    StringBuilder sb = new StringBuilder(8192);
                    try (InputStreamReader reader = new InputStreamReader(body.source().inputStream(), UTF8)) {
                        char[] buffer = new char[8192];
                        while (true) {
                            int size = reader.read(buffer);
                            if (size < 0) break;
                            sb.append(buffer, 0, size);
                            // The cap counts chars, not bytes; for 10 MB, reading stops once
                            // 10,485,760 chars have been appended.
                            if (sb.length() >= limitMb * 1048576) {
                                break;
                            }
                        }
                    }
                    return sb.toString();
                } else {
                    // With both limits removed, the entire body is read into memory.
                    return body.string();
                }
            } else {
                return null;
            }
        } catch(IOException e) {
            // Without bit 32, failures return null silently.
            if (reportErrors) NetworkUtils.reportException(e, null);
        }
        return null;
    }

    /**
     * Compares hosts ignoring case; a null host on either side counts as a different host.
     */
    private static boolean isSameHost(URL original, URL target) {
        String originalHost = original.getHost();
        String targetHost = target != null ? target.getHost() : null;
        return originalHost != null && targetHost != null && originalHost.equalsIgnoreCase(targetHost);
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the throwable leaves unchanged; the
        // RuntimeException return type lets callers write throw rethrow(th) so that the compiler
        // sees the path end.
        throw (T) thrown;
    }
}
