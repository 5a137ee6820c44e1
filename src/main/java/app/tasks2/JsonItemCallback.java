package app.tasks2;

import android.util.JsonReader;
import android.util.JsonToken;

import app.core2.JsonReaders;
import app.folder.FolderBuilder;
import app.iptv.JsonDispatcher;
import app.refs.CategoryHolder;

/**
 * Reads one element of a VOD item's "seasons" array into a season holder (kind 5); handed to
 * JsonReaders.readArray, which calls it once per element. A season without its own number gets its
 * place in the array, from 1.
 */
public final class JsonItemCallback implements kotlin.jvm.functions.Function0 {
    public final JsonReader reader;
    public final CategoryHolder counter;
    public final FolderBuilder builder;
    public final int kind;

    public JsonItemCallback(JsonReader reader, CategoryHolder counter, FolderBuilder builder, int kind) {
        this.reader = reader;
        this.counter = counter;
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        try {
            FolderBuilder.InfoHolder season = new FolderBuilder.InfoHolder();
            if (this.reader.peek() == JsonToken.BEGIN_OBJECT) {
                JsonReaders.readObjectFields(this.reader, new JsonDispatcher(this.builder, this.reader, season, 10));
            } else {
                this.reader.skipValue();
            }
            // The counter advances for every element, skipped ones included.
            int number = (this.counter.value instanceof Integer ? (Integer) this.counter.value : 0) + 1;
            this.counter.value = number;
            if (season.season == 0) {
                season.season = number;
            }
            return season;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
