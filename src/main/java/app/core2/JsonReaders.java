package app.core2;

import app.tasks.SettingsSupplier;

import android.util.Base64;
import android.util.JsonReader;
import android.util.JsonToken;

import app.serial.StringUtils;

import app.tasks2.ChannelToggleAction;

import app.iptv.PrefixFilter;

import app.iptv.FieldParser;

import app.browse.TaskDispatcher;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Lenient JSON helpers that tolerate empty input and loosely typed values.
 */
public final class JsonReaders {
    public static final app.lang.Lazy SUCCESS_LOG_HOLDER = new app.lang.Lazy<>(new SettingsSupplier(28));
    // The same shared value under the name that the account config parser reads.
    public static final app.lang.Lazy cache = SUCCESS_LOG_HOLDER;
    /** The same shared reader holder, under the name the provider integrations read. */
    public static final app.lang.Lazy shared = SUCCESS_LOG_HOLDER;
    /** The same holder, under the name that the VOD list parser reads. */
    public static final app.lang.Lazy defaults = SUCCESS_LOG_HOLDER;

    /**
     * Empty input (EOF on the first peek) yields the shared empty list rather than an error.
     */
    /** readList under the name that the VOD item reader calls. */
    public static List readArray(JsonReader reader, kotlin.jvm.functions.Function0 action) throws IOException {
        return readList(reader, action);
    }

    public static List readList(JsonReader reader, kotlin.jvm.functions.Function0 action) throws IOException {
        try {
            reader.peek();
        } catch (EOFException e) {
            app.lang.Lazy logger = NetworkUtils.sharedLogger;
            return app.collections.EmptyLists.e;
        }
        ArrayList arrayList = new ArrayList();
        reader.beginArray();
        while (reader.hasNext()) {
            arrayList.add(action.invoke());
        }
        reader.endArray();
        return arrayList;
    }

