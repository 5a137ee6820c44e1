package app.json;

import android.util.JsonReader;

import app.core2.JsonReaders;

/**
 * JsonReaders under the name that the VOD field parser calls (name kept: used in a code line).
 */
public final class JsonReading {
    private JsonReading() {
    }

    public static void readObject(JsonReader reader, app.functions.Callback callback) {
        JsonReaders.readObject(reader, callback);
    }
}
