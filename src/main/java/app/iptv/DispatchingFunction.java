/*
 * Runs one of six callback behaviours, chosen by kind, each time a caller hands over a single
 * result value. Kinds 0 to 2 and 4 are one-shot actions: keeping a pair only when its count is
 * positive, fetching a channel's EPG into a shared flag, changing a device password, and finishing
 * a backup. Kind 3 and the default branch are per-field handlers that JsonReaders.readObjectFields
 * calls with each field name. They fill a VOD info DTO or a playlist entry, and each call must
 * consume exactly one JSON value. Any throwable, checked or not, leaves invoke unchanged through
 * sneakyThrow.
 */
package app.iptv;

import android.util.JsonReader;
import android.util.JsonToken;

import app.playback.PlaylistStore;
import actions.AccountDevicesMenu;
import app.backup.BackupMenu;
import app.channels.Closeables;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.epg.EpgLoader;
import app.epg.search.EpgListeners;
import app.folder.VodCatalog;
import app.model2.Channel2;
import app.serial.StringUtils;
import app.tasks2.DelayedProgressDialog;
import app.tasks2.DispatchingCallback;
import app.tasks2.DispatchingParser;
import app.units.UnitLabels;
import app.functions.Callback;
import app.collections.EmptyLists;
import app.text.StringChecks;
import app.lang.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.LongRef;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;

public final class DispatchingFunction implements Callback {
    /**
     * Selects the branch in invoke: 0 to 4 have their own cases, and every other value falls to
     * the playlist-entry field parser in default.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * Arguments are stored in order as arg1..arg3 with kind last. Callers must pass the object
     * types that the chosen kind casts to, or invoke throws ClassCastException.
     */
    public DispatchingFunction(Object obj, Object obj2, Object obj3, int kind) {
        this.kind = kind;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
    }

