/*
 * Fills in missing programme details (description, poster URL, rating, year, cast, directors and
 * genres) from TMDB data. loadMetadataFor is the entry point. It first tries a compressed JSON
 * file in the cache directory, keyed by a TMDB or IMDb id plus an optional episode suffix. If that
 * changes nothing and an API key is set, it hands a SourceResolveTask to
 * NetworkUtils.scheduleDefault. findByImdbId and findByTmdbId check the same file cache, query the
 * API, parse replies with parseEpisode or parseMovie, retry in English when the overview is empty,
 * and store results with saveToCache. Both memoise the resolved UI language in
 * LocaleHelper.language.
 */
package app.playback;

import android.content.SharedPreferences;

import com.google.android.gms.internal.cast.m5_2;
import com.google.android.gms.internal.cast.n5_2;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.LocaleHelper;
import app.core2.NetworkUtils;
import app.core2.SharedInstanceHolderM;
import app.core3.DefaultValueProvider;
import app.epg2.Epg;
import app.http.HttpFetcher;
import app.serial.StringUtils;
import app.settings.Settings2;
import app.tasks.TaskDispatcher;
import app.util2.MiscUtils;
import app.lang.Lazy;
import app.collections.CollectionUtils;
import kotlin.jvm.functions.Function0;
import app.util.ObjectUtils;
import app.prefs.PrefsProvider;
import app.ranges.IntProgression;
import app.ranges.IntRangeIterator;
import app.ranges.MathUtils;
import app.text.Concat;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;
import app.serial.CharUtils;
import kotlin.text.Charsets;
import app.text.NumberParser;
import app.text.StringChecks;

/**
 * Has only static members: apart from the lazily resolved cache directory, the state it reads and
 * writes lives in the cache files and in LocaleHelper.language.
 */
public final class TmdbMetadata {

    // Lazily resolved directory that holds the compressed metadata files
    public static final Lazy cache = new Lazy<>(new DefaultValueProvider(29));

    // Copies every value that the programme still lacks from the TMDB data; returns whether anything changed
    public static boolean fillMissingFields(Epg epg, TmdbData tmdbData) {
        // Each field is copied only when the programme's value is null, blank or empty and the
        // TMDB value is present and non-blank, so data already on the programme is never
        // overwritten.
        List list = tmdbData.genres;
        List list2 = tmdbData.directors;
        List list3 = tmdbData.actors;
        String str = tmdbData.posterPath;
        String str2 = tmdbData.overview;
        String description = epg.getDescription();
        boolean z = false;
        if ((description == null || StringChecks.isBlank(description)) && str2 != null && !StringChecks.isBlank(str2)) {
            epg.description = str2;
            z = true;
        }
        String str3 = epg.ratingLabel;
        if ((str3 == null || StringChecks.isBlank(str3)) && str != null && !StringChecks.isBlank(str)) {
            // The poster path is relative, so it is prefixed with the w500 image base: a path
            // "/abc.jpg" becomes a full image URL. The result goes into ratingLabel, which
            // loadMetadataFor also checks when deciding whether anything is missing.
            epg.ratingLabel = Concat.concat("https://image.tmdb.org/t/p/w500", str);
            z = true;
        }
        // A programme rating below 1.0 counts as missing, so 0.5 is replaced, but only by a TMDB
        // rating above zero.
        if (epg.rating < 1.0d) {
            double d = tmdbData.rating;
            if (d > 0.0d) {
                epg.rating = d;
                z = true;
            }
        }
        // status holds a year here. Programme values below 1900, such as the default 0, count as
        // missing, and only a TMDB year above 1900 is taken. So a programme year of exactly 1900
        // is kept, and a TMDB year of 1900 is ignored.
        if (epg.status < 1900) {
            int i = tmdbData.year;
            if (i > 1900) {
                epg.status = i;
                z = true;
            }
        }
        Collection cast = epg.getCast();
        if ((cast == null || cast.isEmpty()) && list3 != null && !list3.isEmpty()) {
            // The TMDB list object itself is assigned to the programme, not a copy of it.
            epg.cast = list3;
            z = true;
        }
        Collection directors = epg.getDirectors();
        if ((directors == null || directors.isEmpty()) && list2 != null && !list2.isEmpty()) {
            epg.directors = list2;
            z = true;
        }
        Collection genres = epg.getGenres();
        if ((genres == null || genres.isEmpty()) && list != null && !list.isEmpty()) {
            epg.genres = list;
            z = true;
        }
        if (z) {
            Lazy logger = NetworkUtils.sharedLogger;
        }
        // A true result makes loadMetadataFor invoke its callback instead of going to the network.
        return z;
    }

