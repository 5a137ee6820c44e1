/*
 * Streams an XMLTV guide, matches its channels to the app's channels by id and by display name,
 * and turns each matched programme into an Epg that is grouped per channel and handed to the
 * session listener. parseDocument walks the document and passes each channel element to
 * parseChannel and each programme element to parseProgramme. parseChannel fills channelsById,
 * channelsByName, idsByLowerId and iconsById, which parseProgramme then reads, so a programme only
 * matches channels whose elements came before it. Matched programmes go through PendingPrograms,
 * which flushes a batch whenever the programme's channel attribute changes, with one last flush
 * after parsing. When either callback is given, the parser instead reports raw channels or
 * programme titles through it and skips icon caching and the data-range report.
 */
package app.epg.search;

import android.text.TextUtils;

import app.core.SignatureUtils;
import app.core.TimeFormats;
import app.core2.LockedCache;
import app.epg2.Epg;
import app.model2.Channel2;
import app.util.ObjectUtils;
import app.serial.CharUtils;
import app.serial.StringUtils;
import app.settings.AppFlags;
import app.settings.Settings2;
import app.tasks.OverlayActionTask;
import app.tasks.TaskRunner;
import app.text.TextBundle;
import app.util2.MiscUtils;
import app.xml.XmlReader;

import appnovatica.tv.R;

import com.ctc.wstx.exc.WstxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import studio.daldefen.ottnavigator.BaseApplication;

public final class XmltvParser implements SearchReader {
    /**
     * Session shared with the rest of the guide loading: its listeners supply bindings for
     * channelFilter, sortedNames collects ids of channels matched by id, lruCache receives icons,
     * expiryTime anchors the date checks and keys collects status messages.
     */
    public final EpgSession cache;
    /**
     * Its channelId names the source in status messages and its key selects which session bindings
     * apply to this source.
     */
    public final EpgChannel config;
    /**
     * Receives each app channel's batch of programmes from PendingPrograms.
     */
    public final EpgListeners.Listener listener;
    /**
     * Its byName map is looked up both with channel ids and with lower-cased display names to find
     * the app channels a guide channel stands for.
     */
    public final EpgSession.EpgIndex channelIndex;
    /**
     * Read once from EPG_MATCH_MODE: a negative value turns off matching by id, 2 turns off
     * matching by display name, and 0 drops name matches for channels already matched by id
     * anywhere in the session.
     */
    public final int filterMode;
    /**
     * When true, the id lookup in channelIndex uses the channel id as written; otherwise the id is
     * lower-cased first.
     */
    public final boolean keepIdCase = AppFlags.keepEpgIdCase;
    /**
     * Prefix of every status message this parser adds to cache.keys.
     */
    public final String sourceName;
    /**
     * When set, each channel element is reported as id, display names and icon URL, and none of
     * the matching maps are filled.
     */
    public final kotlin.jvm.functions.Function3<String, List<String>, String, kotlin.Unit> channelListener;
    /**
     * When set, each programme is reported as channel attribute, start, stop and title, without
     * channel matching, time-window filtering or detail parsing.
     */
    public final kotlin.jvm.functions.Function4<String, Long, Long, String, kotlin.Unit> programmeListener;
    /**
     * Lower-cased channel id to every spelling of it seen in channel elements, in first-seen
     * order; lets a programme whose channel attribute differs only in case still reach the id
     * matches.
     */
    public final HashMap<String, Set<String>> idsByLowerId = new HashMap<>();
    /**
     * Guide channel id, case kept, to the app channels it matched through channelIndex or through
     * a session binding; created on first use.
     */
    public final app.lang.Lazy channelsById = new app.lang.Lazy<>(() -> new HashMap<String, HashSet<Channel2>>());
    /**
     * Guide channel id to the app channels whose lower-cased name matched one of its display
     * names.
     */
    public final app.lang.Lazy channelsByName = new app.lang.Lazy<>(() -> new HashMap<String, HashSet<Channel2>>());
    /**
     * Guide channel id to its icon URL; a later icon element for the same id replaces the earlier
     * one.
     */
    public final app.lang.Lazy iconsById = new app.lang.Lazy<>(() -> new HashMap<String, String>());
    /**
     * Earliest and latest programme start seen in the whole source, with -1 meaning none yet;
     * together with the match range they decide the status code when parsing ends.
     */
    public long rangeStart = -1L;
    public long rangeEnd = -1L;
    /**
     * Same as rangeStart and rangeEnd but only over programmes that matched a channel, or over
     * every programme when programmeListener is set.
     */
    public long matchStart = -1L;
    public long matchEnd = -1L;
    /**
     * Pairs built from the session bindings for config.key; parseChannel compares each pair's key
     * with the lookup id and adds the bound channel as an id match. Keeps its initial value when
     * channelListener is set.
     */
    public Object channelFilter = app.collections.EmptyLists.e;
    /**
     * Scratch lists for the programme being parsed; they are cleared before each programme's
     * children are read and copied or joined onto the Epg by fillProgrammeDetails.
     */
    public final ArrayList<String> categories = new ArrayList<>();
    public final ArrayList<String> actors = new ArrayList<>();
    public final ArrayList<String> directors = new ArrayList<>();
    public final ArrayList<String> countries = new ArrayList<>();
    /**
     * Token buffer reused by fillProgrammeDetails when splitting episode text into words.
     */
    public final ArrayList<String> episodeTokens = new ArrayList<>();
    /**
     * Per-language title, sub-title and description of the current programme, keyed by the
     * language read from each element.
     */
    public final TextBundle localizedTexts = new TextBundle();
    /**
     * Holds programmes for the current channel attribute until the attribute changes.
     */
    public final PendingPrograms pending;


