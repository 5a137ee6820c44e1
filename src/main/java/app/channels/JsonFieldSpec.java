/*
 * Pairs a JSON key with two functions: a writer that emits a channel's value for that key, and a
 * reader that puts a parsed value into a map.
 */
package app.channels;

import android.util.JsonReader;
import android.util.JsonWriter;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public class JsonFieldSpec {
    public final Function2<HashMap<String, Object>, JsonReader, Unit> reader;
    public final String key;
    public final Function2<ChannelInfo, JsonWriter, Unit> writer;

    public JsonFieldSpec(String key, Function2<? super ChannelInfo, ? super JsonWriter, Unit> writer, Function2<? super HashMap<String, Object>, ? super JsonReader, Unit> reader) {
        this.key = key;
        // The constructor accepts wildcard function types, and these unchecked casts store them as
        // the exact types the fields declare.
        this.writer = (Function2<ChannelInfo, JsonWriter, Unit>) writer;
        this.reader = (Function2<HashMap<String, Object>, JsonReader, Unit>) reader;
    }
}