    // Writes the data as JSON into a temporary file and then moves it over the cache file
    public static void saveToCache(String str, TmdbData tmdbData) {
        // Any exception from building the JSON, compressing or writing is caught here. Callers get
        // no signal, and the cache simply has no entry for this key.
        try {
            JSONObject jSONObject = new JSONObject();
            String str2 = tmdbData.overview;
            // Null strings are written as empty strings. loadFromCache trims them back to null, so
            // an absent value survives the round trip.
            if (str2 == null) {
                str2 = "";
            }
            jSONObject.put("overview", str2);
            String str3 = tmdbData.posterPath;
            if (str3 == null) {
                str3 = "";
            }
            jSONObject.put("posterPath", str3);
            String str4 = tmdbData.backdropPath;
            if (str4 == null) {
                str4 = "";
            }
            jSONObject.put("backdropPath", str4);
            jSONObject.put("rating", tmdbData.rating);
            jSONObject.put("year", tmdbData.year);
            List list = tmdbData.actors;
            // Null lists are left out of the JSON entirely, and loadFromCache reads a missing
            // array back as null.
            if (list != null) {
                jSONObject.put("actors", new JSONArray((Collection) list));
            }
            List list2 = tmdbData.directors;
            if (list2 != null) {
                jSONObject.put("directors", new JSONArray((Collection) list2));
            }
            List list3 = tmdbData.genres;
            if (list3 != null) {
                jSONObject.put("genres", new JSONArray((Collection) list3));
            }
            // The key becomes part of a file name, so a key containing a slash or the platform
            // separator is refused before any file is touched, and the JSON built above is
            // dropped.
            if (!isPlainFileName(str)) {
                return;
            }
            // Both files live directly in the lazily resolved cache directory; the temporary one
            // differs only by the .tmp ending.
            File file = new File((File) cache.getValue(), str + ".zst");
            File file2 = new File((File) cache.getValue(), str + ".zst.tmp");
            // Writing to the temporary file and renaming afterwards keeps the final name from
            // pointing at a partly written file while compression runs.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
                // The JSON object is handed to the shared compressor wrapped in a TaskDispatcher.
                // The try-with-resources block closes the stream before the rename below.
                MiscUtils.writeCompressed(SharedInstanceHolderM.compressor, fileOutputStream, new TaskDispatcher(15, jSONObject));
            }
            file2.renameTo(file);
            Lazy logger = NetworkUtils.sharedLogger;
        } catch (Exception unused) {
            Lazy logger = NetworkUtils.sharedLogger;
        }
    }

    /**
     * Value holder for one TMDB result. Strings and lists may be null, and rating and year use 0
     * for unknown, as produced by the parsers and by loadFromCache.
     */
    public static final class TmdbData {
        public final String overview;
        public final String posterPath;
        public final String backdropPath;
        public final double rating;
        public final int year;
        public final List<String> actors;
        public final List<String> directors;
        public final List<String> genres;

        public TmdbData(String overview, String posterPath, String backdropPath, double rating, int year, List<String> actors, List<String> directors, List<String> genres) {
            this.overview = overview;
            this.posterPath = posterPath;
            this.backdropPath = backdropPath;
            this.rating = rating;
            this.year = year;
            this.actors = actors;
            this.directors = directors;
            this.genres = genres;
        }

        /**
         * Returns a new holder that keeps every field of tmdbData except the overview. This lets
         * an English overview be placed onto an otherwise localized result.
         */
        public static TmdbData withOverview(String ov, TmdbData tmdbData) {
            String str = tmdbData.posterPath;
            String str2 = tmdbData.backdropPath;
            double d = tmdbData.rating;
            int i = tmdbData.year;
            List<String> list = tmdbData.actors;
            List<String> list2 = tmdbData.directors;
            List<String> list3 = tmdbData.genres;
            return new TmdbData(ov, str, str2, d, i, list, list2, list3);
        }

        /**
         * Compares all eight fields. Double.compare treats NaN as equal to itself and 0.0 as
         * different from -0.0, which matches Double.hashCode below.
         */
        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TmdbData)) {
                return false;
            }
            TmdbData other = (TmdbData) o;
            if (!ObjectUtils.areEqual(overview, other.overview)) {
                return false;
            }
            if (!ObjectUtils.areEqual(posterPath, other.posterPath)) {
                return false;
            }
            if (!ObjectUtils.areEqual(backdropPath, other.backdropPath)) {
                return false;
            }
            if (Double.compare(rating, other.rating) != 0) {
                return false;
            }
            if (year != other.year) {
                return false;
            }
            if (!ObjectUtils.areEqual(actors, other.actors)) {
                return false;
            }
            if (!ObjectUtils.areEqual(directors, other.directors)) {
                return false;
            }
            if (!ObjectUtils.areEqual(genres, other.genres)) {
                return false;
            }
            return true;
        }

        /**
         * Folds the same fields in the same order as equals with the multiplier 31, and a null
         * field adds 0, so equal holders give equal hashes.
         */
        @Override
        public final int hashCode() {
            int i = (overview == null ? 0 : overview.hashCode()) * 31;
            int i2 = (i + (posterPath == null ? 0 : posterPath.hashCode())) * 31;
            int i3 = (i2 + (backdropPath == null ? 0 : backdropPath.hashCode())) * 31;
            int i4 = (Double.hashCode(rating) + i3) * 31;
            int i5 = (Integer.hashCode(year) + i4) * 31;
            int i6 = (i5 + (actors == null ? 0 : actors.hashCode())) * 31;
            int i7 = (i6 + (directors == null ? 0 : directors.hashCode())) * 31;
            return i7 + (genres == null ? 0 : genres.hashCode());
        }

        @Override
        public final String toString() {
            return "TmdbData(overview=" + overview + ", posterPath=" + posterPath + ", backdropPath=" + backdropPath
                    + ", rating=" + rating + ", year=" + year + ", actors=" + actors + ", directors=" + directors
                    + ", genres=" + genres + ")";
        }
    }

    /**
     * The callback runs on the calling thread only after a cache hit that changed the programme.
     * Otherwise, if an API key is set, the callback goes to SourceResolveTask together with the
     * programme.
     */
    public static void loadMetadataFor(final Epg epg, Function0 action) {
        // image is used as the TMDB id and thumbnail as the IMDb id, matching the tmdb_ and imdb_
        // cache key prefixes used further down.
        String str = epg.image;
        if (str != null) {
            str = StringUtils.trimToNull(str);
        }
        String str2 = epg.thumbnail;
        if (str2 != null) {
            str2 = StringUtils.trimToNull(str2);
        }
        // Season and episode are read now so they can be passed to the background task.
        int i = epg.season;
        int i2 = epg.episode;
        // With neither id there is nothing to look up, and the callback is not invoked.
        if ((str == null || StringChecks.isBlank(str)) && (str2 == null || StringChecks.isBlank(str2))) {
            return;
        }
        String description = epg.getDescription();
        // A programme with a description, a ratingLabel and a positive rating counts as complete.
        // Year, cast, directors and genres are not part of this check.
        if (description != null && !StringChecks.isBlank(description)) {
            String str3 = epg.ratingLabel;
            if (str3 != null && !StringChecks.isBlank(str3) && epg.rating > 0.0d) {
                // Nothing is missing
                Lazy logger = NetworkUtils.sharedLogger;
                return;
            }
        }
        // The ids are read and trimmed again. str4 stays null when thumbnail is null.
        String str4 = null;
        String str5 = epg.image;
        if (str5 != null) {
            str5 = StringUtils.trimToNull(str5);
        }
        String str6 = epg.thumbnail;
        if (str6 != null) {
            str4 = StringUtils.trimToNull(str6);
        }
        boolean z;
        // Repeats the id and completeness checks from above. Each branch that skips the cache sets
        // z to false.
        if ((str5 != null && !StringChecks.isBlank(str5)) || (str4 != null && !StringChecks.isBlank(str4))) {
            String description2 = epg.getDescription();
            String str7;
            if (description2 != null && !StringChecks.isBlank(description2) && (str7 = epg.ratingLabel) != null && !StringChecks.isBlank(str7) && epg.rating > 0.0d) {
                z = false;
            } else {
                // The TMDB id wins over the IMDb id when choosing the cache entry
                String str8 = episodeSuffix(epg.season, epg.episode);
                // For an image of "1399", season 1 and episode 2, the key is "tmdb_1399" plus the
                // episode suffix. The IMDb id is used only when image is blank.
                TmdbData tmdbDataLoadFromCache = null;
                if (str5 != null && !StringChecks.isBlank(str5)) {
                    tmdbDataLoadFromCache = loadFromCache("tmdb_" + str5 + str8);
                } else if (str4 != null && !StringChecks.isBlank(str4)) {
                    tmdbDataLoadFromCache = loadFromCache("imdb_" + normalizeImdbId(str4) + str8);
                }
                // A cache file that exists but adds nothing leaves z false, so the network path
                // below still runs.
                z = tmdbDataLoadFromCache != null && fillMissingFields(epg, tmdbDataLoadFromCache);
            }
        } else {
            z = false;
        }
        // A useful cache hit skips the API entirely, and the callback runs synchronously.
        if (z) {
            Lazy logger = NetworkUtils.sharedLogger;
            action.invoke();
            return;
        }
        // A missing or blank API key ends the method silently, without invoking the callback.
        String strTrimToNull = StringUtils.trimToNull(Settings2.tmdbApiKey.getString(true));
        if (strTrimToNull != null && !StringChecks.isBlank(strTrimToNull)) {
            // The task receives both trimmed ids, the season and episode, the programme and the
            // callback.
            NetworkUtils.scheduleDefault(new SourceResolveTask(str, strTrimToNull, i, i2, str2, epg, action));
        }
    }

    /**
     * Returns an empty suffix unless both season and episode are positive, so season 0 or episode
     * 0 shares the key of the whole title. Otherwise the suffix is derived from both numbers.
     */
    public static String episodeSuffix(int i, int i2) {
        return (i <= 0 || i2 <= 0) ? "" : n5_2.j("_s", i, i2, "e");
    }

    /**
     * Resolves an IMDb id through the find endpoint to a TMDB id, then delegates to findByTmdbId.
     * It also stores the result under the imdb_ key, so a later call with the same IMDb id is
     * answered from the cache.
     */
    public static TmdbData findByImdbId(String apiKey, int i, int i2, String imdbId) {
        String str = imdbId;
        String strNormalizeImdbId = normalizeImdbId(str);
        // normalizeImdbId always returns a "tt" prefix, so a length under three means there are no
        // characters after it.
        if (strNormalizeImdbId.length() >= 3) {
            // Examples: "tt0944947" leaves "0944947" and the scan reaches its end, so it passes.
            // "tt12a" leaves "12a", the scan stops at index 2, and the id is rejected.
            String strSubstring = strNormalizeImdbId.substring(2);
            int i3 = 0;
            while (i3 < strSubstring.length() && Character.isDigit(strSubstring.charAt(i3))) {
                i3++;
            }
            // Only ids made of "tt" and digits are looked up
            if (i3 >= strSubstring.length()) {
                // Example: "tt0944947" for a movie gives the key "imdb_tt0944947" with an empty
                // suffix.
                String str2 = "imdb_" + strNormalizeImdbId + episodeSuffix(i, i2);
                TmdbData cached = loadFromCache(str2);
                if (cached != null) {
                    return cached;
                }
                // The UI language is resolved once and memoised in LocaleHelper.language. The
                // default is the cached "ui-lang" value, or the device language if there is none.
                // The stored uiLanguage preference overrides it, and a blank preference falls back
                // to that default.
                String language = LocaleHelper.language;
                if (language == null) {
                    SharedPreferences preferences = PrefsProvider.get(BaseApplication.AppAccess.get());
                    String uiLang = StudioCache.cache.get("ui-lang");
                    if (uiLang == null) {
                        uiLang = Locale.getDefault().getLanguage();
                    }
                    language = StringUtils.trimToNull(preferences.getString(Settings2.uiLanguage.key, uiLang));
                    if (language == null) {
                        language = uiLang;
                    }
                    LocaleHelper.language = language;
                }
                String url = "https://api.themoviedb.org/3/find/" + strNormalizeImdbId + "?api_key=" + apiKey + "&language=" + language + "&external_source=imdb_id";
                try {
                    // A null body means no result, and the lookup ends with null and nothing
                    // cached.
                    String textWithCache$default = HttpFetcher.fetchTextWithCache$default(url, null, null, 62);
                    if (textWithCache$default == null) {
                        return null;
                    }
                    JSONObject jSONObject = new JSONObject(textWithCache$default);
                    JSONArray jSONArrayOptJSONArray = jSONObject.optJSONArray("movie_results");
                    // Movie results take priority. tv_results is read only when movie_results is
                    // absent or empty, and only the first entry of either list is used.
                    if (jSONArrayOptJSONArray != null && jSONArrayOptJSONArray.length() > 0) {
                        TmdbData tmdbDataFindByTmdbId = findByTmdbId(apiKey, i, i2, String.valueOf(jSONArrayOptJSONArray.getJSONObject(0).optInt("id")));
                        if (tmdbDataFindByTmdbId != null) {
                            // findByTmdbId has already cached the data under the tmdb_ key. This
                            // second write makes the IMDb id a direct cache hit as well.
                            saveToCache(str2, tmdbDataFindByTmdbId);
                            return tmdbDataFindByTmdbId;
                        }
                    } else {
                        JSONArray jSONArrayOptJSONArray2 = jSONObject.optJSONArray("tv_results");
                        if (jSONArrayOptJSONArray2 != null && jSONArrayOptJSONArray2.length() > 0) {
                            TmdbData tmdbDataFindByTmdbId2 = findByTmdbId(apiKey, i, i2, String.valueOf(jSONArrayOptJSONArray2.getJSONObject(0).optInt("id")));
                            if (tmdbDataFindByTmdbId2 != null) {
                                saveToCache(str2, tmdbDataFindByTmdbId2);
                                return tmdbDataFindByTmdbId2;
                            }
                        }
                    }
                    return null;
                } catch (Exception unused) {
                    Lazy logger = NetworkUtils.sharedLogger;
                    return null;
                }
            }
        }
        // Reached for ids that fail the length or digit checks.
        Lazy logger = NetworkUtils.sharedLogger;
        return null;
    }

    /**
     * Looks up a numeric TMDB id. With a positive season and episode it asks for that TV episode;
     * otherwise it tries the movie path, then the TV path. A non-null result is cached under
     * "tmdb_" plus the id and suffix.
     */
    public static TmdbData findByTmdbId(String apiKey, int i, int i2, final String tmdbId) {
        if (!StringChecks.isBlank(tmdbId)) {
            int i3 = 0;
            // Example: "1399" is scanned to its end and accepted, while "1399x" stops at index 4
            // and is rejected.
            while (i3 < tmdbId.length() && Character.isDigit(tmdbId.charAt(i3))) {
                i3++;
            }
            // Only numeric ids are looked up
            if (i3 >= tmdbId.length()) {
                final String str = "tmdb_" + tmdbId + episodeSuffix(i, i2);
                TmdbData cached = loadFromCache(str);
                if (cached != null) {
                    return cached;
                }
                String language = LocaleHelper.language;
                if (language == null) {
                    SharedPreferences preferences = PrefsProvider.get(BaseApplication.AppAccess.get());
                    String uiLang = StudioCache.cache.get("ui-lang");
                    if (uiLang == null) {
                        uiLang = Locale.getDefault().getLanguage();
                    }
                    language = StringUtils.trimToNull(preferences.getString(Settings2.uiLanguage.key, uiLang));
                    if (language == null) {
                        language = uiLang;
                    }
                    LocaleHelper.language = language;
                }
                TmdbData tmdbDataFetchMovieOrShow = null;
                // This is the same positivity rule that episodeSuffix uses, so the cache key and
                // the kind of request always agree.
                if (i > 0 && i2 > 0) {
                    // Example: id 1399, season 1 and episode 2 build the path
                    // "/tv/1399/season/1/episode/2".
                    final StringBuilder sb = new StringBuilder("/tv/");
                    sb.append(tmdbId);
                    sb.append("/season/");
                    sb.append(i);
                    sb.append("/episode/");
                    sb.append(i2);
                    TmdbData tmdbDataFetchEpisode = fetchEpisode(apiKey, sb.toString(), language);
                    if (tmdbDataFetchEpisode != null) {
                        String overview = tmdbDataFetchEpisode.overview;
                        // Falls back to the English overview when the localized one is empty
                        if ((overview == null || StringChecks.isBlank(overview)) && !ObjectUtils.areEqual(language, "en")) {
                            Lazy logger = NetworkUtils.sharedLogger;
                            // The same path is requested again in English, and only its overview
                            // is taken from that reply.
                            TmdbData tmdbDataFetchEpisode2 = fetchEpisode(apiKey, sb.toString(), "en");
                            if (tmdbDataFetchEpisode2 != null) {
                                String overview2 = tmdbDataFetchEpisode2.overview;
                                if (overview2 != null && !StringChecks.isBlank(overview2)) {
                                    tmdbDataFetchEpisode = TmdbData.withOverview(overview2, tmdbDataFetchEpisode);
                                }
                            }
                        }
                    }
                    // If the localized episode request failed, no English attempt is made, and
                    // null is returned without caching.
                    tmdbDataFetchMovieOrShow = tmdbDataFetchEpisode;
                } else {
                    final String str3 = "/movie/" + tmdbId;
                    // A numeric id may name a movie or a show. The movie endpoint is tried first
                    // and the tv endpoint only when that returns null, so an id valid for both
                    // resolves to the movie.
                    tmdbDataFetchMovieOrShow = fetchMovieOrShow(apiKey, str3, language);
                    if (tmdbDataFetchMovieOrShow == null) {
                        final String str4 = "/tv/" + tmdbId;
                        tmdbDataFetchMovieOrShow = fetchMovieOrShow(apiKey, str4, language);
                    }
                }
                // Failed lookups are not cached, so the next call tries the network again.
                if (tmdbDataFetchMovieOrShow != null) {
                    saveToCache(str, tmdbDataFetchMovieOrShow);
                }
                return tmdbDataFetchMovieOrShow;
            }
        }
        Lazy logger = NetworkUtils.sharedLogger;
        return null;
    }

    /**
     * Builds the request URL from the base, the path, the key and the language, and parses the
     * body with parseEpisode. A null body or any exception gives null.
     */
    public static TmdbData fetchEpisode(String apiKey, String path, String lang) {
        String url = "https://api.themoviedb.org/3" + path + "?api_key=" + apiKey + "&language=" + lang;
        try {
            String textWithCache$default = HttpFetcher.fetchTextWithCache$default(url, null, null, 62);
            if (textWithCache$default == null) {
                return null;
            }
            return parseEpisode(textWithCache$default);
        } catch (Exception unused) {
            Lazy logger = NetworkUtils.sharedLogger;
            return null;
        }
    }

    // Falls back to the English overview when the localized one is empty
    public static TmdbData fetchMovieOrShow(String apiKey, String path, String lang) {
        TmdbData tmdbDataWithOverview;
        String str;
        // A second request is made only when the first one succeeded, its overview is blank and
        // the language is not already "en".
        TmdbData tmdbDataFetchDetails = fetchDetails(apiKey, path, lang);
        if (tmdbDataFetchDetails != null && ((str = tmdbDataFetchDetails.overview) == null || StringChecks.isBlank(str)) && !ObjectUtils.areEqual(lang, "en")) {
            Lazy logger = NetworkUtils.sharedLogger;
            TmdbData tmdbDataFetchDetails2 = fetchDetails(apiKey, path, "en");
            if (tmdbDataFetchDetails2 != null) {
                String str2 = tmdbDataFetchDetails2.overview;
                // An English reply without an overview leaves the localized result unchanged.
                if (str2 == null || StringChecks.isBlank(str2)) {
                    return tmdbDataFetchDetails;
                }
                tmdbDataWithOverview = TmdbData.withOverview(str2, tmdbDataFetchDetails);
            } else {
                // If the English request fails, the code falls through and returns the localized
                // result as it is.
                tmdbDataWithOverview = null;
            }
            if (tmdbDataWithOverview != null) {
                return tmdbDataWithOverview;
            }
        }
        return tmdbDataFetchDetails;
    }

    /**
     * append_to_response=credits embeds cast and crew in the same reply under "credits", which
     * parseMovie reads, so one request covers details and people.
     */
    public static TmdbData fetchDetails(String apiKey, String path, String lang) {
        String url = "https://api.themoviedb.org/3" + path + "?api_key=" + apiKey + "&language=" + lang + "&append_to_response=credits";
        try {
            String textWithCache$default = HttpFetcher.fetchTextWithCache$default(url, null, null, 62);
            if (textWithCache$default == null) {
                return null;
            }
            return parseMovie(textWithCache$default);
        } catch (Exception unused) {
            Lazy logger = NetworkUtils.sharedLogger;
            return null;
        }
    }

    /**
     * Refuses null and any name containing '/' or the platform separator. saveToCache and
     * loadFromCache both call it before building a file under the cache directory.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && name.indexOf('/') < 0 && name.indexOf(File.separatorChar) < 0;
    }

    /**
     * Returns null for a refused key, a missing file, an unrecognised compression, or any read or
     * parse error. A file that fails to parse is left on disk.
     */
    public static TmdbData loadFromCache(String str) {
        if (!isPlainFileName(str)) {
            return null;
        }
        File file = new File((File) cache.getValue(), m5_2.i(str, ".zst"));
        if (!file.exists()) {
            return null;
        }
        try {
            String text;
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                try (BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream)) {
                    // A null return means the stream could not be unpacked, and it is treated as a
                    // cache miss.
                    InputStream inputStreamDetectAndDecompress = MiscUtils.detectAndDecompress(bufferedInputStream);
                    if (inputStreamDetectAndDecompress != null) {
                        try (InputStream inputStream = inputStreamDetectAndDecompress) {
                            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8), 8192)) {
                                text = MiscUtils.readText(bufferedReader);
                            }
                        }
                    } else {
                        text = null;
                    }
                }
            }
            if (text == null) {
                return null;
            }
            JSONObject jSONObject = new JSONObject(text);
            // optString gives "" for an absent key, and trimToNull turns that and whitespace-only
            // values into null, undoing the empty strings saveToCache writes.
            String strTrimToNull = StringUtils.trimToNull(jSONObject.optString("overview"));
            String strTrimToNull2 = StringUtils.trimToNull(jSONObject.optString("posterPath"));
            String strTrimToNull3 = StringUtils.trimToNull(jSONObject.optString("backdropPath"));
            // A missing rating or year defaults to 0, which fillMissingFields treats as no value.
            double dOptDouble = jSONObject.optDouble("rating", 0.0d);
            int iOptInt = jSONObject.optInt("year", 0);
            ArrayList<String> arrayList = null;
            JSONArray jSONArrayOptJSONArray = jSONObject.optJSONArray("actors");
            if (jSONArrayOptJSONArray != null) {
                // An absent array leaves the list null, while an empty array gives an empty list.
                // fillMissingFields ignores both.
                IntProgression intProgressionUntil = MathUtils.until(0, jSONArrayOptJSONArray.length());
                ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSize(intProgressionUntil));
                Iterator it = intProgressionUntil.iterator();
                while (((IntRangeIterator) it).hasNext) {
                    arrayList2.add(jSONArrayOptJSONArray.getString(((IntRangeIterator) it).nextInt()));
                }
                arrayList = arrayList2;
            }
            ArrayList<String> arrayList3 = null;
            JSONArray jSONArrayOptJSONArray2 = jSONObject.optJSONArray("directors");
            if (jSONArrayOptJSONArray2 != null) {
                IntProgression intProgressionUntil2 = MathUtils.until(0, jSONArrayOptJSONArray2.length());
                ArrayList arrayList4 = new ArrayList(CollectionUtils.collectionSize(intProgressionUntil2));
                Iterator it2 = intProgressionUntil2.iterator();
                while (((IntRangeIterator) it2).hasNext) {
                    arrayList4.add(jSONArrayOptJSONArray2.getString(((IntRangeIterator) it2).nextInt()));
                }
                arrayList3 = arrayList4;
            }
            ArrayList<String> arrayList5 = null;
            JSONArray jSONArrayOptJSONArray3 = jSONObject.optJSONArray("genres");
            if (jSONArrayOptJSONArray3 != null) {
                IntProgression intProgressionUntil3 = MathUtils.until(0, jSONArrayOptJSONArray3.length());
                ArrayList arrayList6 = new ArrayList(CollectionUtils.collectionSize(intProgressionUntil3));
                Iterator it3 = intProgressionUntil3.iterator();
                while (((IntRangeIterator) it3).hasNext) {
                    arrayList6.add(jSONArrayOptJSONArray3.getString(((IntRangeIterator) it3).nextInt()));
                }
                arrayList5 = arrayList6;
            }
            TmdbData tmdbData = new TmdbData(strTrimToNull, strTrimToNull2, strTrimToNull3, dOptDouble, iOptInt, arrayList, arrayList3, arrayList5);
            Lazy logger = NetworkUtils.sharedLogger;
            // Moves the file's timestamp forward so that a file in use is kept longer
            file.setLastModified(System.currentTimeMillis() + NetworkUtils.lastErrorTime);
            return tmdbData;
        } catch (Exception unused) {
            Lazy logger = NetworkUtils.sharedLogger;
            return null;
        }
    }

    // Keeps only the part after the last slash and makes sure the id starts with "tt"
    public static String normalizeImdbId(String imdbId) {
        // Path stripping happens only when the id starts with a slash. Examples:
        // "/title/tt0944947" becomes "tt0944947", and "0944947" becomes "tt0944947".
        if (StringChecks.startsWith(imdbId, "/", false)) {
            int iLastIndexOf = StringChecks.lastIndexOf(6, imdbId, "/");
            if (iLastIndexOf != -1) {
                imdbId = imdbId.substring(iLastIndexOf + 1, imdbId.length());
            }
        }
        return StringChecks.startsWith(imdbId, "tt", false) ? imdbId : "tt".concat(imdbId);
    }

    /**
     * Maps an episode reply. still_path fills both poster and backdrop, guest stars serve as
     * actors, crew with job "Director" become directors, and genres are always null.
     */
    public static TmdbData parseEpisode(String json) {
        try {
            JSONObject jSONObject = new JSONObject(json);
            // A reply carrying a non-zero status_code is treated as an error and rejected before
            // any field is read.
            if (jSONObject.has("status_code") && jSONObject.optInt("status_code") != 0) {
                Lazy logger = NetworkUtils.sharedLogger;
                return null;
            }
            String strTrimToNull = StringUtils.trimToNull(jSONObject.optString("still_path"));
            ArrayList<String> arrayList = null;
            JSONArray jSONArrayOptJSONArray = jSONObject.optJSONArray("guest_stars");
            if (jSONArrayOptJSONArray != null && jSONArrayOptJSONArray.length() > 0) {
                // Only the first ten guest stars are read, and blank names are then dropped, so
                // fewer than ten may remain.
                IntProgression intProgressionUntil = MathUtils.until(0, Math.min(jSONArrayOptJSONArray.length(), 10));
                ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSize(intProgressionUntil));
                Iterator it = intProgressionUntil.iterator();
                while (((IntRangeIterator) it).hasNext) {
                    arrayList2.add(jSONArrayOptJSONArray.getJSONObject(((IntRangeIterator) it).nextInt()).optString("name"));
                }
                ArrayList arrayList3 = new ArrayList();
                Iterator it2 = arrayList2.iterator();
                while (it2.hasNext()) {
                    Object next = it2.next();
                    if (!StringChecks.isBlank((String) next)) {
                        arrayList3.add(next);
                    }
                }
                arrayList = arrayList3;
            }
            ArrayList<String> arrayList4 = null;
            JSONArray jSONArrayOptJSONArray2 = jSONObject.optJSONArray("crew");
            if (jSONArrayOptJSONArray2 != null) {
                IntProgression intProgressionUntil2 = MathUtils.until(0, jSONArrayOptJSONArray2.length());
                ArrayList arrayList5 = new ArrayList(CollectionUtils.collectionSize(intProgressionUntil2));
                Iterator it3 = intProgressionUntil2.iterator();
                while (((IntRangeIterator) it3).hasNext) {
                    arrayList5.add(jSONArrayOptJSONArray2.getJSONObject(((IntRangeIterator) it3).nextInt()));
                }
                ArrayList arrayList6 = new ArrayList();
                Iterator it4 = arrayList5.iterator();
                while (it4.hasNext()) {
                    Object next2 = it4.next();
                    // Crew entries are matched on job equal to "Director", and blank names are
                    // removed afterwards. If crew exists but holds no director, the list is empty
                    // rather than null.
                    if (ObjectUtils.areEqual(((JSONObject) next2).optString("job"), "Director")) {
                        arrayList6.add(next2);
                    }
                }
                ArrayList arrayList7 = new ArrayList(CollectionUtils.collectionSize(arrayList6));
                Iterator it5 = arrayList6.iterator();
                while (it5.hasNext()) {
                    arrayList7.add(((JSONObject) it5.next()).optString("name"));
                }
                ArrayList arrayList8 = new ArrayList();
                Iterator it6 = arrayList7.iterator();
                while (it6.hasNext()) {
                    Object next3 = it6.next();
                    if (!StringChecks.isBlank((String) next3)) {
                        arrayList8.add(next3);
                    }
                }
                arrayList4 = arrayList8;
            }
            String strTrimToNull2 = StringUtils.trimToNull(jSONObject.optString("air_date"));
            int iIntValue = 0;
            if (strTrimToNull2 != null) {
                // The year is the first four characters of air_date: "2011-04-17" gives "2011" and
                // so 2011. A value that does not parse as a number leaves the year at 0.
                Integer numParseIntOrNull = NumberParser.parseIntOrNull(10, CharUtils.take(4, strTrimToNull2));
                if (numParseIntOrNull != null) {
                    iIntValue = numParseIntOrNull.intValue();
                }
            }
            return new TmdbData(StringUtils.trimToNull(jSONObject.optString("overview")), strTrimToNull, strTrimToNull, jSONObject.optDouble("vote_average", 0.0d), iIntValue, arrayList, arrayList4, null);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
            return null;
        }
    }

    /**
     * Parses a movie or show detail reply, reading cast and crew from the embedded credits object
     * and genres from the top-level genres array.
     */
    public static TmdbData parseMovie(String json) {
        try {
            JSONObject jSONObject = new JSONObject(json);
            if (jSONObject.has("status_code") && jSONObject.optInt("status_code") != 0) {
                Lazy logger = NetworkUtils.sharedLogger;
                return null;
            }
            String strTrimToNull = StringUtils.trimToNull(jSONObject.optString("poster_path"));
            String strTrimToNull2 = StringUtils.trimToNull(jSONObject.optString("backdrop_path"));
            JSONObject jSONObjectOptJSONObject = jSONObject.optJSONObject("credits");
            ArrayList arrayList = null;
            ArrayList arrayList2 = null;
            ArrayList arrayList3 = null;
            // Without a credits object, actors and directors both stay null rather than empty.
            if (jSONObjectOptJSONObject != null) {
                ArrayList arrayList4 = null;
                JSONArray jSONArrayOptJSONArray = jSONObjectOptJSONObject.optJSONArray("cast");
                if (jSONArrayOptJSONArray != null && jSONArrayOptJSONArray.length() > 0) {
                    // Cast is capped at the first ten entries before blank names are removed, so
                    // fewer than ten names may remain.
                    IntProgression intProgressionUntil = MathUtils.until(0, Math.min(jSONArrayOptJSONArray.length(), 10));
                    ArrayList arrayList5 = new ArrayList(CollectionUtils.collectionSize(intProgressionUntil));
                    Iterator it = intProgressionUntil.iterator();
                    while (((IntRangeIterator) it).hasNext) {
                        arrayList5.add(jSONArrayOptJSONArray.getJSONObject(((IntRangeIterator) it).nextInt()).optString("name"));
                    }
                    arrayList4 = new ArrayList();
                    Iterator it2 = arrayList5.iterator();
                    while (it2.hasNext()) {
                        Object next = it2.next();
                        if (!StringChecks.isBlank((String) next)) {
                            arrayList4.add(next);
                        }
                    }
                }
                JSONArray jSONArrayOptJSONArray2 = jSONObjectOptJSONObject.optJSONArray("crew");
                if (jSONArrayOptJSONArray2 != null) {
                    IntProgression intProgressionUntil2 = MathUtils.until(0, jSONArrayOptJSONArray2.length());
                    // Unlike the cast, every crew entry is scanned for directors.
                    ArrayList arrayList6 = new ArrayList(CollectionUtils.collectionSize(intProgressionUntil2));
                    Iterator it3 = intProgressionUntil2.iterator();
                    while (((IntRangeIterator) it3).hasNext) {
                        arrayList6.add(jSONArrayOptJSONArray2.getJSONObject(((IntRangeIterator) it3).nextInt()));
                    }
                    ArrayList arrayList7 = new ArrayList();
                    Iterator it4 = arrayList6.iterator();
                    while (it4.hasNext()) {
                        Object next2 = it4.next();
                        if (ObjectUtils.areEqual(((JSONObject) next2).optString("job"), "Director")) {
                            arrayList7.add(next2);
                        }
                    }
                    ArrayList arrayList8 = new ArrayList(CollectionUtils.collectionSize(arrayList7));
                    Iterator it5 = arrayList7.iterator();
                    while (it5.hasNext()) {
                        arrayList8.add(((JSONObject) it5.next()).optString("name"));
                    }
                    arrayList2 = new ArrayList();
                    Iterator it6 = arrayList8.iterator();
                    while (it6.hasNext()) {
                        Object next3 = it6.next();
                        if (!StringChecks.isBlank((String) next3)) {
                            arrayList2.add(next3);
                        }
                    }
                }
                arrayList = arrayList4;
                arrayList3 = arrayList2;
            }
            ArrayList arrayList10 = null;
            JSONArray jSONArrayOptJSONArray3 = jSONObject.optJSONArray("genres");
            // An absent or empty genres array leaves genres null, while an array with only blank
            // names gives an empty list.
            if (jSONArrayOptJSONArray3 != null && jSONArrayOptJSONArray3.length() > 0) {
                IntProgression intProgressionUntil3 = MathUtils.until(0, jSONArrayOptJSONArray3.length());
                ArrayList arrayList9 = new ArrayList(CollectionUtils.collectionSize(intProgressionUntil3));
                Iterator it7 = intProgressionUntil3.iterator();
                while (((IntRangeIterator) it7).hasNext) {
                    arrayList9.add(jSONArrayOptJSONArray3.getJSONObject(((IntRangeIterator) it7).nextInt()).optString("name"));
                }
                arrayList10 = new ArrayList();
                Iterator it8 = arrayList9.iterator();
                while (it8.hasNext()) {
                    Object next4 = it8.next();
                    if (!StringChecks.isBlank((String) next4)) {
                        arrayList10.add(next4);
                    }
                }
            }
            String strTrimToNull3 = StringUtils.trimToNull(jSONObject.optString("overview"));
            double dOptDouble = jSONObject.optDouble("vote_average", 0.0d);
            // Movies carry release_date and shows carry first_air_date. The first non-blank one
            // supplies the year, for example "2008-01-20" gives 2008.
            String strTrimToNull4 = StringUtils.trimToNull(jSONObject.optString("release_date"));
            if (strTrimToNull4 == null) {
                strTrimToNull4 = StringUtils.trimToNull(jSONObject.optString("first_air_date"));
            }
            int iIntValue = 0;
            if (strTrimToNull4 != null) {
                Integer numParseIntOrNull = NumberParser.parseIntOrNull(10, CharUtils.take(4, strTrimToNull4));
                if (numParseIntOrNull != null) {
                    iIntValue = numParseIntOrNull.intValue();
                }
            }
            // Unlike parseEpisode, poster and backdrop come from separate fields here.
            return new TmdbData(strTrimToNull3, strTrimToNull, strTrimToNull2, dOptDouble, iIntValue, arrayList, arrayList3, arrayList10);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
            return null;
        }
    }
}