    @Override
    public final Object invoke(Object results) {
        // The try wraps every branch so that IOException from JsonReader and runtime failures
        // alike propagate as-is, even though Callback.invoke declares no checked exceptions.
        try {
            String[] strArr = UnitLabels.labels;
            // The locals are reversed against the fields: obj is arg3, obj2 is arg2 and obj3 is
            // arg1, so each cast below refers to the field under that mapping.
            Object obj = this.arg3;
            Object obj2 = this.arg2;
            Object obj3 = this.arg1;
            switch (this.kind) {
                case 0: {
                    // results is a Pair whose first element becomes the middle argument of
                    // fetchCount, between the arg2 and arg3 strings.
                    Pair pair = (Pair) results;
                    Closeables.hiddenString(65365107277824L, strArr);
                    // The same Pair is returned only when fetchCount is positive; a count of zero
                    // or below yields null.
                    if (((PortalClient) obj3).fetchCount((String) obj2, (String) pair.first, (String) obj) > 0) {
                        return pair;
                    }
                    return null;
                }
                case 1: {
                    // results is the channel for this call, arg1 the loader, arg2 the listener
                    // passed through, and arg3 a BooleanRef shared across calls.
                    EpgLoader epgLoader = (EpgLoader) obj3;
                    Channel2 channel2 = (Channel2) results;
                    EpgListeners.Listener epgOptions = (EpgListeners.Listener) obj2;
                    Closeables.hiddenString(45659797323776L, strArr);
                    // The non-short-circuit | calls fetchChannel before combining, so every
                    // channel is fetched even after the flag is set. The flag only ever moves to
                    // true: per-channel results false, true, false leave it true.
                    try {
                        ((BooleanRef) obj).element = EpgLoader.fetchChannel(epgLoader, channel2, epgOptions) | ((BooleanRef) obj).element;
                    } catch (Exception e) {
                        // A failing channel is reported with its own name and the loader's
                        // settings title, then swallowed. The branch still returns Unit, and the
                        // shared flag keeps its earlier value.
                        NetworkUtils.reportException(e, channel2.name + " of " + epgLoader.settings.title);
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    AccountDevicesMenu accountDevicesMenu = (AccountDevicesMenu) obj3;
                    String displayName = (String) obj;
                    String deviceId = (String) obj2;
                    // results is the text the user typed. It is normalized before use, with arg2
                    // passed as the device id and arg3 as the display name.
                    String password = (String) results;
                    Closeables.hiddenString(6622839570432L, UnitLabels.labels);
                    accountDevicesMenu.changePassword(deviceId, StringUtils.normalize(password), displayName);
                    return Unit.INSTANCE;
                }
                case 3: {
                    // Handles one field of a VOD info object: results is the field name, arg1 the
                    // reader positioned at its value, arg2 the DTO being filled, and arg3 the
                    // catalog handed to season parsing. Every path reads or skips exactly one
                    // value, keeping the reader in step for the next name.
                    JsonReader jsonReader = (JsonReader) obj3;
                    VodCatalog.VodInfoDto vodInfoDto = (VodCatalog.VodInfoDto) obj2;
                    String fieldName = (String) results;
                    VodCatalog vodCatalog = (VodCatalog) obj;
                    // The switch picks a case by hashCode, and equals then confirms the name. A
                    // different name sharing a hash therefore breaks out to the skipValue below
                    // instead of being read into the wrong field.
                    switch (fieldName.hashCode()) {
                        case -1724546052:
                            if (!fieldName.equals("description")) {
                                break;
                            } else {
                                // Trimmed text fields need a JSON string or number; nextString
                                // throws on null, objects and arrays.
                                vodInfoDto.description = StringChecks.trim(jsonReader.nextString()).toString();
                                return Unit.INSTANCE;
                            }
                        case -1422944994:
                            if (!fieldName.equals("actors")) {
                                break;
                            } else {
                                vodInfoDto.actors = StringChecks.trim(jsonReader.nextString()).toString();
                                return Unit.INSTANCE;
                            }
                        case -1249499312:
                            if (!fieldName.equals("genres")) {
                                break;
                            } else {
                                // The shared empty list is kept when peek hits end of input.
                                // Otherwise the value must be an array, and each element object is
                                // read into a NamedItem by DispatchingParser of kind 12 before
                                // being appended in order.
                                List genres = EmptyLists.INSTANCE;
                                readGenres: {
                                    try {
                                        jsonReader.peek();
                                    } catch (EOFException e) {
                                        break readGenres;
                                    }
                                    ArrayList genreList = new ArrayList();
                                    genres = genreList;
                                    jsonReader.beginArray();
                                    while (jsonReader.hasNext()) {
                                        VodCatalog.NamedItem genre = new VodCatalog.NamedItem();
                                        JsonReaders.readObjectFields(jsonReader, new DispatchingParser(genre, 12, jsonReader));
                                        genreList.add(genre);
                                    }
                                    jsonReader.endArray();
                                }
                                vodInfoDto.genres = genres;
                                return Unit.INSTANCE;
                            }
                        case -982450867:
                            if (!fieldName.equals("poster")) {
                                break;
                            } else {
                                vodInfoDto.poster = StringChecks.trim(jsonReader.nextString()).toString();
                                return Unit.INSTANCE;
                            }
                        case -938102371:
                            if (!fieldName.equals("rating")) {
                                break;
                            } else {
                                vodInfoDto.rating = StringChecks.trim(jsonReader.nextString()).toString();
                                return Unit.INSTANCE;
                            }
                        case -411285786:
                            if (!fieldName.equals("data_provider")) {
                                break;
                            } else {
                                // The value is consumed and discarded, so nothing is stored but
                                // the reader still advances past it.
                                jsonReader.skipValue();
                                return Unit.INSTANCE;
                            }
                        case 3355:
                            if (!fieldName.equals("id")) {
                                break;
                            } else {
                                jsonReader.skipValue();
                                return Unit.INSTANCE;
                            }
                        case 96511:
                            if (!fieldName.equals("age")) {
                                break;
                            } else {
                                vodInfoDto.age = StringChecks.trim(jsonReader.nextString()).toString();
                                return Unit.INSTANCE;
                            }
                        case 3373707:
                            if (!fieldName.equals("name")) {
                                break;
                            } else {
                                vodInfoDto.name = StringChecks.trim(jsonReader.nextString()).toString();
                                return Unit.INSTANCE;
                            }
                        case 3560141:
                            if (!fieldName.equals("time")) {
                                break;
                            } else {
                                vodInfoDto.time = StringChecks.trim(jsonReader.nextString()).toString();
                                return Unit.INSTANCE;
                            }
                        case 3704893:
                            if (!fieldName.equals("year")) {
                                break;
                            } else {
                                vodInfoDto.year = StringChecks.trim(jsonReader.nextString()).toString();
                                return Unit.INSTANCE;
                            }
                        case 50511102:
                            if (!fieldName.equals("category")) {
                                break;
                            } else {
                                // Unlike the other text fields, category is stored as read,
                                // without trimming.
                                vodInfoDto.category = jsonReader.nextString();
                                return Unit.INSTANCE;
                            }
                        case 92659968:
                            if (!fieldName.equals("added")) {
                                break;
                            } else {
                                // added is read with nextInt, so the value must be a whole number
                                // that fits an int.
                                vodInfoDto.added = jsonReader.nextInt();
                                return Unit.INSTANCE;
                            }
                        case 92676538:
                            if (!fieldName.equals("adult")) {
                                break;
                            } else {
                                // Only the value 1 sets adult; any other number leaves the field
                                // as it was, so this branch never resets it to false.
                                if (jsonReader.nextInt() == 1) {
                                    vodInfoDto.adult = true;
                                }
                                return Unit.INSTANCE;
                            }
                        case 97434231:
                            if (!fieldName.equals("files")) {
                                break;
                            } else {
                                // Same pattern as genres: an empty list at end of input, otherwise
                                // an array of objects, each read into a TextHolder through
                                // DispatchingCallback of kind 11.
                                List files = EmptyLists.INSTANCE;
                                readFiles: {
                                    try {
                                        jsonReader.peek();
                                    } catch (EOFException e) {
                                        break readFiles;
                                    }
                                    ArrayList fileList = new ArrayList();
                                    files = fileList;
                                    jsonReader.beginArray();
                                    while (jsonReader.hasNext()) {
                                        VodCatalog.TextHolder file = new VodCatalog.TextHolder();
                                        JsonReaders.readObjectFields(jsonReader, new DispatchingCallback(file, 11, jsonReader));
                                        fileList.add(file);
                                    }
                                    jsonReader.endArray();
                                }
                                vodInfoDto.files = files;
                                return Unit.INSTANCE;
                            }
                        case 246043532:
                            if (!fieldName.equals("director")) {
                                break;
                            } else {
                                vodInfoDto.director = StringChecks.trim(jsonReader.nextString()).toString();
                                return Unit.INSTANCE;
                            }
                        case 957831062:
                            if (!fieldName.equals("country")) {
                                break;
                            } else {
                                vodInfoDto.country = StringChecks.trim(jsonReader.nextString()).toString();
                                return Unit.INSTANCE;
                            }
                        case 1863197753:
                            if (!fieldName.equals("original_name")) {
                                break;
                            } else {
                                jsonReader.skipValue();
                                return Unit.INSTANCE;
                            }
                        case 1968370160:
                            if (!fieldName.equals("seasons")) {
                                break;
                            } else {
                                // Seasons use the same array pattern, but each TaggedValue is
                                // parsed by a ParserLambda that also receives the catalog from
                                // arg3.
                                List seasons = EmptyLists.INSTANCE;
                                readSeasons: {
                                    try {
                                        jsonReader.peek();
                                    } catch (EOFException e) {
                                        break readSeasons;
                                    }
                                    ArrayList seasonList = new ArrayList();
                                    seasons = seasonList;
                                    jsonReader.beginArray();
                                    while (jsonReader.hasNext()) {
                                        VodCatalog.TaggedValue season = new VodCatalog.TaggedValue();
                                        JsonReaders.readObjectFields(jsonReader, new ParserLambda(season, jsonReader, vodCatalog));
                                        seasonList.add(season);
                                    }
                                    jsonReader.endArray();
                                }
                                vodInfoDto.seasons = seasons;
                                return Unit.INSTANCE;
                            }
                        // Unknown names, and known hashes whose equals check fails, all reach the
                        // skipValue below, which consumes the value whatever its type.
                        default:
                            break;
                    }
                    // unknown field
                    jsonReader.skipValue();
                    return Unit.INSTANCE;
                }
                // Forwards to the menu's finishWithResult with the menu's own activity, the arg2
                // string, the result string and the progress dialog held in arg3.
                case 4:
                    ((BackupMenu) obj3).finishWithResult(((BackupMenu) obj3).activity, (String) obj2, (String) results, (DelayedProgressDialog) obj);
                    return Unit.INSTANCE;
                default: {
                    // Fills a PlaylistEntry from one JSON object. arg1 is the entry, arg2 the
                    // reader, arg3 a LongRef that receives the added time, and results the field
                    // name.
                    PlaylistStore.PlaylistEntry account = (PlaylistStore.PlaylistEntry) obj3;
                    JsonReader jsonReader = (JsonReader) obj2;
                    LongRef addedAt = (LongRef) obj;
                    String fieldName = (String) results;
                    switch (fieldName) {
                        case "active":
                            account.enabled = JsonReaders.readBoolean(jsonReader);
                            break;
                        case "server":
                            account.server = jsonReader.nextString();
                            break;
                        case "id":
                            account.id = jsonReader.nextInt();
                            break;
                        case "url":
                            account.url = jsonReader.nextString();
                            break;
                        case "name":
                            account.title = jsonReader.nextString();
                            break;
                        case "pass":
                            account.password = jsonReader.nextString();
                            break;
                        case "type":
                            account.type = jsonReader.nextString();
                            break;
                        // Worked example: a stored 100 gives (100 + 1562871850) * 1000 =
                        // 1562871950000 ms. The sum is formed in int before the multiply by 1000L
                        // widens it to long.
                        case "added":
                            // seconds relative to a fixed offset, converted to milliseconds
                            addedAt.element = (jsonReader.nextInt() + 1562871850) * 1000L;
                            break;
                        case "attrs": {
                            JsonToken token;
                            try {
                                token = jsonReader.peek();
                            } catch (EOFException e) {
                                break;
                            }
                            // An attrs value that is not an object, such as an array, string or
                            // null, is skipped whole. Its attributes are then left untouched.
                            if (token != JsonToken.BEGIN_OBJECT) {
                                jsonReader.skipValue();
                                break;
                            }
                            jsonReader.beginObject();
                            while (jsonReader.hasNext()) {
                                String key = jsonReader.nextName();
                                // Null attribute values are consumed and left out of the map, so
                                // they never overwrite an existing key. Other values go through
                                // nextString, which also accepts numbers.
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                    continue;
                                }
                                account.attributes.put(key, jsonReader.nextString());
                            }
                            jsonReader.endObject();
                            break;
                        }
                        case "login":
                            account.login = jsonReader.nextString();
                            break;
                        case "token":
                            account.token = jsonReader.nextString();
                            break;
                        default:
                            // Unknown keys must still have their values consumed so that the
                            // reader moves on to the next name.
                            jsonReader.skipValue();
                            break;
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as IOException from JsonReader) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so the original throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...); the
        // method never returns normally.
        throw (T) thrown;
    }
}
