/*
 * Routes one callback element to one of several unrelated handlers, chosen by the integer kind
 * fixed at construction, with three context objects carried in first, second and third whose types
 * depend on that kind. Most branches are per-key field readers driven by a JsonReader: each
 * receives a property name and must consume exactly one value from the shared reader, by reading
 * it into a target or skipping it, so the caller's loop stays aligned with the stream. Other
 * branches flatten a JSONArray into catalog entries, edit and save a provider map, queue a profile
 * load, export config entries as Base64, forward EPG records, split a programme description into
 * credits, year, genres and rating, and rename a VOD source. Kind 10 builds a kind 11 instance for
 * its nested "info" object, which is handled by the default branch. Checked exceptions from any
 * branch leave unchanged through rethrow.
 */
package app.iptv;

import android.app.Activity;
import android.os.Handler;
import android.util.Base64;
import android.util.JsonReader;
import android.util.JsonToken;

import app.channels.CategoryManager;
import app.channels.ChannelInfo;
import app.channels.Closeables;
import app.channels.JsonFieldSpec;
import app.channels.ProfileLoadTask;
import app.channels.TaskScheduler;
import app.core.ProviderSettingsMenu;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.core3.SubtitleParser;
import app.epg.EpgItemReader;
import app.epg.search.CreditsParser;
import app.epg.search.DataImageStore;
import app.epg.search.EpgChannel;
import app.epg.search.EpgListeners;
import app.epg.search.EpgSession;
import app.epg.search.BatchCollector;
import app.epg2.Epg;
import app.folder.FolderBuilder;
import app.folder.VodNode;
import app.model2.Channel;
import app.model2.Channel2;
import app.playback.BaseProvider;
import app.playback.PlaybackProfile;
import app.playback.PlaylistStore;
import app.playstate.CacheEntry;
import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;
import app.serial.StringUtils;
import app.settings.MenuState;
import app.settings.Settings2;
import app.settings.StringPair;
import app.settings.UserVodSourcesMenu;
import app.tasks2.ActionTask3;
import app.tasks2.MultiAction;
import app.tasks2.PairAction;
import app.units.UnitLabels;
import app.util2.MiscUtils;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.profiles.NamedItem;

