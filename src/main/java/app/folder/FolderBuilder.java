/*
 * Builds the video-on-demand folder tree for a playlist. loadFolders hands this builder to a
 * ListCollector and feeds it either a reader or a fetched URL. The builder then returns whichever
 * of its three top-level nodes (movies, series, TV shows) ended up with children. Item metadata is
 * merged from up to three MovieInfo objects, each field taking the first non-null value, and list
 * fields pass through a per-builder cache so equal lists share one instance. Static helpers pick
 * localized values, store descriptor attributes and fill token, login and password placeholders in
 * stream addresses from the playlist entry.
 */
package app.folder;

import android.util.JsonReader;

import appnovatica.tv.R;

import app.serial.StringUtils;

import app.core.LocaleHelper;


import app.collections.EmptyLists;
import app.collections.EmptySets;

import app.collections.ListUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.channels.CategoryManager;

import app.actions.ItemFactory;

import app.settings.Settings2;

import app.http.HttpFetcher;

import app.core2.UrlBuilder;

import app.core2.NetworkUtils;

import app.playback.PlaylistStore;

import app.model2.GroupType;

import app.lang.Lazy;

import player.ListCollector;


import app.text.NumberParser;


import app.text.StringChecks;

import app.util.ObjectUtils;

import app.prefs.PrefsProvider;

import studio.daldefen.ottnavigator.BaseApplication;

import studio.daldefen.ottnavigator.StudioCache;

import org.json.JSONObject;

public final class FolderBuilder {
    public final PlaylistStore.PlaylistEntry source;
    public final CategoryManager.LoadState settings;
    /**
     * Lazily built list of separator strings; mergeFields reads it as a List<String> and uses it
     * to split genre entries that contain a space.
     */
    public final Lazy lazyValue;
    public final VodNode rootFolder;
    public final VodNode seriesFolder;
    public final VodNode showFolder;
    /**
     * Cache behind dedupeList, keyed by a list's entries joined with ";". It lives as long as this
     * builder, so list sharing happens only within one builder.
     */
    public final HashMap<String, List<String>> listCache;
    public Set<String> tags = EmptySets.INSTANCE;

    /**
     * Creates the three top-level nodes with no parent and kind GroupType.Group. The movies and
     * series nodes get a "_bt" attribute naming their root, the show node gets none, and each node
     * gets its own fixed codeOverride.
     */
    public FolderBuilder(PlaylistStore.PlaylistEntry source, CategoryManager.LoadState settings) {
        this.source = source;
        this.settings = settings;
        this.lazyValue = new Lazy(new ItemFactory(18));
        this.rootFolder = new VodNode(null, GroupType.Group);
        this.seriesFolder = new VodNode(null, GroupType.Group);
        this.showFolder = new VodNode(null, GroupType.Group);
        this.listCache = new HashMap();

        VodNode root = this.rootFolder;
        root.setName(FolderUtils.getMoviesFolderName());
        root.codeOverride = 559;
        root.putAttribute("_bt", "root_vod");
        this.seriesFolder.setName(FolderUtils.getSeriesFolderName());
        this.seriesFolder.codeOverride = 817;
        this.seriesFolder.putAttribute("_bt", "root_series");
        
        // The show folder name always comes from the string resource, while the other two go
        // through FolderUtils, which checks StudioCache first.
        this.showFolder.setName(BaseApplication.AppAccess.get().getString(R.string.vod_folder_tv_show));
        this.showFolder.codeOverride = 2103;
    }