    /**
     * sourceName and filterMode are fixed here, so a change to the match setting only applies to a
     * parser built afterwards.
     */
    public XmltvParser(EpgSession session, EpgSession.EpgIndex index, EpgListeners.Listener listener, EpgChannel config, kotlin.jvm.functions.Function3<String, List<String>, String, kotlin.Unit> channelListener, kotlin.jvm.functions.Function4<String, Long, Long, String, kotlin.Unit> programmeListener) {
        this.pending = new PendingPrograms();

        this.cache = session;
        this.channelIndex = index;
        this.listener = listener;
        this.config = config;
        this.channelListener = channelListener;
        this.programmeListener = programmeListener;

        this.filterMode = (int) Settings2.EPG_MATCH_MODE.get(true);

        this.sourceName = String.valueOf(config.channelId);
    }


    /**
     * Returns a fresh copy of primary when it has entries, because the primary lists are cleared
     * for the next programme; otherwise secondary when it is non-null and non-empty; otherwise
     * null. E.g. no actors in this programme and an existing cast of [A] keeps [A]; both empty
     * gives null.
     */
    public static List firstNonEmpty(ArrayList primary, List secondary) {
        if (!primary.isEmpty()) {
            return new ArrayList<>(primary);
        }
        if (secondary != null) {
            if (!secondary.isEmpty()) {
                return secondary;
            }
        }
        return null;
    }

    /**
     * Typed access to channelsById, creating the map on first call.
     */
    public final HashMap<String, HashSet<Channel2>> getChannelsById() {
        return (HashMap) channelsById.getValue();
    }

