/*
 * Client for an Xtream-style player API of one XtreamProvider, plus the field holders its parsers
 * fill. Each request is built from the provider's base URI with a path, username, password and an
 * action query parameter, then streamed through HttpFetcher.fetchInto into a parser that fills a
 * result object, which is then returned. parseStringList reads JSON fields that may hold either a
 * single string or an array of strings. The nested classes are plain mutable field sets with no
 * behaviour of their own.
 */
package app.iptv;

import android.net.Uri;
import android.util.JsonReader;
import android.util.JsonToken;

import app.browse.TaskDispatcher;
import app.channels.CategoryManager;
import app.core.ImageUrls;
import app.core2.NetworkUtils;
import app.core2.UrlBuilder;
import app.http.HttpFetcher;
import app.serial.StringUtils;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class PortalApi {
    public final XtreamProvider config;

    public PortalApi(XtreamProvider xtreamProvider) {
        this.config = xtreamProvider;
    }

    /**
     * Accepts a string (one-item list), an array (its string items, with non-strings as null) or
     * anything else (skipped, no items); an empty outcome returns null instead of an empty list.
     */
    public static ArrayList parseStringList(JsonReader jsonReader) throws IOException {
        Collection values;
        JsonToken peek = jsonReader.peek();
        JsonToken jsonToken = JsonToken.STRING;
        if (peek == jsonToken) {
            // emptyToNull turns "" into a null item.
            values = Collections.singletonList(StringUtils.emptyToNull(jsonReader.nextString()));
        } else if (peek != JsonToken.BEGIN_ARRAY) {
            values = app.collections.EmptyLists.e;
            // skipValue consumes the unexpected value so the reader stays positioned after this
            // field.
            jsonReader.skipValue();
        } else {
            values = app.collections.EmptyLists.e;
            boolean atEnd = false;
            try {
                // This peek can hit the end of input; the EOFException is caught and leaves the
                // list empty.
                jsonReader.peek();
            } catch (EOFException e) {
                // an exhausted reader leaves the list empty
                atEnd = true;
            }
            if (!atEnd) {
                ArrayList items = new ArrayList();
                values = items;
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    JsonToken peek2 = jsonReader.peek();
                    String item;
                    if (peek2 == jsonToken) {
                        item = StringUtils.emptyToNull(jsonReader.nextString());
                    } else {
                        jsonReader.skipValue();
                        // Non-string elements keep a null slot, so ["a", 5] collects ["a", null].
                        item = null;
                    }
                    items.add(item);
                }
                jsonReader.endArray();
            }
        }
        // ia.q_2.S converts the collected values to an ArrayList, and an empty result becomes
        // null.
        ArrayList arrayList = ia.q_2.S(values);
        if (arrayList.isEmpty()) {
            return null;
        }
        return arrayList;
    }

    /**
     * Flag bits 1, 2 and 4 switch off years, durations and countries, and bit 8 drops the
     * callback. Only the first category still on is requested: flags 1 asks for durations, and
     * flags 7 returns the empty list without any request.
     */
    public static List fetchCategories(PortalApi apiClient, CategoryManager.LoadState callback, int flags) {
        boolean includeYears = (flags & 1) == 0;
        boolean includeDurations = (flags & 2) == 0;
        boolean includeCountries = (flags & 4) == 0;
        if ((flags & 8) != 0) {
            callback = null;
        }
        XtreamProvider results = apiClient.config;
        ArrayList result = new ArrayList();
        String action;
        if (includeYears) {
            action = (String) ImageUrls.yearUrl.getValue();
        } else if (includeDurations) {
            action = (String) ImageUrls.durationUrl.getValue();
        } else if (includeCountries) {
            action = (String) ImageUrls.countryUrl.getValue();
        } else {
            return app.collections.EmptyLists.e;
        }
        try {
            Uri baseUri = results.buildBaseUri();
            if (baseUri != null) {
                // Credentials travel as query parameters next to the chosen action.
                String endpoint = baseUri.buildUpon().appendPath((String) ImageUrls.movieUrl.getValue()).appendQueryParameter("username", results.getUsername()).appendQueryParameter("password", results.getPassword()).appendQueryParameter("action", action).toString();
                FieldParser fieldParser = new FieldParser(result, 2, action);
                // FieldParser kind 2 appends parsed items into result, so the list returned below
                // is the one fetchInto filled.
                HttpFetcher.fetchInto(endpoint, null, false, null, null, null, fieldParser, 62);
                return result;
            }
        } catch (Exception e) {
            // On failure the error is queued on the caller's load state, when both it and its
            // queue exist, and the partly filled result is still returned.
            if (callback != null) {
                ConcurrentLinkedQueue msgChannel = callback.messages;
                if (msgChannel != null) {
                    msgChannel.add(android.support.v4.media.a_2.k(results.account.title, ": ", action, ": error ", e.getMessage()));
                }
            }
            NetworkUtils.reportException(e, null);
            return result;
        }
        // Reached only when the provider has no base URI.
        return app.collections.EmptyLists.e;
    }

    /**
     * Returns null when there is no base URI or its string form is null, or on any exception; an
     * IllegalStateException is dropped silently, while other exceptions are reported first.
     */
    public final VodInfo fetchVodInfo(String vodId) {
        XtreamProvider results = this.config;
        try {
            Uri baseUri = results.buildBaseUri();
            if (baseUri != null) {
                String urlString = baseUri.toString();
                if (urlString != null) {
                    // UrlBuilder kind 6 wraps the base URL; appendParam writes into the same
                    // builder that is read when the URL is built.
                    UrlBuilder urlBuilder = UrlBuilder.Factory.create(6, urlString, null);
                    Uri.Builder builder = urlBuilder.builder;
                    builder.appendPath((String) ImageUrls.movieUrl.getValue());
                    urlBuilder.appendParam("username", results.getUsername());
                    urlBuilder.appendParam("password", results.getPassword());
                    urlBuilder.appendParam("action", ImageUrls.languageUrl.getValue());
                    urlBuilder.appendParam("vod_id", vodId);
                    String requestUrl = builder.toString();
                    VodInfo vodInfo = new VodInfo();
                    // TaskDispatcher kind 6 fills vodInfo from the answer; if fetchInto throws,
                    // the partly filled object is discarded and null is returned.
                    TaskDispatcher dispatcher = new TaskDispatcher(vodInfo, 6, this);
                    HttpFetcher.fetchInto(requestUrl, null, false, null, null, null, dispatcher, 62);
                    return vodInfo;
                }
            }
        } catch (IllegalStateException e) {
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
        return null;
    }

    /**
     * Bit 1 of i clears includeHidden, bit 2 clears includeEmpty and bit 4 drops num. The
     * no-argument constructor passes 15, so both flags end up false and num null.
     */
    public static final class FilterOptions {
        public final boolean includeHidden;
        public final boolean includeEmpty;
        public final Integer maxCount;

        public FilterOptions() {
            this(null, 15);
        }

        public FilterOptions(Integer num, int i) {
            boolean zBooleanValue = (i & 1) == 0;
            boolean zBooleanValue2 = (i & 2) == 0;
            if ((i & 4) != 0) {
                num = null;
            }
            this.includeHidden = zBooleanValue;
            this.includeEmpty = zBooleanValue2;
            this.maxCount = num;
            // Each value is stored under both sets of names, so the two sets always start equal.
            this.invalidDomain = zBooleanValue;
            this.fallbackAllowed = zBooleanValue2;
            this.errorCode = num;
        }

        /** The server's host did not resolve, or the account has no address. */
        public boolean invalidDomain;
        /** The server answers a plain M3U playlist: load that instead of the API. */
        public boolean fallbackAllowed;
        /** The HTTP status of the failed login, if any. */
        public Integer errorCode;
    }

    public static final class LoginInfo {
        public String password;
        public String username;
        /** A category of the account's lists: its id and its name. */
        public String categoryId;
        public String categoryName;
    }

    public static final class RequestOptions {
        /**
         * limit and connections default to 1, while items and formats start as empty lists.
         */
        public int limit = 1;
        public Object items = app.collections.EmptyLists.e;
        public String label;
        public String pattern;
        public boolean sorted;
        public String id;
        public boolean force;
        public String title;
        public String key;
        public String token;
        public String mode;
        public String host;
        /** The login answer: user_info and server_info of the account. */
        public boolean authorized;
        public String status;
        public String expiry;
        public boolean trial;
        public String detail;
        public int connections = 1;
        public Object formats = new ArrayList();
        public String serverHost;
        public String scheme;
        public String httpPort;
        public String httpsPort;
        public String timeZone;
    }

    public static final class ProgramInfo {
        public String id;
        public String url;
        public int index;
        public String description;
        public String stop;
        public String icon;
        public Double score;
        public String director;
        public String country;
        public Integer duration;
        public String start;
        public String cast;
        public String title;
        public String rating;
        public ArrayList genres;
        // Fields of the VOD/series info object, filled by FieldParser.readProgramField.
        public ArrayList backdrop;
        public String categoryId;
        public String cover;
        public String genre;
        public String lastModified;
        public String plot;
        public String releaseDate;
        public int seriesId;
        public String tmdbId;
        public int year;
        public String youtubeTrailer;
    }

    public static final class StreamInfo {
        public String audio;
        public int height;
        public String codec;
        public Integer port;
        public String bitrate;
        public String lang;
        public String path;
        public String server;
        public String url;
        public String name;
        public String token;
        public String video;
        /**
         * container defaults to "mp4" until a parser overwrites it.
         */
        public String container = "mp4";
        public int width;
        public Double fps;
        public boolean hasSubs;
        public String ext;
        // Fields of one item of a provider's stream list, filled key by key from its JSON object.
        public String releaseDate;
        public String containerExtension;
        public String trailer;
        public Double rating;
        public String directSource;
        public int streamId;
        public String cast;
        public String plot;
        public String tmdb;
        public int year;
        public int added;
        public String genre;
        public boolean isAdult;
        public String director;
        public String categoryId;
        public String streamIcon;
        /** A film's backdrop, which the listing's reader (ActionDispatcher2 kind 5) doesn't read. */
        public String image;
    }

    public static final class VodInfo {
        public String name;
        public String rating;
        public String cast;
        public String country;
        public ArrayList genres;
        public String language;
        public String director;
        public String plot;
        public String releaseDate;
        public String id;
        public String cover;
        public Integer runtime;
        /** The fields of the provider's VOD info answer, as MovieInfoParser reads them. */
        public String direct_source;
        public int duration_secs;
        public String actors;
        public String tmdb_id;
        public String imdb_id;
        public String trailer;
        public ArrayList backdrop;
        public String screenshot_uri;
        public String genres_str;
        public String year;
        public String thumbnail;
    }
}