    /**
     * Objects come back re-serialised as JSON text, arrays and nulls as "", and everything else as
     * its string form.
     */
    public static String readString(JsonReader reader, String str, Set set) {
        try {
            JsonToken peek = reader.peek();
            if (peek == JsonToken.BEGIN_OBJECT) {
                JSONObject jSONObject = new JSONObject();
                forEachField(reader, new TaskDispatcher(reader, 10, jSONObject));
                return jSONObject.toString();
            } else if (peek == JsonToken.BEGIN_ARRAY || peek == JsonToken.NULL) {
                reader.skipValue();
                return "";
            }
            String nextString = reader.nextString();
            // Field named by str is Base64-decoded when set lists it or holds "*"; a failed decode
            // returns the raw string.
            if (str != null && set != null && !set.isEmpty() && (set.contains("*") || set.contains(str))) {
                try {
                    byte[] decode = Base64.decode(nextString, 3);
                    return db.l_2.L0(new String(decode, db.a_2.b)).toString();
                } catch (Exception e2) {
                    NetworkUtils.reportException(e2, null);
                    return nextString;
                }
            }
            return nextString;
        } catch (Throwable thrown) {
            // Rethrows checked IO errors unchanged through a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * An array is read element by element and joined with str as the separator; a scalar is read
     * as a single string.
     */
    public static String readJoinedString(JsonReader reader, String str, String str2, Set set) throws IOException {
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            return ia.q_2.a0(readList(reader, new ChannelToggleAction(reader, str2, set, 4)), str, null, null, null, 62);
        }
        return readString(reader, str2, set);
    }

    /**
     * Numbers are true when nonzero, strings when their lower-cased form is in the shared list,
     * and any other token is skipped and read as false.
     */
    public static boolean readBoolean(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (peek == JsonToken.BOOLEAN) {
            return reader.nextBoolean();
        } else if (peek == JsonToken.NUMBER) {
            return reader.nextInt() != 0;
        } else {
            if (peek == JsonToken.STRING) {
                String nextString = reader.nextString();
                Object value = SUCCESS_LOG_HOLDER.getValue();
                // Locale.ROOT keeps case folding the same on every device locale.
                String lowerCase = nextString.toLowerCase(Locale.ROOT);
                return ((List) value).contains(lowerCase);
            }
            reader.skipValue();
            return false;
        }
    }

    public static Map parseFieldMap(String str) {
        // Null, empty or blank text gives the shared empty map without creating a reader.
        if ((str != null ? StringUtils.nullIfBlank(str) : null) == null) {
            return app.collections.EmptyMaps.e;
        }
        // LinkedHashMap keeps fields in document order.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        JsonReader jsonReader = fromString(str);
        forEachField(jsonReader, new FieldParser(linkedHashMap, jsonReader));
        return linkedHashMap;
    }

    // parseFieldMap under the name that the provider settings menu calls.
    public static Map<String, String> parseStringMapSafe(String str) {
        return parseFieldMap(str);
    }

    public static Map parseFilteredMap(String str) {
        if ((str != null ? StringUtils.nullIfBlank(str) : null) == null) {
            return app.collections.EmptyMaps.e;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        JsonReader jsonReader = fromString(str);
        forEachField(jsonReader, new PrefixFilter(linkedHashMap, 3, jsonReader));
        return linkedHashMap;
    }

    public static JsonReader fromReader(Reader reader) {
        JsonReader jsonReader = new JsonReader(reader);
        jsonReader.setLenient(true);
        return jsonReader;
    }

    public static JsonReader fromString(String text) {
        JsonReader jsonReader = new JsonReader(new StringReader(text));
        jsonReader.setLenient(true);
        return jsonReader;
    }

    /**
     * Calls the callback once per non-null field name; the callback must consume that field's
     * value itself, or the reader loses its place.
     */
    public static final void forEachField(JsonReader jsonReader, app.functions.Callback callback) {
        try {
            JsonToken peek;
            try {
                peek = jsonReader.peek();
            } catch (EOFException e) {
                app.lang.Lazy logger = NetworkUtils.sharedLogger;
                return;
            }
            // A top-level value that is not an object is skipped whole, so the reader stays
            // positioned after it.
            if (peek != JsonToken.BEGIN_OBJECT) {
                app.lang.Lazy logger = NetworkUtils.sharedLogger;
                jsonReader.skipValue();
                return;
            }
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String fieldName = jsonReader.nextName();
                // Null fields are consumed here and never reach the callback.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                } else {
                    callback.invoke(fieldName);
                }
            }
            jsonReader.endObject();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** forEachField under the name that the EPG source reader uses. */
    public static void eachKey(JsonReader reader, app.functions.Callback callback) {
        forEachField(reader, callback);
    }

    /** skipList under the name that the folder reader uses: the action reads each item itself. */
    public static void eachItem(JsonReader reader, kotlin.jvm.functions.Function0 action) throws IOException {
        skipList(reader, action);
    }

    /** skipList under the name the portal parsers call: the action adds each item itself. */
    public static void readItems(JsonReader reader, kotlin.jvm.functions.Function0 action) throws IOException {
        skipList(reader, action);
    }

    /**
     * Like readList, but discards what the action returns; empty input is a no-op.
     */
    public static final void skipList(JsonReader reader, kotlin.jvm.functions.Function0 action) throws IOException {
        try {
            reader.peek();
        } catch (EOFException e) {
            app.lang.Lazy logger = NetworkUtils.sharedLogger;
            return;
        }
        reader.beginArray();
        while (reader.hasNext()) {
            action.invoke();
        }
        reader.endArray();
    }

    /**
     * forEachField under the name most callers use; any one-argument callback gets each field
     * name.
     */
    /** readObjectFields under the name that the item and entry readers call. */
    public static void buildTree(JsonReader reader, app.functions.Callback callback) {
        readObjectFields(reader, callback);
    }

    public static void readObjectFields(JsonReader reader, app.functions.Callback callback) {
        forEachField(reader, callback);
    }

    /**
     * The same walk over an object's fields as readObjectFields.
     */
    public static void readObject(JsonReader reader, app.functions.Callback callback) {
        readObjectFields(reader, callback);
    }

    /**
     * The same walk over an object's fields, for callers that collect the fields into a map.
     */
    public static void forEachObject(JsonReader reader, app.functions.Callback callback) {
        forEachField(reader, callback);
    }

    /**
     * fromString under the callers' names: a lenient reader over the text.
     */
    public static JsonReader newReader(String text) {
        return fromString(text);
    }

    public static JsonReader lenientStringReader(String text) {
        return fromString(text);
    }

    /**
     * parseFieldMap under the callers' name.
     */
    public static Map parseMap(String text) {
        return parseFieldMap(text);
    }

    // parseFieldMap under the name used for a JSON object in a server reply.
    public static Map parseObject(String text) {
        return parseFieldMap(text);
    }

    // Readers and parsers under the names other callers use.
    public static JsonReader lenientReader(Reader reader) {
        return fromReader(reader);
    }

    public static JsonReader newReader(Reader reader) {
        return fromReader(reader);
    }

    public static JsonReader open(String text) {
        return fromString(text);
    }

    public static Map parseStringMap(String text) {
        return parseFieldMap(text);
    }

    public static String readStringValue(JsonReader reader, String str, Set set) {
        return readString(reader, str, set);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * JsonToken ordinals to the cases of the JSON object copy: 1 a boolean, 2 a number, 5 an
     * array; other tokens are 0 (read as text).
     */
    public static final class JsonTokenSwitchMap {
        public static final int[] $SwitchMap$android$util$JsonToken;

        static {
            int[] map = new int[JsonToken.values().length];
            map[JsonToken.BOOLEAN.ordinal()] = 1;
            map[JsonToken.NUMBER.ordinal()] = 2;
            map[JsonToken.BEGIN_ARRAY.ordinal()] = 5;
            $SwitchMap$android$util$JsonToken = map;
        }
    }
}