    /**
     * Copies one programme's collected details onto epg and parses the episode, age-rating and
     * star-rating texts; it must run before the scratch lists are cleared for the next programme.
     * Season and episode values the parsing does not set keep whatever epg already holds.
     */
    public final void fillProgrammeDetails(Epg epg, String subtitle, String episodeNum,
                                           String icon, String rating, String starRating,
                                           String tmdbId, String imdbId) {
        epg.subtitle = subtitle;

        parseEpisode:
        {
            // Missing or empty episode text leaves season and episode untouched.
            if (episodeNum != null && episodeNum.length() != 0) {
                // zero-based "season.episode" numbering
                if (db.l_2.d0(episodeNum, '.')) {
                    String seasonPart = StringUtils.trimToNull(db.l_2.H0(episodeNum, '.'));
                    String episodePart = StringUtils.trimToNull(db.l_2.D0('.', episodeNum, episodeNum));
                    // Both parts must be all digits, otherwise the text falls through to the token
                    // parsing below; e.g. parts 1 and 4 give season 2, episode 5.
                    if (seasonPart != null && episodePart != null && MiscUtils.isDigitsOnly(seasonPart) && MiscUtils.isDigitsOnly(episodePart)) {
                        epg.season = Integer.parseInt(seasonPart) + 1;
                        epg.episode = Integer.parseInt(episodePart) + 1;
                        break parseEpisode;
                    }
                }

                // Lower-casing lets markers such as EP or S compare equal to ep and s.
                String tokenSource = episodeNum.length() != 0 ? episodeNum.toLowerCase(Locale.getDefault()) : episodeNum;
                ArrayList<String> targetTokens = this.episodeTokens;
                MiscUtils.splitWords(tokenSource, targetTokens);
                int tokenCount = targetTokens.size();
                boolean isEpisodeMarker = false;
                boolean isSeasonMarker = false;
                int tokenIndex = 0;

                // A marker token (ep, e or s) only sets a flag; the next token is then read as
                // that number, so text like s 2 e 5 gives season 2 and episode 5.
                while (tokenIndex < tokenCount) {
                    String token = targetTokens.get(tokenIndex);
                    tokenIndex++;
                    int hashCode = token.hashCode();
                    // Each hashCode test uses the String hash of the literal compared next, as a
                    // cheap check before equals.
                    if ((hashCode == 3243 && token.equals("ep")) || (hashCode == 101 && token.equals("e"))) {
                        isEpisodeMarker = true;
                        continue;
                    }
                    if (hashCode == 115 && token.equals("s")) {
                        isSeasonMarker = true;
                        continue;
                    }

                    numbers:
                    {
                        episodeNumber:
                        {
                            // The character test accepts only '0' to '9', since ':' follows '9'; a
                            // token with any other character leaves the episode unset and falls
                            // through to the season check.
                            if (isEpisodeMarker) {
                                for (int digitIndex = 0; digitIndex < token.length(); digitIndex++) {
                                    char digit = token.charAt(digitIndex);
                                    if ('0' > digit || digit >= ':') {
                                        break episodeNumber;
                                    }
                                }

                                // A null parse stores 0 instead of keeping the previous episode.
                                Integer parsedEpisode = db.j_2.U(10, token);
                                epg.episode = parsedEpisode != null ? parsedEpisode.intValue() : 0;
                                break numbers;
                            }
                        }

                        // When both markers are pending, as in s e 5, the episode branch takes the
                        // digit token and the season stays unset.
                        if (isSeasonMarker) {
                            for (int digitIndex = 0; digitIndex < token.length(); digitIndex++) {
                                char digit = token.charAt(digitIndex);
                                if ('0' > digit || digit >= ':') {
                                    break numbers;
                                }
                            }

                            Integer parsedSeason = db.j_2.U(10, token);
                            epg.season = parsedSeason != null ? parsedSeason.intValue() : 0;
                        }
                    }

                    // Tokens longer than one character with no marker before them are checked for
                    // combined or single season and episode forms, passing the current values as
                    // defaults.
                    if (!isEpisodeMarker && !isSeasonMarker && token.length() > 1) {
                        if (db.l_2.B0(token, 's') && db.l_2.d0(token, 'e')) {
                            String seasonPart = db.l_2.H0(db.l_2.D0('s', token, token), 'e');
                            epg.season = MiscUtils.parseIntOrDefault(epg.season, seasonPart);
                            String episodePart = db.l_2.H0(db.l_2.D0('e', token, token), '/');
                            epg.episode = MiscUtils.parseIntOrDefault(epg.episode, episodePart);
                        } else if (db.l_2.B0(token, 's')) {
                            String seasonPart = token.substring(1);
                            epg.season = MiscUtils.parseIntOrDefault(epg.season, seasonPart);
                        } else if (db.l_2.B0(token, 'e')) {
                            String episodePart = db.l_2.H0(token.substring(1), '/');
                            epg.episode = MiscUtils.parseIntOrDefault(epg.episode, episodePart);
                        }
                    }

                    // Resetting after every non-marker token limits a marker to the single token
                    // right after it.
                    isEpisodeMarker = false;
                    isSeasonMarker = false;
                }
            }
        }

        // Categories are joined into one genres value, while cast, directors and countries fall
        // back to what epg already holds when this programme listed none.
        epg.image = icon;
        epg.tmdbId = tmdbId;
        epg.imdbId = imdbId;
        epg.genres = ListJoiner.join(categories);
        epg.cast = firstNonEmpty(actors, epg.getCast());
        epg.directors = firstNonEmpty(directors, epg.getDirectors());
        epg.countries = firstNonEmpty(countries, epg.getCountries());

        // The loop only continues over digits; the first other character selects one of the text
        // forms below and always leaves the block, so the integer parse after the loop runs only
        // for all-digit ratings, e.g. 16 gives 16.
        ratingParse:
        if (rating != null && rating.length() != 0) {
            for (int charIndex = 0; charIndex < rating.length(); charIndex++) {
                char digit = rating.charAt(charIndex);
                if ('0' <= digit && digit < ':') {
                    continue;
                }

                // A rating that starts with a digit and passes the + test is parsed here; a null
                // parse stores 0.
                if (db.k_2.W(rating, "+", false)) {
                    char firstChar = rating.charAt(0);
                    if ('0' <= firstChar && firstChar < ':') {
                        Integer parsedAge = db.j_2.U(10, db.l_2.H0(rating, '+'));
                        epg.ageRating = parsedAge != null ? parsedAge.intValue() : 0;
                        break ratingParse;
                    }
                }

                // A rating starting with K, in either case, is accepted here when the checked
                // remainder is all digits.
                if (rating.length() > 0 && CharUtils.equalsIgnoreCase(rating.charAt(0), 'K', true) && MiscUtils.isDigitsOnly(db.m_2.M0(1, rating))) {
                    epg.ageRating = StringUtils.parseIntOr(0, db.m_2.M0(1, rating));
                    break ratingParse;
                }

                // Lower-cased so the letter table below matches regardless of case; a value not in
                // it leaves ageRating unchanged.
                String ratingKey = rating;
                if (rating.length() != 0) {
                    ratingKey = rating.toLowerCase(Locale.getDefault());
                }

                // Maps letter ratings to ages: m 17, t 13, ao 18, ec 3, e10+ 10, tv14 14, tvma 17;
                // each case value is the hash of its literal.
                switch (ratingKey.hashCode()) {
                    case 109:
                        if (!ratingKey.equals("m")) {
                            break;
                        }

                        epg.ageRating = 17;
                        break;
                    case 116:
                        if (!ratingKey.equals("t")) {
                            break;
                        }

                        epg.ageRating = 13;
                        break;
                    case 3118:
                        if (!ratingKey.equals("ao")) {
                            break;
                        }

                        epg.ageRating = 18;
                        break;
                    case 3230:
                        if (!ratingKey.equals("ec")) {
                            break;
                        }

                        epg.ageRating = 3;
                        break;
                    case 3057511:
                        if (!ratingKey.equals("e10+")) {
                            break;
                        }

                        epg.ageRating = 10;
                        break;
                    case 3570725:
                        if (!ratingKey.equals("tv14")) {
                            break;
                        }

                        epg.ageRating = 14;
                        break;
                    case 3572630:
                        if (!ratingKey.equals("tvma")) {
                            break;
                        }

                        epg.ageRating = 17;
                        break;
                    default:
                        break;
                }
                break ratingParse;
            }

            Integer parsedAge = db.j_2.U(10, rating);
            epg.ageRating = parsedAge != null ? parsedAge.intValue() : 0;
        }

        // Ratings in the n/d form are rescaled to a 10-point scale: 7/10 gives 70/10 = 7.0 and 3/5
        // gives 30/5 = 6.0. Text without a slash is taken as the rating itself, with 0.0 when it
        // is not a number.
        if (starRating != null) {
            double ratingValue = 0.0;
            if (db.l_2.d0(starRating, '/')) {
                Iterable raw = db.l_2.y0(starRating, new char[]{'/'}, 2);
                // parts gets one converted string per piece of raw, and the first two are read as
                // numerator and denominator.
                ArrayList parts = new ArrayList<>(ia.k_2.H(raw));

                for (String element : (Iterable<String>) raw) {
                    parts.add(db.l_2.L0(element).toString());
                }

                String firstPart = (String) parts.get(0);
                String secondPart = (String) parts.get(1);
                // Both pieces must be non-empty and all digits; otherwise epg.rating keeps its
                // earlier value.
                if (TextUtils.isDigitsOnly(firstPart) && firstPart.length() > 0 && TextUtils.isDigitsOnly(secondPart) && secondPart.length() > 0) {
                    try {
                        ratingValue = Double.parseDouble(firstPart);
                    } catch (NumberFormatException e) {
                        // keeps 0.0
                    }

                    double divisor = 10.0;
                    double scaled = ratingValue * 10.0;
                    try {
                        divisor = Double.parseDouble(secondPart);
                    } catch (NumberFormatException e) {
                        // keeps 10.0
                    }

                    epg.rating = scaled / divisor;
                }
            } else {
                try {
                    ratingValue = Double.parseDouble(starRating);
                } catch (NumberFormatException e) {
                    // keeps 0.0
                }

                epg.rating = ratingValue;
            }
        }
    }

    /** The same as parseDocument, as the guide stream reader calls it. */
    @Override
    public final int read(BufferedReader reader) throws Exception {
        return parseDocument(reader);
    }