    // Values written as "text:lang" are kept only for the current UI language; others are skipped in the reader.
    public static String resolveLocalized(String value, JsonReader jsonReader) throws IOException {
        // A value without a colon is returned unchanged and the reader is not touched.
        if (!StringChecks.containsChar(value, ':')) {
            return value;
        }

        // Only the first two parts are used: for "Hello:en", first is "Hello" and second is "en".
        List split = StringChecks.split(value, new char[]{ ':' }, 6);
        String first = (String) split.get(0);
        String second = (String) split.get(1);
        // The UI language is resolved once and kept in LocaleHelper.cachedLanguage, so later calls
        // reuse it even if the preference changes. A non-blank LANGUAGE preference wins; otherwise
        // the "ui-lang" cache entry is used, and failing that the device locale's language.
        String language = LocaleHelper.cachedLanguage;
        if (language == null) {
            String def = StudioCache.cache.get("ui-lang");
            if(def == null) def = Locale.getDefault().getLanguage();
            String stored = StringUtils.nullIfBlank(
                PrefsProvider.get(
                    BaseApplication.AppAccess.get()
                )
                .getString(Settings2.Keys.LANGUAGE, def)
            );
            language = stored != null ? stored : def;
            LocaleHelper.cachedLanguage = language;
        }

        // Example: with language "en", "Hello:en" returns "Hello". "Hallo:de" returns null after
        // skipValue moves the reader past its next value, so callers must not read that value
        // again.
        if (ObjectUtils.areEqual(second, language)) {
            return first;
        }

        jsonReader.skipValue();
        return null;
    }

    /**
     * Nothing is written unless title, link or headers is non-null, so a description on its own is
     * dropped. A link containing "://" is stored as "d-u", anything else as "d-k". An empty header
     * map is skipped; otherwise the headers are stored as a JSON object string under "http-h".
     */
    public static void addDescriptors(VodNode vodNode, String title, String link, String description, Map headers) {
        if (title != null || link != null || headers != null) {
            if (title != null) {
                vodNode.putAttribute("d-t", title);
            }
            if (link != null) {
                vodNode.putAttribute(StringChecks.contains(link, "://", false) ? "d-u" : "d-k", link);
            }
            if (description != null) {
                vodNode.putAttribute("d-d", description);
            }
            if (headers != null && !headers.isEmpty()) {
                vodNode.putAttribute("http-h", new JSONObject(headers).toString());
            }
        }
    }

    public static String expandTemplate(String template, PlaylistStore.PlaylistEntry playlistEntry) {
        if (playlistEntry == null) {
            if (template != null) {
                return template;
            }
            return "";
        } else if (template != null) {
            String replace = StringChecks.replace(template, "\\/", "/", false);
            if (StringChecks.contains(replace, "$", false)) {
                String token = playlistEntry.token;
                if (token == null) token = "";
                replace = StringChecks.replace(replace, "${token}", token, false);
                String login = playlistEntry.login;
                if (login == null) login = "";
                replace = StringChecks.replace(replace, "${login}", login, false);
                String password = playlistEntry.password;
                if (password == null) password = "";
                replace = StringChecks.replace(replace, "${password}", password, false);
            }
            return replace;
        } else {
            return "";
        }
    }

