package dialogs;

import android.util.JsonReader;
import android.util.JsonToken;

import actions.PlaylistConfig;
import kotlin.jvm.functions.Function0;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;

/**
 * Reads one element of the account config's entry array (kind 10) as a PlaylistConfig.Entry: an
 * object's first two text values are the entry's key and value (its member names are the
 * server's and are not read), a bare string is a key with no value.
 */
public final class JsonItemReader implements Function0<PlaylistConfig.Entry> {
    public final JsonReader reader;
    public final int kind;
    public final String key;

    public JsonItemReader(JsonReader reader, int kind, String key) {
        this.reader = reader;
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final PlaylistConfig.Entry invoke() {
        try {
            if (this.reader.peek() == JsonToken.STRING) {
                return new PlaylistConfig.Entry(this.reader.nextString(), null, 0);
            }
            if (this.reader.peek() != JsonToken.BEGIN_OBJECT) {
                this.reader.skipValue();
                return null;
            }
            ArrayList<String> texts = new ArrayList<>();
            this.reader.beginObject();
            while (this.reader.hasNext()) {
                this.reader.nextName();
                if (this.reader.peek() == JsonToken.STRING) {
                    texts.add(this.reader.nextString());
                } else {
                    this.reader.skipValue();
                }
            }
            this.reader.endObject();
            return new PlaylistConfig.Entry(texts.isEmpty() ? "" : texts.get(0), texts.size() > 1 ? texts.get(1) : null, 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