    /**
     * Returns 0 when the data covers the session's expiryTime or when a callback is set; 1 after
     * an exception while parsing, with its message added to cache.keys; 2 when no programme had a
     * start time; 3 when expiryTime lies outside the source's start range; 4 when it lies inside
     * but no programme matched a channel.
     */
    public final int parseDocument(BufferedReader reader) throws WstxException, XmlPullParserException {
        XmlReader xmlReader = SignatureUtils.createBufferedXmlReader(SignatureUtils.INSTANCE, reader);

        try {
            // Without a channel callback, the session bindings whose key equals config.key become
            // channelFilter before any channel is read, so parseChannel can apply them.
            if (channelListener == null) {
                CopyOnWriteArrayList<app.lang.Triple<Channel2, String, String>> bindings = cache.listeners;
                ArrayList matching = new ArrayList<>();

                for (Object element : bindings) {
                    if (ObjectUtils.areEqual(((app.lang.Triple) element).j, config.key)) {
                        matching.add(element);
                    }
                }

                ArrayList filter = new ArrayList<>(ia.k_2.H(matching));
                for (Object element : matching) {
                    app.lang.Triple triple = (app.lang.Triple) element;
                    filter.add(new app.lang.Pair(triple.k, triple.e));
                }

                channelFilter = filter;
            }

            // Pull-parser event 1 is END_DOCUMENT and 2 is START_TAG. Only channel and programme
            // start tags are handled; their children are consumed by the element parsers or, after
            // an early return, passed over here as unhandled tags.
            while (xmlReader.parser.getEventType() != 1) {
                if (xmlReader.parser.getEventType() == 2) {
                    String name = xmlReader.parser.getName();
                    if (name.equals("channel")) {
                        parseChannel(xmlReader);
                    } else if (name.equals("programme")) {
                        parseProgramme(xmlReader);
                    }
                }

                xmlReader.next();
            }

            // Callback mode stops here: nothing was matched, so there is no batch to flush, no
            // icon to store and no range to report.
            if ((channelListener != null) || (programmeListener != null)) {
                return 0;
            }

            // Flushes the batch left in PendingPrograms, since the empty key differs from the last
            // non-empty channel attribute stored.
            pending.replaceChannelPrograms("", (Map) app.collections.EmptyMaps.e);
            // The footer text is built only if a status message ends up needing it.
            app.lang.Lazy lazyFooter = new app.lang.Lazy<>(new OverlayActionTask(15, this));
            // Each guide icon is offered to every app channel matched to that guide id, first
            // through id matches, then through name matches.
            Iterator iconEntries = ((HashMap) iconsById.getValue()).entrySet().iterator();

            while (iconEntries.hasNext()) {
                Map.Entry channelEntry = (Map.Entry) iconEntries.next();
                String channelId = (String) channelEntry.getKey();
                String iconUrl = (String) channelEntry.getValue();
                // The icon value is produced from the URL lazily and once, only when a matched
                // channel needs it; a null value skips the channel.
                app.lang.Lazy lazyIcon = new app.lang.Lazy<>(new TaskRunner(13, iconUrl));
                if (filterMode >= 0) {
                    HashSet channels = (HashSet) getChannelsById().get(channelId);
                    if (channels != null) {
                        for (Object element : channels) {
                            Channel2 channel = (Channel2) element;
                            String value = (String) lazyIcon.getValue();
                            if (value == null) {
                                continue;
                            }

                            // caches the icon unless the channel already has one
                            LockedCache iconCache = cache.lruCache;
                            // Icons are keyed by the lower-cased nameKey, so channels with the
                            // same name share one entry and the first icon stored for it wins.
                            String key = channel.nameKey;
                            if (key.length() != 0) {
                                key = key.toLowerCase(Locale.getDefault());
                            }

                            Object existing = iconCache.get(key);
                            if (existing == null) {
                                // The put and the size refresh happen together under the cache's
                                // write lock.
                                iconCache.writeLock.lock();
                                try {
                                    iconCache.map.put(key, value);
                                    iconCache.size = iconCache.map.size();
                                } finally {
                                    iconCache.writeLock.unlock();
                                }
                                existing = value;
                            }

                            existing.equals(value);
                        }
                    }
                }

                // Name matches already present as id matches for this guide id are left out, so no
                // channel is offered the same icon twice.
                if (filterMode != 2) {
                    HashSet byName = (HashSet) ((HashMap) channelsByName.getValue()).get(channelId);
                    if (byName != null) {
                        ArrayList unmatched = new ArrayList<>();

                        for (Object element : byName) {
                            Collection idSet = (HashSet) getChannelsById().get(channelId);
                            if (idSet == null) {
                                idSet = app.collections.EmptyLists.e;
                            }

                            if (!idSet.contains((Channel2) element)) {
                                unmatched.add(element);
                            }
                        }

                        for (Object element : unmatched) {
                            Channel2 channel = (Channel2) element;
                            String value = (String) lazyIcon.getValue();
                            if (value == null) {
                                continue;
                            }

                            LockedCache iconCache = cache.lruCache;
                            String key = channel.nameKey;
                            if (key.length() != 0) {
                                key = key.toLowerCase(Locale.getDefault());
                            }

                            Object existing = iconCache.get(key);
                            if (existing == null) {
                                iconCache.writeLock.lock();
                                try {
                                    iconCache.map.put(key, value);
                                    iconCache.size = iconCache.map.size();
                                } finally {
                                    iconCache.writeLock.unlock();
                                }
                                existing = value;
                            }

                            existing.equals(value);
                        }
                    }
                }
            }

            // rangeStart still at -1 means no programme carried a start time.
            if (rangeStart < 0L) {
                cache.keys.add(this.sourceName + ": no data in source. " + lazyFooter.getValue());
                return 2;
            }

            // The session's expiryTime must fall between the earliest and latest start in the
            // source; only then is the matched range checked the same way.
            if ((rangeStart <= cache.expiryTime) && (cache.expiryTime <= rangeEnd)) {
                if (matchStart < 0L) {
                    cache.keys.add(this.sourceName + ": no matched data in source. " + lazyFooter.getValue());
                    return 4;
                } else if ((matchStart <= cache.expiryTime) && (cache.expiryTime <= matchEnd)) {
                    return 0;
                } else {
                    // Matched data exists but does not cover expiryTime: the matched range is
                    // reported, yet the result stays 0.
                    cache.keys.add(this.sourceName + ": matched data range: " + TimeFormats.formatYearMonthDay(matchStart) + "-" + TimeFormats.formatYearMonthDay(matchEnd) + "  ");
                    return 0;
                }
            } else {
                cache.keys.add(this.sourceName + ": data range: " + TimeFormats.formatYearMonthDay(rangeStart) + "-" + TimeFormats.formatYearMonthDay(rangeEnd) + "  ");
                return 3;
            }
        } catch (Exception e) {
            // A socket timeout gets the app's localized timeout text; any other exception is
            // reported as its class name and message.
            String message;
            if (e instanceof SocketTimeoutException) {
                message = BaseApplication.AppAccess.get().getString(R.string.err_timeout);
            } else {
                message = e.getClass().getSimpleName() + ":" + e.getMessage();
            }
            this.cache.keys.add(this.sourceName + ": ERR:" + message);
            return 1;
        } finally {
            // Closing in finally covers the early returns as well as the error path.
            xmlReader.close();
        }
    }