    // Each field takes the first non-null value from item, item2, item3 in that order.
    public final void mergeFields(VodNode vodNode, MovieInfo item, MovieInfo item2, MovieInfo item3) {
        // hint, ratingLabel, description, image and thumbnail are assigned even when every source
        // lacks them, which clears any earlier value on the node.
        String hint = item != null ? item.hint : null;
        if (hint == null) {
            hint = item2 != null ? item2.hint : null;
            if (hint == null) {
                hint = item3 != null ? item3.hint : null;
            }
        }
        vodNode.hint = hint;
        String ratingLabel = item != null ? item.ratingLabel : null;
        if (ratingLabel == null) {
            ratingLabel = item2 != null ? item2.ratingLabel : null;
            if (ratingLabel == null) {
                ratingLabel = item3 != null ? item3.ratingLabel : null;
            }
        }
        // The fallback tests only for null, so an empty genre list in item hides item2's list;
        // dedupeList later turns that empty list into null.
        Object genres = item != null ? item.genres : null;
        if (genres == null) {
            genres = item2 != null ? item2.genres : null;
            if (genres == null) {
                genres = item3 != null ? item3.genres : null;
            }
        }
        // Each genre is lower-cased with the default locale. Only entries containing a space are
        // checked against the separators, and the first separator found splits the entry, with its
        // pieces taking its place. Null or empty genre lists skip this step.
        if (genres != null && !((Collection) genres).isEmpty()) {
            Iterable iterable = (Iterable) genres;
            ArrayList arrayList = new ArrayList(((List) genres).size());
            genreLoop:
            for (Object obj : iterable) {
                String lowerCase = ((String) obj).toLowerCase(Locale.getDefault());
                if (StringChecks.containsChar(lowerCase, ' ')) {
                    // Entries containing one of the lazily loaded separators are split on it
                    for (String separator : (List<String>) lazyValue.getValue()) {
                        if (StringChecks.contains(lowerCase, separator, false)) {
                            arrayList.addAll(StringChecks.split(lowerCase, new String[]{ separator }, 0, 6));
                            continue genreLoop;
                        }
                    }
                }
                arrayList.add(lowerCase);
            }
            genres = arrayList;
        }
        vodNode.info.ratingLabel = ratingLabel;
        // Genres, cast, directors and crew all go through dedupeList, so several nodes may hold
        // the same list instance and none should change it in place.
        vodNode.info.genres = dedupeList((List) genres);

        String description = item != null ? item.description : null;
        if (description == null) {
            description = item2 != null ? item2.description : null;
            if (description == null) {
                description = item3 != null ? item3.description : null;
            }
        }
        vodNode.info.description = description;

        Object cast = item != null ? item.cast : null;
        if (cast == null) {
            cast = item2 != null ? item2.cast : null;
            if (cast == null) {
                cast = item3 != null ? item3.cast : null;
            }
        }
        vodNode.info.cast = dedupeList((List) cast);

        Object directors = item != null ? item.directors : null;
        if (directors == null) {
            directors = item2 != null ? item2.directors : null;
            if (directors == null) {
                directors = item3 != null ? item3.directors : null;
            }
        }
        vodNode.info.directors = dedupeList((List) directors);

        Object crew = item != null ? item.crew : null;
        if (crew == null) {
            crew = item2 != null ? item2.crew : null;
            if (crew == null) {
                crew = item3 != null ? item3.crew : null;
            }
        }
        vodNode.info.crew = dedupeList((List) crew);

        String rating = item != null ? item.rating : null;
        if (rating == null) {
            rating = item2 != null ? item2.rating : null;
            if (rating == null) {
                rating = item3 != null ? item3.rating : null;
            }
        }
        // A missing rating, or one that NumberParser.parseDouble returns null for, becomes 0.0.
        Double parseDouble = rating != null ? NumberParser.parseDouble(rating) : null;
        vodNode.info.rating = parseDouble != null ? parseDouble.doubleValue() : 0.0d;

        Integer status = item != null ? item.status : null;
        if (status == null) {
            status = item2 != null ? item2.status : null;
            if (status == null) {
                status = item3 != null ? item3.status : null;
            }
        }
        // Status and duration default to 0 when no source has them.
        vodNode.info.status = status != null ? status.intValue() : 0;

        Integer duration = item != null ? item.duration : null;
        if (duration == null) {
            duration = item2 != null ? item2.duration : null;
            if (duration == null) {
                duration = item3 != null ? item3.duration : null;
            }
        }
        vodNode.info.duration = duration != null ? duration.intValue() : 0;

        Integer endTime = item != null ? item.endTime : null;
        if (endTime == null) {
            endTime = item2 != null ? item2.endTime : null;
            if (endTime == null) {
                endTime = item3 != null ? item3.endTime : null;
            }
        }
        // endTime arrives in seconds and is stored in milliseconds. Multiplying by 1000L widens to
        // long first, so 90 becomes 90000 with no int overflow.
        vodNode.info.endTime = (endTime != null ? endTime.intValue() : 0) * 1000L;

        Boolean adult = item != null ? item.adult : null;
        if (adult == null) {
            adult = item2 != null ? item2.adult : null;
            if (adult == null) {
                adult = item3 != null ? item3.adult : null;
            }
        }
        // Only Boolean.TRUE gives 18; false or a missing value gives 0.
        vodNode.info.ageRating = ObjectUtils.areEqual(adult, Boolean.TRUE) ? 18 : 0;

        Integer expiresSec = item != null ? item.expiresInSeconds : null;
        if (expiresSec == null) {
            expiresSec = item2 != null ? item2.expiresInSeconds : null;
            if (expiresSec == null) {
                expiresSec = item3 != null ? item3.expiresInSeconds : null;
            }
        }
        int expires = expiresSec != null ? expiresSec.intValue() : 0;
        // expiresAt is written only for positive values, so a missing or zero expiry keeps
        // whatever the node already had, converted from seconds to milliseconds as with endTime.
        if (expires > 0) {
            vodNode.expiresAt = expires * 1000L;
        }

        String trailer2 = item != null ? item.trailer : null;
        if (trailer2 == null) {
            trailer2 = item2 != null ? item2.trailer : null;
            if (trailer2 == null) {
                trailer2 = item3 != null ? item3.trailer : null;
            }
        }
        // Trailer and backdrop are stored as the "trl" and "bdi" attributes only when present,
        // unlike image and thumbnail, which are always assigned.
        if (trailer2 != null) {
            vodNode.putAttribute("trl", trailer2);
        }

        String backdrop2 = item != null ? item.backdrop : null;
        if (backdrop2 == null) {
            backdrop2 = item2 != null ? item2.backdrop : null;
            if (backdrop2 == null) {
                backdrop2 = item3 != null ? item3.backdrop : null;
            }
        }
        if (backdrop2 != null) {
            vodNode.putAttribute("bdi", backdrop2);
        }

        String image = item != null ? item.image : null;
        if (image == null) {
            image = item2 != null ? item2.image : null;
            if (image == null) {
                image = item3 != null ? item3.image : null;
            }
        }
        vodNode.info.image = image;

        String thumbnail = item != null ? item.thumbnail : null;
        if (thumbnail == null) {
            thumbnail = item2 != null ? item2.thumbnail : null;
            if (thumbnail == null) {
                thumbnail = item3 != null ? item3.thumbnail : null;
            }
        }
        vodNode.info.thumbnail = thumbnail;
    }