public final class JsonDispatcher implements ua.l_2 {
    /**
     * Selects the switch branch in a; values 0 to 10 have their own case and any other value, such
     * as the 11 built in case 10, falls to the default MovieInfo reader.
     */
    public final int kind;
    /**
     * Context objects whose types are fixed per kind and cast back inside each branch; if kind and
     * argument order disagree, the first call fails with a ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The caller must pass first, second and third in the order the chosen branch casts them, e.g.
     * kind 3 expects a RequestOptions, a JsonReader and a second RequestOptions.
     */
    public JsonDispatcher(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind at 7 and stores entry, channel and session in the slots case 7 reads them from.
     */
    public JsonDispatcher(EpgListeners listeners, PlaylistStore.PlaylistEntry entry, EpgChannel channel, EpgSession session) {
        this.kind = 7;
        this.first = entry;
        this.second = channel;
        this.third = session;
    }

    /**
     * Handles one element whose type depends on kind (a JSONArray, a property name, a config key,
     * a record list or an Epg); the result is Boolean.TRUE for kind 0, a Boolean match flag for
     * kind 5 and kotlin.Unit otherwise.
     */
    @Override
    public final Object a(Object element) {
        try {
            String[] labels = UnitLabels.labels;
            switch (this.kind) {
                case 0: {
                    VodCatalog catalog = (VodCatalog) this.first;
                    List sources = (List) this.second;
                    ArrayList results = (ArrayList) this.third;
                    // Every array element must be a JSON object; getJSONObject throws
                    // JSONException otherwise, which leaves through rethrow and abandons the
                    // remaining elements.
                    JSONArray ja = (JSONArray) element;
                    Closeables.hiddenString(74358768795648L, labels);
                    int lenArr = ja.length();
                    for (int i = 0; i < lenArr; i++) {
                        JSONObject item = ja.getJSONObject(i);
                        // A fresh map per object: each value is coerced to a string with
                        // optString, so numbers or nested JSON arrive as text, and the same false
                        // flag is handed to addEntryFromMap for every entry.
                        HashMap<String, String> map = new HashMap<String, String>();
                        Iterator<String> keys = item.keys();
                        Closeables.hiddenString(74375948664832L, labels);
                        while (keys.hasNext()) {
                            String k = keys.next();
                            map.put(k, item.optString(k));
                        }
                        catalog.addEntryFromMap(map, sources, results, false);
                    }
                    // An empty array adds nothing and still returns TRUE.
                    return Boolean.TRUE;
                }
                case 1: {
                    JsonReader reader = (JsonReader) this.first;
                    Channel2 channel = (Channel2) this.second;
                    ArrayList list = (ArrayList) this.third;
                    // element is the property name; the reader sits on its value, which every path
                    // below consumes before returning.
                    String key = (String) element;
                    Closeables.hiddenString(44792213929984L, labels);
                    if (b4.b_2.e(key, Closeables.hiddenString(44822278701056L, labels))) {
                        // For the first key constant only an array value is read, each element
                        // going through EpgItemReader with the channel, key and result list; any
                        // other value type under that key is skipped so the stream stays in step.
                        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                            app.lang.Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            JsonReaders.skipList(reader, new EpgItemReader(reader, channel, key, list, 0));
                        } else {
                            app.lang.Lazy logger = NetworkUtils.sharedLogger;
                            Closeables.hiddenString(44835163602944L);
                            reader.skipValue();
                        }
                    } else if (b4.b_2.e(key, Closeables.hiddenString(44869523341312L, labels))) {
                        // The second key constant and all unknown keys are skipped, so only the
                        // first key contributes items to list.
                        reader.skipValue();
                    } else {
                        app.lang.Lazy logger = NetworkUtils.sharedLogger;
                        Closeables.hiddenString(44890998177792L);
                        reader.skipValue();
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 2: {
                    LinkedHashMap linkedHashMap = (LinkedHashMap) this.first;
                    String key2 = (String) this.second;
                    ProviderSettingsMenu menu = (ProviderSettingsMenu) this.third;
                    String value = (String) element;
                    Closeables.hiddenString(10896332029952L, labels);
                    // An unset or empty value, as judged by StringUtils.nullIfUnset, removes key2
                    // from the map; any other value replaces the stored one.
                    if (StringUtils.nullIfUnset(value) == null) {
                        linkedHashMap.remove(key2);
                    } else {
                        linkedHashMap.put(key2, value);
                    }
                    // The whole map is saved after each edit, so a removal is persisted just like
                    // an insertion.
                    ProviderSettingsMenu.saveProviderList(new MultiAction(menu, 8, linkedHashMap));
                    return kotlin.Unit.INSTANCE;
                }
                case 3: {
                    app.refs.RequestOptions devices = (app.refs.RequestOptions) this.first;
                    JsonReader reader = (JsonReader) this.second;
                    app.refs.RequestOptions sub = (app.refs.RequestOptions) this.third;
                    String key = (String) element;
                    // Only the "devices" and "sub" values are read, as ints into the count of the
                    // matching RequestOptions; nextInt throws on a non-numeric value, which
                    // rethrow passes on.
                    if (b4.b_2.e(key, "devices")) {
                        devices.count = reader.nextInt();
                    } else if (b4.b_2.e(key, "sub")) {
                        sub.count = reader.nextInt();
                    } else {
                        reader.skipValue();
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 4: {
                    ChannelInfo channel2 = (ChannelInfo) this.first;
                    JsonReader reader = (JsonReader) this.second;
                    HashMap map2 = (HashMap) this.third;
                    String key = (String) element;
                    // Each known key reads exactly one value of the type its field needs; a value
                    // of the wrong JSON type makes the reader throw and aborts the rest of the
                    // object.
                    switch (key) {
                        case "subTrack":
                            channel2.subTrack = reader.nextInt();
                            break;
                        case "soundSoft": {
                            app.lang.Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            channel2.soundSoft = JsonReaders.readBoolean(reader);
                            break;
                        }
                        case "restricted": {
                            app.lang.Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            channel2.restricted = JsonReaders.readBoolean(reader);
                            break;
                        }
                        case "resize":
                            // resize goes through nullIfUnset, so an unset or empty string is
                            // stored as null.
                            channel2.resize = StringUtils.nullIfUnset(JsonReaders.readStringValue(reader, null, null));
                            break;
                        case "id":
                            // nextString also accepts a numeric id and returns its text form.
                            channel2.id = reader.nextString();
                            break;
                        // JSON names and field names differ for several keys: tz fills timeZone,
                        // cnt fills count, fav fills marked, num fills number, dup1 fills
                        // duplicate and hide fills hidden.
                        case "tz":
                            channel2.timeZone = reader.nextInt();
                            break;
                        case "cnt":
                            channel2.count = reader.nextInt();
                            break;
                        case "fav": {
                            app.lang.Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            channel2.marked = JsonReaders.readBoolean(reader);
                            break;
                        }
                        case "num":
                            channel2.number = reader.nextInt();
                            break;
                        case "dup1": {
                            app.lang.Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            channel2.duplicate = JsonReaders.readBoolean(reader);
                            break;
                        }
                        case "hide": {
                            app.lang.Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            channel2.hidden = JsonReaders.readBoolean(reader);
                            break;
                        }
                        case "name":
                            channel2.channelName = reader.nextString();
                            break;
                        case "zoom":
                            channel2.zoom = reader.nextInt();
                            break;
                        case "category":
                            channel2.category = reader.nextString();
                            break;
                        case "child": {
                            app.lang.Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            channel2.child = JsonReaders.readBoolean(reader);
                            break;
                        }
                        case "codec":
                            channel2.codec = reader.nextInt();
                            break;
                        case "order":
                            channel2.order = reader.nextInt();
                            break;
                        case "audioDelay":
                            channel2.audioDelay = reader.nextInt();
                            break;
                        case "audioTrack":
                            channel2.audioTrack = reader.nextInt();
                            break;
                        case "logoFile":
                            channel2.logoFile = reader.nextString();
                            break;
                        default: {
                            // Keys outside the fixed list are looked up in NEW_FORMAT_FIELDS; a
                            // matching spec reads the value into map2 itself, so these fields land
                            // in map2 rather than on channel2.
                            JsonFieldSpec spec = (JsonFieldSpec) ((Map) ChannelInfo.NEW_FORMAT_FIELDS.getValue()).get(key);
                            if (spec != null) {
                                spec.reader.invoke(map2, reader);
                            } else {
                                app.lang.Lazy logger = NetworkUtils.sharedLogger;
                                // Keys known to neither table are skipped, which keeps the reader
                                // aligned with the next property.
                                reader.skipValue();
                            }
                            break;
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 5: {
                    NamedItem item = (NamedItem) this.first;
                    Activity activity = (Activity) this.second;
                    kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.third;
                    String key3 = (String) element;
                    // When the b4.b_2.e check of the key against item.name holds, a
                    // ProfileLoadTask for the activity, item and callback is queued on the Handler
                    // held by NetworkUtils.sharedLogger.
                    if (b4.b_2.e(key3, item.name)) {
                        app.lang.Lazy logger = NetworkUtils.sharedLogger;
                        long delayMs = 50L;
                        ProfileLoadTask profileLoadTask = new ProfileLoadTask(activity, item, callback);
                        Handler mainHandler = (Handler) NetworkUtils.sharedLogger.getValue();
                        // With delayMs fixed at 50, the postDelayed path runs, so the load starts
                        // about 50 ms later on the handler's thread instead of inside this call.
                        if (delayMs <= 0L) {
                            mainHandler.post(profileLoadTask);
                        } else {
                            mainHandler.postDelayed(profileLoadTask, delayMs);
                        }
                    }
                    // Returns the same check as a Boolean, so the caller learns whether this key
                    // queued a load.
                    return b4.b_2.e(key3, item.name);
                }
                case 6: {
                    ConfigRegistry registry = (ConfigRegistry) this.first;
                    PairAction targetSelector = (PairAction) this.second;
                    JSONObject out = (JSONObject) this.third;
                    String key4 = (String) element;
                    CacheEntry entry;
                    // A load failure is reported and this key is dropped; later keys still get
                    // their own calls.
                    try {
                        entry = ConfigLoader.load(registry, key4);
                    } catch (Exception e) {
                        NetworkUtils.reportException(e, null);
                        return kotlin.Unit.INSTANCE;
                    }
                    String prefix = registry.name();
                    try {
                        // A missing entry, a null target, an unsupported target type, null bytes
                        // or an unset Base64 result each end the call without writing to out.
                        if (entry == null) {
                            return kotlin.Unit.INSTANCE;
                        }
                        Object target = targetSelector.target(registry, entry);
                        if (target == null) {
                            return kotlin.Unit.INSTANCE;
                        }
                        byte[] content;
                        // Only CacheEntry and String targets are exported: a CacheEntry serialises
                        // itself, and a String is encoded with the charset held in db.a_2.b.
                        if (target instanceof CacheEntry) {
                            content = ((CacheEntry) target).toBytes();
                        } else if (target instanceof String) {
                            content = ((String) target).getBytes(db.a_2.b);
                        } else {
                            content = null;
                        }
                        if (content == null) {
                            return kotlin.Unit.INSTANCE;
                        }
                        // Flag 0 is Base64.DEFAULT, which wraps long output into lines and ends
                        // with a newline; the text is stored as produced.
                        String encoded = StringUtils.nullIfUnset(Base64.encodeToString(content, 0));
                        if (encoded == null) {
                            return kotlin.Unit.INSTANCE;
                        }
                        out.put(!b4.b_2.e(key4, "<none>") ? "PS" + key4 + "/" + prefix : prefix, encoded);
                    } catch (Exception e) {
                        NetworkUtils.reportException(e, null);
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 7: {
                    PlaylistStore.PlaylistEntry playlistEntry = (PlaylistStore.PlaylistEntry) this.first;
                    EpgChannel epgChannel = (EpgChannel) this.second;
                    EpgSession epgSession = (EpgSession) this.third;
                    List records = (List) element;
                    // Records for a disabled playlist entry are dropped; enabled entries pass them
                    // to their provider's onLoad with a BatchCollector bound to the session and
                    // channel.
                    if (playlistEntry.enabled) {
                        BaseProvider session = playlistEntry.session;
                        session.onLoad(records, epgSession, new BatchCollector(epgSession, epgChannel));
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 8: {
                    app.lang.Lazy creditsLazy = (app.lang.Lazy) this.first;
                    app.lang.Lazy subtitleLazy = (app.lang.Lazy) this.second;
                    Channel2 channel3 = (Channel2) this.third;
                    Epg epg = (Epg) element;
                    String label = epg.ratingLabel;
                    // A rating label that passes the "data:image/" check is replaced by the value
                    // DataImageStore.saveDataUri returns for it.
                    if (label != null && db.k_2.a0(label, "data:image/", false)) {
                        epg.ratingLabel = DataImageStore.saveDataUri(epg.ratingLabel);
                    }
                    // creditsLazy hands back the parser whose sets, buffer, year and rating are
                    // reset below before each programme, so results from an earlier call through
                    // the same parser do not carry over.
                    CreditsParser credits = (CreditsParser) creditsLazy.getValue();
                    StringBuilder descBuilder = credits.text;
                    Set crew = credits.crew;
                    Set genres = credits.genres;
                    Set cast = credits.cast;
                    Set directors = credits.directors;
                    String desc = epg.getDescription();
                    // Null or empty descriptions skip all text work; the time-shift step at the
                    // end still runs.
                    if (desc != null && !desc.isEmpty()) {
                        if (credits.enabled) {
                            directors.clear();
                            cast.clear();
                            genres.clear();
                            crew.clear();
                            descBuilder.delete(0, descBuilder.length());
                            credits.year = 0;
                            credits.rating = 0.0;
                            ArrayList studioTokens = credits.parts;
                            ArrayList bracketTokens = credits.commaParts;
                            ArrayList tokens = credits.words;
                            ArrayList lines = credits.lines;
                            lines.clear();
                            String text = epg.getDescription();
                            if (text != null) {
                                // Two-character backslash-n sequences become real newlines, and
                                // newlines then become periods so the sentence splitter also
                                // breaks at them.
                                if (text.contains("\\n")) {
                                    text = text.replace("\\n", "\n");
                                }
                                if (text.contains("\n")) {
                                    MiscUtils.splitSentences(text.replace('\n', '.'), lines);
                                } else {
                                    MiscUtils.splitSentences(text, lines);
                                }
                                // counter counts only non-empty lines, giving the 1-based position
                                // of the current line among them; the year and genre rules below
                                // use it to look only near the start or at the very end.
                                int lineCount = lines.size();
                                int counter = 0;
                                for (int index = 0; index < lineCount; index++) {
                                    String line = (String) lines.get(index);
                                    if (line.isEmpty()) continue;
                                    counter++;
                                    // Colon lines are tried as labelled fields first: the first
                                    // prefix that parseCreditsList accepts routes names into
                                    // directors, cast or genres, and title lines are dropped; in
                                    // each case the line stays out of the description.
                                    if (line.indexOf(':') > 0) {
                                        if (credits.parseCreditsList(line, "Режиссер: ", directors) || credits.parseCreditsList(line, "Режиссер(ы): ", directors) || credits.parseCreditsList(line, "Реж.: ", directors) || credits.parseCreditsList(line, "В ролях: ", cast) || credits.parseCreditsList(line, "Вед.: ", cast) || credits.parseCreditsList(line, "Жанр: ", genres) || line.startsWith("Название: ") || line.startsWith("Оригинальное название: ")) continue;
                                        // For production lines the text after the first colon is
                                        // split into bracketed pieces; if a second piece exists
                                        // and its first word is four digits, that word sets the
                                        // year, e.g. a second piece starting with 2019 gives year
                                        // 2019.
                                        if (line.startsWith("Производство: ") || line.startsWith("Пр-во: ")) {
                                            MiscUtils.splitBracketed(((String) MiscUtils.splitByChar(line, ':', null).get(1)).trim(), studioTokens);
                                            if (studioTokens.size() > 1) {
                                                MiscUtils.splitWords((String) studioTokens.get(1), tokens);
                                                // A second piece with no words ends handling of the
                                                // line here, before the first piece is read as
                                                // countries.
                                                if (tokens.isEmpty()) continue;
                                                String firstToken = (String) tokens.get(0);
                                                if (firstToken.length() == 4 && MiscUtils.isDigitsOnly(firstToken)) {
                                                    credits.year = MiscUtils.parseIntOrDefault(0, firstToken);
                                                }
                                            }
                                            // The first piece is split into words that are added
                                            // to crew as a group, so a single studio suffix among
                                            // them rejects every word.
                                            MiscUtils.splitWords(((String) studioTokens.get(0)).trim(), tokens);
                                            // Production lists containing a studio suffix are not kept as countries
                                            boolean hasSuffix = false;
                                            int tokenCount = tokens.size();
                                            for (int t = 0; t < tokenCount; t++) {
                                                if (CreditsParser.studioSuffixes.contains(tokens.get(t))) {
                                                    hasSuffix = true;
                                                    break;
                                                }
                                            }
                                            if (!hasSuffix) {
                                                crew.addAll(tokens);
                                            }
                                            continue;
                                        }
                                        // The prefix "Рейтинг кинопоиска:" is 19 characters, so
                                        // substring(19) leaves just the value, e.g. "Рейтинг
                                        // кинопоиска: 7.4" yields 7.4.
                                        if (line.startsWith("Рейтинг кинопоиска:")) {
                                            String rating = line.substring(19).trim();
                                            if (!rating.isEmpty()) {
                                                // A value that fails to parse keeps the previous
                                                // rating, which was reset to 0.0 for this programme.
                                                double ratingValue = credits.rating;
                                                try {
                                                    ratingValue = Double.parseDouble(rating);
                                                } catch (NumberFormatException e) {}
                                                credits.rating = ratingValue;
                                            }
                                            continue;
                                        }
                                    }
                                    // A line of exactly six characters ending in " г" with a
                                    // leading digit is a bare year, e.g. "2015 г" gives 2015 from
                                    // its first four characters.
                                    if (line.length() == 6 && line.endsWith(" г") && MiscUtils.isDigit(line.charAt(0))) {
                                        credits.year = MiscUtils.parseIntOrDefault(0, line.substring(0, 4));
                                        continue;
                                    }
                                    // Among the first four non-empty lines, a comma list or a
                                    // single-word line is scanned for year pieces; leaving the
                                    // block through break falls through to the genre and
                                    // description rules.
                                    commaYears: {
                                        if (counter < 5) {
                                            int comma = line.indexOf(',');
                                            if (comma > 0 || !line.contains(" ")) {
                                                if (comma > 0) {
                                                    MiscUtils.splitByChar(line, ',', bracketTokens);
                                                    // Pieces averaging more than 10 characters look like
                                                    // prose, so the line is not scanned, e.g. 30
                                                    // characters in 2 pieces gives 15 and breaks out;
                                                    // the integer division rounds down.
                                                    if (line.length() / bracketTokens.size() > 10) {
                                                        break commaYears;
                                                    }
                                                } else {
                                                    // A single-word line is scanned as a list of one
                                                    // piece.
                                                    bracketTokens.clear();
                                                    bracketTokens.add(line);
                                                }
                                                int partCount = bracketTokens.size();
                                                int yearFound = 0;
                                                for (int t = 0; t < partCount; t++) {
                                                    String token = ((String) bracketTokens.get(t)).trim();
                                                    // A trimmed piece of 4 or 5 characters starting with
                                                    // four digits sets the year from those digits, e.g.
                                                    // "2019г" gives 2019; a later match in the same line
                                                    // overwrites an earlier one.
                                                    if (token.length() >= 4 && token.length() < 6
                                                            && MiscUtils.isDigit(token.charAt(0)) && MiscUtils.isDigit(token.charAt(1))
                                                            && MiscUtils.isDigit(token.charAt(2)) && MiscUtils.isDigit(token.charAt(3))) {
                                                        credits.year = MiscUtils.parseIntOrDefault(0, token.substring(0, 4));
                                                        yearFound = 1;
                                                    }
                                                }
                                                // A line that yielded a year is kept out of the
                                                // description.
                                                if (yearFound != 0) continue;
                                            }
                                        }
                                    }
                                    boolean isNameList = false;
                                    // Only the last line can be a genre list, and only when no
                                    // earlier line was empty (counter equals lines.size() only
                                    // then), no genres were found yet, and it has a comma but no
                                    // colon.
                                    if (genres.isEmpty() && counter == lines.size() && line.indexOf(',') != -1 && line.indexOf(':') == -1) {
                                        isNameList = true;
                                    }
                                    if (isNameList) {
                                        int commaCount = 0;
                                        for (int c = 0; c < line.length(); ++c) {
                                            if (line.charAt(c) != ',') continue;
                                            ++commaCount;
                                        }
                                        // commaCount is at least 1 here because the line contains
                                        // a comma; 17 or more characters per comma means prose,
                                        // e.g. 40 characters with 2 commas gives 20 and cancels
                                        // the list.
                                        if (line.length() / commaCount >= 17) {
                                            isNameList = false;
                                        }
                                    }
                                    if (isNameList) {
                                        // Words before the first four-digit word are ignored; that
                                        // word sets the year and every later word of 3 or more
                                        // characters becomes a genre, e.g. words "2018", "драма",
                                        // "комедия" give year 2018 and two genres.
                                        MiscUtils.splitWords(line, tokens);
                                        int yearFound = 0;
                                        for (int i = 0; i < tokens.size(); ++i) {
                                            String word = (String) tokens.get(i);
                                            if (yearFound == 0 && word.length() == 4 && MiscUtils.isDigitsOnly(word)) {
                                                credits.year = MiscUtils.parseIntOrDefault(0, word);
                                                yearFound = 1;
                                            } else if (yearFound != 0 && word.length() >= 3) {
                                                genres.add(word);
                                            }
                                        }
                                        // Without a four-digit word nothing was added, and the
                                        // line goes on to the description.
                                        if (yearFound != 0) continue;
                                    }
                                    // Each surviving line is appended with a trailing period and
                                    // separated by a space, e.g. lines "A" and "B" give "A. B.".
                                    if (descBuilder.length() > 0) {
                                        descBuilder.append(' ');
                                    }
                                    descBuilder.append(line);
                                    descBuilder.append('.');
                                }
                            }
                            // A found year is stored in epg.status; 0 means none was found and
                            // leaves the existing value.
                            int year = credits.year;
                            if (year != 0) {
                                epg.status = year;
                            }
                            // Each parsed set is merged with the programme's existing list,
                            // duplicates collapsing in the set, and replaces that list only when
                            // parsing found something; an empty set leaves the old list untouched.
                            if (!cast.isEmpty()) {
                                if (epg.getCast() != null) {
                                    cast.addAll(epg.getCast());
                                }
                                epg.cast = new ArrayList<>(cast);
                            }
                            if (!directors.isEmpty()) {
                                if (epg.getDirectors() != null) {
                                    directors.addAll(epg.getDirectors());
                                }
                                epg.directors = new ArrayList<>(directors);
                            }
                            if (!genres.isEmpty()) {
                                if (epg.getGenres() != null) {
                                    genres.addAll(epg.getGenres());
                                }
                                epg.genres = new ArrayList<>(genres);
                            }
                            if (!crew.isEmpty()) {
                                if (epg.getCrew() != null) {
                                    crew.addAll(epg.getCrew());
                                }
                                epg.crew = new ArrayList<>(crew);
                            }
                            // The rebuilt text replaces the original even when every line was
                            // consumed as metadata, which leaves an empty string.
                            epg.description = descBuilder.toString();
                            double r2 = credits.rating;
                            // Ratings below 1.0, including the 0.0 reset value, are not stored.
                            if (r2 >= 1.0) {
                                epg.rating = r2;
                            }
                        } else {
                            // With credit parsing disabled the description is only trimmed.
                            epg.description = desc.trim();
                        }
                    }
                    SubtitleParser subtitleParser = (SubtitleParser) subtitleLazy.getValue();
                    // The shift comes from the profile of the channel's category and is 0 when
                    // either is missing; it is applied to every Epg, whatever happened above.
                    Channel channel = channel3.category;
                    PlaybackProfile profile;
                    int shift;
                    if (channel != null && (profile = channel.profile) != null) {
                        shift = profile.shift;
                    } else {
                        shift = 0;
                    }
                    subtitleParser.applyTo(epg, shift);
                    return kotlin.Unit.INSTANCE;
                }
                case 9: {
                    MenuState menuState = (MenuState) this.first;
                    StringPair stringPair = (StringPair) this.second;
                    ArrayList epgList = (ArrayList) this.third;
                    // An unset value, or one equal to the current name, leaves titles and settings
                    // unchanged, but the menu is still repopulated at the end.
                    String newVal = StringUtils.nullIfUnset((String) element);
                    if (newVal != null) {
                        if (newVal.equals(stringPair.first)) {
                            newVal = null;
                        }
                        if (newVal != null) {
                            CategoryManager manager = TaskScheduler.sorter;
                            String oldVal = stringPair.first;
                            // Top-level nodes with position 0 are collected first and renamed in a
                            // second pass over that copy.
                            CopyOnWriteArrayList<VodNode> currentTree = manager.rootGroup.children;
                            ArrayList<VodNode> topLevel = new ArrayList<VodNode>();
                            for (VodNode topNode : currentTree) {
                                if (topNode.position == 0) {
                                    topLevel.add(topNode);
                                }
                            }
                            for (VodNode node : topLevel) {
                                // Nodes whose title passes the db.l_2.c0 check against the old
                                // name get the name db.k_2.Y builds from the title, old and new
                                // values.
                                if (db.l_2.c0(node.info.title, oldVal, false)) {
                                    node.setName(db.k_2.Y(node.info.title, oldVal, newVal, false));
                                }
                            }
                            // The pair is updated before saving, and the string ia.q_2.a0 builds
                            // from epgList with ";" passes through nullIfUnset, so an unset result
                            // is stored as null.
                            stringPair.first = newVal;
                            Settings2.put(Settings2.preferences, Settings2.vodSources, StringUtils.nullIfUnset(ia.q_2.a0(epgList, ";", null, null, null, 62)));
                        }
                    }
                    // Repopulating runs on every path, including when nothing changed.
                    UserVodSourcesMenu.populate(menuState);
                    return kotlin.Unit.INSTANCE;
                }
                case 10: {
                    FolderBuilder folderBuilder = (FolderBuilder) this.first;
                    JsonReader reader2 = (JsonReader) this.second;
                    FolderBuilder.InfoHolder infoHolder = (FolderBuilder.InfoHolder) this.third;
                    // Keys are first passed through FolderBuilder.resolveLocalized together with
                    // the reader; a null result ends the call with no further reading here.
                    String key = FolderBuilder.resolveLocalized((String) element, reader2);
                    if (key == null) {
                        return kotlin.Unit.INSTANCE;
                    }
                    switch (key) {
                        case "info": {
                            FolderBuilder.MovieInfo movieInfo = new FolderBuilder.MovieInfo();
                            // The nested object is read field by field by a kind 11 dispatcher
                            // sharing this reader and builder, and the MovieInfo is attached only
                            // after the whole object has been read.
                            JsonReaders.readObjectFields(reader2, new JsonDispatcher(folderBuilder, reader2, movieInfo, 11));
                            infoHolder.info = movieInfo;
                            break;
                        }
                        case "episodes": {
                            app.refs.RequestOptions opts = new app.refs.RequestOptions();
                            app.lang.Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            // Episodes are read as a list by ActionTask3, which gets a fresh
                            // RequestOptions for this list.
                            infoHolder.episodes = JsonReaders.readList(reader2, new ActionTask3(reader2, folderBuilder, opts, 6));
                            break;
                        }
                        case "season":
                            infoHolder.season = reader2.nextInt();
                            break;
                        default: {
                            app.lang.Lazy logger = NetworkUtils.sharedLogger;
                            // Unknown keys are skipped so the next property lines up.
                            reader2.skipValue();
                            break;
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
                default: {
                    FolderBuilder folderBuilder = (FolderBuilder) this.first;
                    JsonReader reader3 = (JsonReader) this.second;
                    FolderBuilder.MovieInfo movieInfo = (FolderBuilder.MovieInfo) this.third;
                    // Same key resolution as case 10: a null key ends the call.
                    String key = FolderBuilder.resolveLocalized((String) element, reader3);
                    if (key == null) {
                        return kotlin.Unit.INSTANCE;
                    }
                    // container starts as the shared EmptyLists.e object and is replaced by a
                    // fresh list only once an array value is about to be read.
                    Object container = app.collections.EmptyLists.e;
                    ArrayList list;
                    switch (key) {
                        case "duration":
                            movieInfo.duration = reader3.nextInt();
                            break;
                        case "trailer": {
                            app.lang.Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            // trailer, imdb, tmdb and backdrop go through nullIfUnset so an empty
                            // value becomes null, while poster, rating, bg and plot are stored as
                            // the text db.l_2.L0 returns.
                            movieInfo.trailer = StringUtils.nullIfUnset(JsonReaders.readStringValue(reader3, key, folderBuilder.tags));
                            break;
                        }
                        case "poster": {
                            app.lang.Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            movieInfo.image = db.l_2.L0(JsonReaders.readStringValue(reader3, key, folderBuilder.tags)).toString();
                            break;
                        }
                        case "rating": {
                            app.lang.Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            movieInfo.rating = db.l_2.L0(JsonReaders.readStringValue(reader3, key, folderBuilder.tags)).toString();
                            break;
                        }
                        case "bg": {
                            app.lang.Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            movieInfo.background = db.l_2.L0(JsonReaders.readStringValue(reader3, key, folderBuilder.tags)).toString();
                            break;
                        }
                        // ttl, year and added are read as ints into expiresInSeconds, status and
                        // endTime respectively.
                        case "ttl":
                            movieInfo.expiresInSeconds = reader3.nextInt();
                            break;
                        case "cast": {
                            app.lang.Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            // An empty document leaves the empty list in place
                            array: {
                                try {
                                    // Past the end-of-input probe, beginArray throws if the value
                                    // is not an array, and that error leaves through rethrow.
                                    reader3.peek();
                                } catch (EOFException e) {
                                    app.lang.Lazy logger = NetworkUtils.sharedLogger;
                                    break array;
                                }
                                list = new ArrayList<>();
                                container = list;
                                // Each element is read with the key and the builder's tags and
                                // stored as the text db.l_2.L0 returns.
                                reader3.beginArray();
                                while (reader3.hasNext()) {
                                    app.lang.Lazy itemHolder = JsonReaders.SUCCESS_LOG_HOLDER;
                                    list.add(db.l_2.L0(JsonReaders.readStringValue(reader3, key, folderBuilder.tags)).toString());
                                }
                                reader3.endArray();
                            }
                            movieInfo.cast = (List<String>) container;
                            break;
                        }
                        case "imdb": {
                            app.lang.Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            movieInfo.imdb = StringUtils.nullIfUnset(JsonReaders.readStringValue(reader3, key, folderBuilder.tags));
                            break;
                        }
                        case "plot": {
                            app.lang.Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            movieInfo.description = db.l_2.L0(JsonReaders.readStringValue(reader3, key, folderBuilder.tags)).toString();
                            break;
                        }
                        case "tmdb": {
                            app.lang.Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            movieInfo.tmdb = StringUtils.nullIfUnset(JsonReaders.readStringValue(reader3, key, folderBuilder.tags));
                            break;
                        }
                        case "year":
                            movieInfo.status = reader3.nextInt();
                            break;
                        case "added":
                            movieInfo.endTime = reader3.nextInt();
                            break;
                        case "adult": {
                            app.lang.Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            movieInfo.adult = JsonReaders.readBoolean(reader3);
                            break;
                        }
                        case "genre": {
                            app.lang.Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            // Same array pattern as cast; genre fills genres, director fills
                            // directors and country fills crew.
                            array: {
                                try {
                                    reader3.peek();
                                } catch (EOFException e) {
                                    app.lang.Lazy logger = NetworkUtils.sharedLogger;
                                    break array;
                                }
                                list = new ArrayList<>();
                                container = list;
                                reader3.beginArray();
                                while (reader3.hasNext()) {
                                    app.lang.Lazy itemHolder = JsonReaders.SUCCESS_LOG_HOLDER;
                                    list.add(db.l_2.L0(JsonReaders.readStringValue(reader3, key, folderBuilder.tags)).toString());
                                }
                                reader3.endArray();
                            }
                            movieInfo.genres = (List<String>) container;
                            break;
                        }
                        case "director": {
                            app.lang.Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            array: {
                                try {
                                    reader3.peek();
                                } catch (EOFException e) {
                                    app.lang.Lazy logger = NetworkUtils.sharedLogger;
                                    break array;
                                }
                                list = new ArrayList<>();
                                container = list;
                                reader3.beginArray();
                                while (reader3.hasNext()) {
                                    app.lang.Lazy itemHolder = JsonReaders.SUCCESS_LOG_HOLDER;
                                    list.add(db.l_2.L0(JsonReaders.readStringValue(reader3, key, folderBuilder.tags)).toString());
                                }
                                reader3.endArray();
                            }
                            movieInfo.directors = (List<String>) container;
                            break;
                        }
                        case "country": {
                            app.lang.Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            array: {
                                try {
                                    reader3.peek();
                                } catch (EOFException e) {
                                    app.lang.Lazy logger = NetworkUtils.sharedLogger;
                                    break array;
                                }
                                list = new ArrayList<>();
                                container = list;
                                reader3.beginArray();
                                while (reader3.hasNext()) {
                                    app.lang.Lazy itemHolder = JsonReaders.SUCCESS_LOG_HOLDER;
                                    list.add(db.l_2.L0(JsonReaders.readStringValue(reader3, key, folderBuilder.tags)).toString());
                                }
                                reader3.endArray();
                            }
                            movieInfo.crew = (List<String>) container;
                            break;
                        }
                        case "backdrop": {
                            app.lang.Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            movieInfo.backdrop = StringUtils.nullIfUnset(JsonReaders.readStringValue(reader3, key, folderBuilder.tags));
                            break;
                        }
                        default: {
                            app.lang.Lazy logger = NetworkUtils.sharedLogger;
                            reader3.skipValue();
                            break;
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves through rethrow unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (I/O, JSON) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as-is; the
        // RuntimeException return type lets callers write throw rethrow(...) so the compiler sees
        // that branch end.
        throw (T) thrown;
    }
}