    /**
     * Reads one channel element from its start tag to its end tag. Without channelListener it
     * records id matches from channelIndex and channelFilter, name matches from display names, and
     * the icon; with it, it only gathers display names and the last icon and passes them to the
     * callback at the end tag. An element without a usable id is not consumed here.
     */
    public final void parseChannel(XmlReader reader) throws IOException, XmlPullParserException {
        ConcurrentSkipListSet<String> matchedIds = cache.sortedNames;
        XmlPullParser parser = reader.parser;
        String channelId = parser.getAttributeValue((String) null, "id");
        if (channelId != null) {
            if (db.l_2.m0(channelId)) {
                channelId = null;
            }

            if (channelId != null) {
                EpgSession.EpgIndex index = channelIndex;
                kotlin.jvm.functions.Function3<String, List<String>, String, kotlin.Unit> callback = channelListener;
                if (callback == null) {
                    String lookupId;
                    // The lookup key is lower-cased unless keepIdCase, but channelsById keeps the
                    // id as written, because programmes refer to it through their channel
                    // attribute.
                    if (keepIdCase || channelId.length() == 0) {
                        lookupId = channelId;
                    } else {
                        lookupId = channelId.toLowerCase(Locale.getDefault());
                    }

                    // idsByLowerId always uses the lower-cased id, whatever keepIdCase says, so
                    // case variants of one id group together.
                    String lowerId = channelId;
                    if (channelId.length() != 0) {
                        lowerId = channelId.toLowerCase(Locale.getDefault());
                    }

                    HashMap<String, Set<String>> idsMap = this.idsByLowerId;
                    Set<String> ids = idsMap.get(lowerId);
                    if (ids == null) {
                        ids = new LinkedHashSet<>();
                        idsMap.put(lowerId, ids);
                    }

                    ids.add(channelId);
                    // Id matches also add the app channel's id to sortedNames, which mode 0 in
                    // parseProgramme uses to keep name matches away from channels already matched
                    // by id.
                    if (filterMode >= 0) {
                        List channels = (List) index.byName.get(lookupId);
                        if (channels != null) {
                            for (Object element : channels) {
                                Channel2 channel = (Channel2) element;
                                Map idMap = getChannelsById();
                                Object idSet = idMap.get(channelId);
                                if (idSet == null) {
                                    idSet = new HashSet<>();
                                    idMap.put(channelId, idSet);
                                }

                                ((HashSet) idSet).add(channel);
                                matchedIds.add(channel.id);
                            }
                        }
                    }

                    // A session binding adds its channel as an id match when its key equals the
                    // lookup id.
                    for (Iterator filterEntries = ((Iterable) channelFilter).iterator(); filterEntries.hasNext();) {
                        app.lang.Pair pair = (app.lang.Pair) filterEntries.next();
                        Object key = pair.e;
                        Object boundChannel = pair.j;
                        if (ObjectUtils.areEqual(key, lookupId)) {
                            Map idMap = getChannelsById();
                            Object idSet = idMap.get(channelId);
                            if (idSet == null) {
                                idSet = new HashSet<>();
                                idMap.put(channelId, idSet);
                            }

                            ((HashSet) idSet).add(boundChannel);
                            matchedIds.add(((Channel2) boundChannel).id);
                        }
                    }
                }

                List<String> displayNames = null;
                String iconUrl = null;
                // The loop starts on the channel start tag itself, which matches neither child
                // name, and returns on the channel end tag, event 3.
                while (parser.getEventType() != 1) {
                    int eventType = parser.getEventType();
                    if (eventType != 2) {
                        if (eventType == 3 && parser.getName().equals("channel")) {
                            if (callback != null) {
                                callback.invoke(channelId, displayNames, iconUrl);
                            }
                            return;
                        }
                    } else {
                        String name = parser.getName();
                        if (name.equals("display-name")) {
                            // Only a text event (4) right after the start tag is taken, so an
                            // empty display-name adds nothing.
                            if (parser.next() == 4) {
                                String sanitizedDisplay = db.l_2.L0(parser.getText()).toString();
                                if (callback != null) {
                                    if (displayNames == null) {
                                        displayNames = new ArrayList<>();
                                    }

                                    displayNames.add(sanitizedDisplay);
                                } else {
                                    // Display names are matched lower-cased against channelIndex,
                                    // independent of keepIdCase.
                                    String nameLower = sanitizedDisplay;
                                    if (sanitizedDisplay.length() != 0) {
                                        nameLower = sanitizedDisplay.toLowerCase(Locale.getDefault());
                                    }

                                    List matchingChannels = (List) index.byName.get(nameLower);
                                    if (matchingChannels != null) {
                                        for (Object element : matchingChannels) {
                                            Channel2 channel = (Channel2) element;
                                            Map nameMap = (HashMap) channelsByName.getValue();
                                            Object nameSet = nameMap.get(channelId);
                                            if (nameSet == null) {
                                                nameSet = new HashSet<>();
                                                nameMap.put(channelId, nameSet);
                                            }

                                            ((HashSet) nameSet).add(channel);
                                        }
                                    }
                                }
                            }
                        } else if (name.equals("icon")) {
                            String src = parser.getAttributeValue((String) null, "src");
                            // Blank src values are ignored; in callback mode the last icon of the
                            // element is reported, otherwise a later icon replaces the earlier one
                            // in iconsById.
                            String cleanIcon = StringUtils.trimToNull(src != null ? db.l_2.H0(src, '|') : null);
                            if (cleanIcon != null) {
                                if (callback != null) {
                                    iconUrl = cleanIcon;
                                } else {
                                    ((HashMap) iconsById.getValue()).put(channelId, cleanIcon);
                                }
                            }
                        }
                    }

                    reader.next();
                }
            }
        }
    }