    // Equal lists share one cached instance, keyed by their joined content.
    public final List<String> dedupeList(List<String> list) {
        // Null and empty lists both return null, so nodes store null rather than an empty list.
        if (list == null) {
            return null;
        }
        if (list.isEmpty()) {
            return null;
        }
        List<String> value = list;
        // Example: a first ["drama","comedy"] is stored under "drama;comedy" and returned as is; a
        // later equal list gets that first instance back instead of itself.
        String join = ListUtils.join(list, ";", null, null, null, 62);
        HashMap<String, List<String>> hashMap = listCache;
        List<String> orPut = hashMap.get(join);
        if (orPut == null) {
            hashMap.put(join, list);
            return value;
        }
        return orPut;
    }

    /**
     * A non-null reader is parsed directly; otherwise a non-null urlBuilder's address is fetched
     * into the same collector. With neither, nothing is read and all three folders are empty.
     */
    public final ArrayList loadFolders(UrlBuilder urlBuilder, BufferedReader bufferedReader) {
        try {
            ListCollector listCollector = new ListCollector(16, this);
            if (bufferedReader != null) {
                listCollector.invoke(bufferedReader);
            } else if (urlBuilder != null) {
                HttpFetcher.fetchInto(urlBuilder.builder.toString(), null, false, null, null, null, listCollector, 62);
            }
        } catch (Exception e) {
            // I/O failures are ignored, anything else is reported
            if (!(e instanceof IOException)) {
                NetworkUtils.reportException(e, null);
            }
        }
        // Nodes added before a failure are still returned. The result holds the movie, series and
        // show nodes in that order, each only if it has children, so it may be empty.
        List<VodNode> folders = Arrays.asList(rootFolder, seriesFolder, showFolder);
        ArrayList<VodNode> arrayList = new ArrayList();
        for (VodNode vodNode : folders) {
            if (!vodNode.children.isEmpty()) {
                arrayList.add(vodNode);
            }
        }
        return arrayList;
    }

    /** Applies the item's info over its fallbacks, under the name that the VOD item reader calls. */
    public final void applyInfo(VodNode vodNode, MovieInfo item, MovieInfo item2, MovieInfo item3) {
        mergeFields(vodNode, item, item2, item3);
    }

    /** Sets the year, rating, genres and countries that an item gives beside its info object. */
    public static void applyExtras(VodNode vodNode, Integer year, String rating, String genre, String country) {
        if (year != null) {
            vodNode.info.year = year;
        }
        // Unlike mergeFields, a rating that does not parse leaves the existing value. Genres are
        // split on commas without lower-casing or dedupeList, so "Drama,Comedy" becomes two
        // entries. Whichever of this method and mergeFields runs later decides the rating and
        // genres.
        Double value = rating != null ? NumberParser.toDoubleOrNull(rating) : null;
        if (value != null) {
            vodNode.info.rating = value;
        }
        if (genre != null) {
            vodNode.info.genres = ListUtils.toList(StringChecks.split(genre, new char[]{','}, 6));
        }
        if (country != null) {
            vodNode.info.countries = ListUtils.toList(StringChecks.split(country, new char[]{','}, 6));
        }
    }

    /** The item's sources with their addresses' templates filled from the playlist entry. */
    public static List<SourceInfo> buildSources(Object sources, PlaylistStore.PlaylistEntry playlistEntry) {
        ArrayList<SourceInfo> result = new ArrayList<>();
        // sources must be a non-null List of SourceInfo. Each element's url is overwritten in
        // place from video when set, else from its own url, and stays null when both are null. The
        // returned list is new but holds the same objects.
        for (Object element : (List) sources) {
            SourceInfo source = (SourceInfo) element;
            String url = source.video != null ? source.video : source.url;
            if (url != null) {
                source.url = expandTemplate(url, playlistEntry);
            }
            result.add(source);
        }
        return result;
    }

    /**
     * Mutable field holder for one parsed playlist item; fields start null, or false for the two
     * flags.
     */
    public static final class NamedItem {
        public String name;
        public String category;
        public String label;
        public String path;
        public MovieInfo info;
        public String code;
        public String sourceUrl;
        public String poster;
        public Object extra;
        public boolean expanded;
        public String icon;
        public String url;
        public String title;
        public HashMap attributes;
        // Fields of a VOD item object: its sources or seasons, its group and extras.
        public Object sources;
        public Object seasons;
        public boolean tvShow;
        public String group;
        // Stream fields of the item itself, as on SourceInfo, and its background image.
        public String runtimeAttrUrl;
        public String sourceFormat;
        public String drm;
        public String drmData;
        public String drmKey;
        public HashMap headers;
        public String video;
        public String background;
        public String groupImage;
        public String groupBackground;
        public Integer year;
        public String rating;
        public String genre;
        public String country;
        public String authUrl;
        public String subtitles;

        @Override
        public final String toString() {
            return android.support.v4.media.a_2.k("{name=", this.name, ";cat=", this.category, "}");
        }
    }

    /**
     * Mutable holder pairing a MovieInfo with items or episodes and a season number. depth starts
     * at 1 and items at an empty list rather than null.
     */
    public static final class InfoHolder {
        public int depth = 1;
        public Object items = EmptyLists.EMPTY;
        public MovieInfo info;
        public List episodes;
        public int season;
    }

    /**
     * Mutable description of one playable source or episode; buildSources rewrites its url, and
     * title starts as "" rather than null.
     */
    public static final class SourceInfo {
        public int depth = 1;
        public int index;
        public String name;
        public MovieInfo info;
        public String url;
        public String poster;
        public String title = "";
        public String category;
        public String code;
        public String key;
        public HashMap headers;
        // Stream fields read from a source's JSON object.
        public String drm;
        public String drmData;
        public String drmKey;
        public int episode;
        public int part;
        public String runtimeAttrUrl;
        public String sourceFormat;
        public String video;
        // Fields of an episode object: its sources and extras.
        public Object sources;
        public String description;
        public Integer year;
        public String rating;
        public String genre;
        public String country;
        public String authUrl;
        public String subtitles;
    }

    /**
     * Raw metadata for an item, merged into a node by mergeFields. cast, directors, crew and
     * genres are typed Object but are cast to lists of strings there, rating is text parsed to a
     * double, and endTime and expiresInSeconds are in seconds.
     */
    public static final class MovieInfo {
        public String ratingLabel;
        public String hint;
        public String description;
        public Object cast;
        public Object directors;
        public Object crew;
        public String rating;
        public Integer status;
        public Object genres;
        public Integer duration;
        public Integer endTime;
        public Boolean adult;
        public Integer expiresInSeconds;
        public String backdrop;
        public String trailer;
        public String image;
        public String thumbnail;
        public String background;
        public String imdb;
        public String tmdb;
    }
}