    /**
     * Reads one programme element: resolves which app channels it belongs to, drops it when none
     * match or its times fall outside the accepted window, then collects its children up to the
     * end tag and stores the result through pending. In callback mode it skips matching and
     * filtering and reports only channel, start, stop and title. After an early return,
     * parseDocument's loop passes over the remaining children.
     */
    public final void parseProgramme(XmlReader reader) throws IOException, XmlPullParserException {
        XmlPullParser parser = reader.parser;
        String channelName = parser.getAttributeValue((String) null, "channel");
        if (channelName != null) {
            String startTime = StringUtils.trimToNull(parser.getAttributeValue((String) null, "start"));
            if (startTime != null) {
                long parsedStart = TimeFormats.parseTimestamp(startTime);
                // rangeStart and rangeEnd track every programme with a start, matched or not.
                if ((rangeStart < 0L) || (rangeStart > parsedStart)) {
                    rangeStart = parsedStart;
                }

                if ((rangeEnd < 0L) || (rangeEnd < parsedStart)) {
                    rangeEnd = parsedStart;
                }

                ArrayList matchedChannels = new ArrayList<>();
                EpgSession cache = this.cache;
                // Matching runs only without programmeListener; in callback mode matchedChannels
                // stays empty and the programme is reported before the list would be read.
                if (programmeListener == null) {
                    if (filterMode >= 0) {
                        Collection idSet = (HashSet) getChannelsById().get(channelName);
                        Collection empty = app.collections.EmptyLists.e;
                        if (idSet == null) {
                            idSet = empty;
                        }

                        // When the exact channel attribute has no id matches, the id matches of
                        // each spelling recorded under its lower-cased form are combined instead,
                        // e.g. an attribute BBC1.uk reaches matches stored under bbc1.uk.
                        if (idSet.isEmpty()) {
                            String resolvedName = channelName;
                            if (channelName.length() != 0) {
                                resolvedName = channelName.toLowerCase(Locale.getDefault());
                            }

                            Set<String> ids = idsByLowerId.get(resolvedName);
                            if (ids != null) {
                                for (String id : ids) {
                                    Collection otherSet = (HashSet) getChannelsById().get(id);
                                    if (otherSet == null) {
                                        otherSet = empty;
                                    }

                                    idSet = ia.q_2.e0(idSet, otherSet);
                                }
                            }
                        }

                        ia.n_2.I(matchedChannels, idSet);
                    }

                    // Name matches come after id matches; mode 0 also skips channels that matched
                    // a guide id anywhere in the session, while other modes only skip channels
                    // already in the list.
                    if (filterMode != 2) {
                        HashSet byName = (HashSet) ((HashMap) channelsByName.getValue()).get(channelName);
                        if (byName != null) {
                            ArrayList extraChannels;
                            if (filterMode == 0) {
                                extraChannels = new ArrayList<>();

                                for (Object element : byName) {
                                    Channel2 channel = (Channel2) element;
                                    if (matchedChannels.contains(channel) || cache.sortedNames.contains(channel.id)) {
                                        continue;
                                    }

                                    extraChannels.add(element);
                                }
                            } else {
                                extraChannels = new ArrayList<>();

                                for (Object element : byName) {
                                    if (!matchedChannels.contains((Channel2) element)) {
                                        extraChannels.add(element);
                                    }
                                }
                            }

                            ia.n_2.I(matchedChannels, extraChannels);
                        }
                    }

                    // A programme with no matching channel is dropped before its stop time or
                    // children are read.
                    if (matchedChannels.isEmpty()) {
                        return;
                    }
                }

                // matchStart and matchEnd cover only programmes that got past matching.
                if ((matchStart < 0L) || (matchStart > parsedStart)) {
                    matchStart = parsedStart;
                }

                if ((matchEnd < 0L) || (matchEnd < parsedStart)) {
                    matchEnd = parsedStart;
                }

                // A programme without a stop attribute is neither stored nor reported.
                String endTime = StringUtils.trimToNull(parser.getAttributeValue((String) null, "stop"));
                if (endTime != null) {
                    long parsedEnd = TimeFormats.parseTimestamp(endTime);
                    if (programmeListener == null) {
                        // The accepted window is centred on the session's expiryTime.
                        long now = cache.expiryTime;
                        long earliest = now - 7776000000L;
                        long latest = now + 7776000000L;
                        // skips programmes outside 90 days around now, reversed ones and ones of a minute or less
                        if (parsedStart > latest || earliest > parsedStart || parsedEnd > latest || earliest > parsedEnd || parsedEnd < parsedStart || parsedEnd <= 59000 + parsedStart) {
                            return;
                        }
                    }

                    // Reset per programme, since the same lists and text bundle are reused for
                    // every programme.
                    categories.clear();
                    directors.clear();
                    actors.clear();
                    countries.clear();
                    TextBundle texts = localizedTexts;
                    LinkedHashMap textsByKey = texts.textsByKey;
                    textsByKey.clear();
                    texts.cachedOrder.clear();
                    // Titles-only mode skips sub-titles and descriptions outright; the other
                    // details are skipped by the programmeListener checks in their cases.
                    boolean titlesOnly = programmeListener != null;
                    String episodeNum = null;
                    String iconUrl = null;
                    String rating = null;
                    String starRating = null;
                    String tmdbId = null;
                    boolean inStarRating = false;
                    String imdbId = null;
                    boolean inRating = false;
                    int year = 0;

                    // Child loop: start tags (2) fill the locals and lists, end tags (3) close the
                    // rating blocks, and the programme end tag builds the result and returns.
                    while (parser.getEventType() != 1) {
                        int eventType = parser.getEventType();
                        if (eventType != 2) {
                            if (eventType == 3) {
                                String name = parser.getName();
                                int hashCode = name.hashCode();
                                if (hashCode == 415610232 && name.equals("star-rating")) {
                                    inStarRating = false;
                                } else if (hashCode == -938102371 && name.equals("rating")) {
                                    inRating = false;
                                } else if (hashCode == -968778980 && name.equals("programme")) {
                                    // The first language entry, in orderedEntries order, with a
                                    // non-empty title gives the title; with none the title is
                                    // empty.
                                    String finalTitle = "";
                                    for (TextBundle.TextEntry entry : texts.orderedEntries()) {
                                        if (entry.title.length() > 0) {
                                            finalTitle = entry.title;
                                            break;
                                        }
                                    }

                                    if (programmeListener != null) {
                                        programmeListener.invoke(channelName, parsedStart, parsedEnd, finalTitle);
                                        return;
                                    }

                                    // A title for which the "://" check holds is dropped here,
                                    // before any Epg is built.
                                    if (db.l_2.c0(finalTitle, "://", false)) {
                                        return;
                                    }

                                    // Description and sub-title come from the first entry, in the
                                    // same order, that has a non-blank one; null when no entry
                                    // does.
                                    String finalDescription = null;
                                    for (TextBundle.TextEntry entry : texts.orderedEntries()) {
                                        String description = entry.description;
                                        if (description != null && !db.l_2.m0(description)) {
                                            finalDescription = entry.description;
                                            break;
                                        }
                                    }

                                    String finalSubtitle = null;
                                    for (TextBundle.TextEntry entry : texts.orderedEntries()) {
                                        String entrySubtitle = entry.subtitle;
                                        if (entrySubtitle != null && !db.l_2.m0(entrySubtitle)) {
                                            finalSubtitle = entry.subtitle;
                                            break;
                                        }
                                    }

                                    // One channel gets its Epg directly; several share one basic
                                    // Epg that is copied per channel with that channel's id, in a
                                    // LinkedHashMap so the batch follows the order of
                                    // matchedChannels.
                                    int size = matchedChannels.size();
                                    PendingPrograms pendingPrograms = pending;
                                    if (size == 1) {
                                        Channel2 singleChannel = (Channel2) ia.q_2.U(matchedChannels);
                                        Epg programme = new Epg(year, parsedStart, parsedEnd, singleChannel.id, finalTitle, finalDescription);
                                        fillProgrammeDetails(programme, finalSubtitle, episodeNum, iconUrl, rating, starRating, tmdbId, imdbId);
                                        pendingPrograms.replaceChannelPrograms(channelName, Collections.singletonMap(singleChannel, programme));
                                        return;
                                    }

                                    Epg basicProgramme = new Epg(year, parsedStart, parsedEnd, "", finalTitle, finalDescription);
                                    fillProgrammeDetails(basicProgramme, finalSubtitle, episodeNum, iconUrl, rating, starRating, tmdbId, imdbId);
                                    int capacity = ia.y_2.I(ia.k_2.H(matchedChannels));
                                    // The capacity passed is at least 16.
                                    Map programsByChannel = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);

                                    for (Object element : matchedChannels) {
                                        Channel2 channel = (Channel2) element;
                                        programsByChannel.put(channel, Epg.copyShifted(basicProgramme, channel.id, null, 2));
                                    }

                                    pendingPrograms.replaceChannelPrograms(channelName, programsByChannel);
                                    return;
                                }
                            }
                        } else {
                            String name = parser.getName();
                            switch (name.hashCode()) {
                                case -1473756021: {
                                    if (!name.equals("sub-title")) {
                                        break;
                                    }

                                    // In titles-only mode this extra step moves onto the
                                    // sub-title's text, so the loop's own next passes over it.
                                    if (titlesOnly) {
                                        reader.next();
                                        break;
                                    }

                                    // The language is read before moving to the text; texts of one
                                    // language share a TextEntry, and a later sub-title in that
                                    // language replaces the earlier one.
                                    String language = TextBundle.readLanguage(reader);
                                    if (parser.next() == 4) {
                                        String text = StringUtils.trimToNull(parser.getText());
                                        if (text != null) {
                                            Object entry = textsByKey.get(language);
                                            if (entry == null) {
                                                entry = new TextBundle.TextEntry(0);
                                                textsByKey.put(language, entry);
                                            }

                                            ((TextBundle.TextEntry) entry).subtitle = text;
                                        }
                                    }
                                    break;
                                }
                                case -1196267340: {
                                    if (!name.equals("episode-num")) {
                                        break;
                                    }

                                    // episode-num texts are routed by their system attribute:
                                    // themoviedb.org and imdb.com fill the ids, onscreen always
                                    // replaces episodeNum, and any other or missing system sets
                                    // episodeNum only when none is set yet.
                                    String episodeSystem;
                                    if (parser.getAttributeCount() > 0) {
                                        episodeSystem = parser.getAttributeValue((String) null, "system");
                                    } else {
                                        episodeSystem = null;
                                    }

                                    if (parser.next() == 4 && !titlesOnly) {
                                        String episodeNumber = StringUtils.trimToNull(parser.getText());
                                        if (episodeSystem != null) {
                                            int systemHash = episodeSystem.hashCode();
                                            if (systemHash == 434409363 && episodeSystem.equals("themoviedb.org")) {
                                                if (episodeNumber != null) {
                                                    String episodeToken = db.l_2.D0('/', episodeNumber, episodeNumber);
                                                    if (episodeToken != null) {
                                                        tmdbId = episodeToken;
                                                    }
                                                }
                                                break;
                                            } else if (systemHash == -779965899 && episodeSystem.equals("imdb.com")) {
                                                if (episodeNumber != null) {
                                                    String episodeToken = db.l_2.D0('/', episodeNumber, episodeNumber);
                                                    if (episodeToken != null) {
                                                        imdbId = episodeToken;
                                                    }
                                                }
                                                break;
                                            } else if (systemHash == -1888113909 && episodeSystem.equals("onscreen")) {
                                                episodeNum = episodeNumber;
                                                break;
                                            }
                                        }

                                        if (episodeNum == null) {
                                            episodeNum = episodeNumber;
                                        }
                                    }
                                    break;
                                }
                                case -938102371:
                                    if (!name.equals("rating") || programmeListener != null) {
                                        break;
                                    }

                                    inRating = true;
                                    break;
                                case 3076014: {
                                    // The year comes from a date text of at least four characters;
                                    // a null parse stores 0.
                                    if (!name.equals("date") || parser.next() != 4 || programmeListener != null) {
                                        break;
                                    }

                                    String dateValue = parser.getText();
                                    if (!db.l_2.m0(dateValue) && dateValue.length() >= 4) {
                                        Integer dateYear = db.j_2.U(10, db.m_2.Q0(4, dateValue));
                                        year = dateYear != null ? dateYear.intValue() : 0;
                                    }
                                    break;
                                }
                                case 3079825: {
                                    if (!name.equals("desc")) {
                                        break;
                                    }

                                    if (titlesOnly) {
                                        reader.next();
                                        break;
                                    }

                                    String language = TextBundle.readLanguage(reader);
                                    if (parser.next() == 4) {
                                        String text = StringUtils.trimToNull(parser.getText());
                                        if (text != null) {
                                            Object entry = textsByKey.get(language);
                                            if (entry == null) {
                                                entry = new TextBundle.TextEntry(0);
                                                textsByKey.put(language, entry);
                                            }

                                            ((TextBundle.TextEntry) entry).description = text;
                                        }
                                    }
                                    break;
                                }
                                case 3226745:
                                    // Only the first programme icon is kept.
                                    if (!name.equals("icon") || programmeListener != null || iconUrl != null) {
                                        break;
                                    }

                                    iconUrl = StringUtils.trimToNull(parser.getAttributeValue((String) null, "src"));
                                    break;
                                case 3563703:
                                    if (!name.equals("tmdb") || parser.next() != 4 || programmeListener != null) {
                                        break;
                                    }

                                    tmdbId = StringUtils.trimToNull(parser.getText());
                                    break;
                                case 50511102:
                                    if (!name.equals("category") || parser.next() != 4 || programmeListener != null) {
                                        break;
                                    }

                                    categories.add(parser.getText());
                                    break;
                                case 92645877:
                                    if (!name.equals("actor")) {
                                        break;
                                    }

                                    if (parser.next() == 4 && programmeListener == null) {
                                        actors.add(parser.getText());
                                    }
                                    break;
                                case 110371416: {
                                    if (!name.equals("title")) {
                                        break;
                                    }

                                    // Titles are read in every mode, because programmeListener
                                    // reports them.
                                    String language = TextBundle.readLanguage(reader);
                                    if (parser.next() == 4) {
                                        String textValue = StringUtils.trimToNull(parser.getText());
                                        if (textValue != null) {
                                            Object entry = textsByKey.get(language);
                                            if (entry == null) {
                                                entry = new TextBundle.TextEntry(0);
                                                textsByKey.put(language, entry);
                                            }

                                            ((TextBundle.TextEntry) entry).title = textValue;
                                        }
                                    }
                                    break;
                                }
                                // A value element belongs to whichever of star-rating or rating is
                                // open, as tracked by the flags set on their start tags and
                                // cleared on their end tags; star-rating is checked first.
                                case 111972721:
                                    if (!name.equals("value") || programmeListener != null) {
                                        break;
                                    }

                                    if (inStarRating && parser.next() == 4) {
                                        starRating = parser.getText();
                                        break;
                                    }

                                    if (inRating && parser.next() == 4) {
                                        rating = parser.getText();
                                    }
                                    break;
                                case 246043532:
                                    if (!name.equals("director") || parser.next() != 4 || programmeListener != null) {
                                        break;
                                    }

                                    directors.add(parser.getText());
                                    break;
                                case 415610232:
                                    if (!name.equals("star-rating") || programmeListener != null) {
                                        break;
                                    }

                                    inStarRating = true;
                                    break;
                                case 957831062:
                                    if (!name.equals("country") || parser.next() != 4 || programmeListener != null) {
                                        break;
                                    }

                                    countries.add(parser.getText());
                                    break;
                                default:
                                    break;
                            }
                        }

                        reader.next();
                    }
                }
            }
        }
    }


    /**
     * Groups programmes by consecutive channel attribute: while the key stays the same, programmes
     * are appended per app channel, and when it changes, every held list goes to listener and the
     * map is emptied. A channel whose programmes are split across the file is therefore delivered
     * in several batches.
     */
    public final class PendingPrograms {
        public String channelId = "";
        public final HashMap<Channel2, ArrayList<Epg>> programmesByChannel = new HashMap<>();


        /**
         * A new key with an empty map only flushes, which is how parseDocument delivers the final
         * batch.
         */
        public final void replaceChannelPrograms(String channelKey, Map<Channel2, ? extends Epg> programs) {
            boolean equals = this.channelId.equals(channelKey);
            HashMap map = programmesByChannel;
            if (!equals) {
                Iterator entries = ((Set) map.entrySet()).iterator();

                while (entries.hasNext()) {
                    Map.Entry entry = (Map.Entry) entries.next();
                    Channel2 channel = (Channel2) entry.getKey();
                    ArrayList channelPrograms = (ArrayList) entry.getValue();
                    // Each list is handed over as it is; after the clear a fresh list is made for
                    // the next programme of that channel, so this class no longer adds to a
                    // delivered list.
                    listener.accept(channel, channelPrograms);
                }

                map.clear();
            }

            channelId = channelKey;
            for (Map.Entry<Channel2, ? extends Epg> entry : programs.entrySet()) {
                Channel2 channel = entry.getKey();
                Epg programme = entry.getValue();
                Object channelPrograms = map.get(channel);
                if (channelPrograms == null) {
                    channelPrograms = new ArrayList<>();
                    map.put(channel, channelPrograms);
                }

                ((ArrayList) channelPrograms).add(programme);
            }
        }
    }
}
