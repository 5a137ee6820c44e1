package dialogs;

import android.util.JsonReader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.IntRef;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Reads one element of a counted JSON array (kind 3): the element is skipped and the count raised
 * by one, so the holder ends with the array's length.
 */
public final class JsonArrayHandler implements Function0<Unit> {
    public final JsonReader reader;
    public final IntRef count;
    public final String key;
    public final int kind;
    public final boolean flag;

    public JsonArrayHandler(JsonReader reader, IntRef count, String key, int kind, boolean flag) {
        this.reader = reader;
        this.count = count;
        this.key = key;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Unit invoke() {
        try {
            this.reader.skipValue();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.count.element++;
        return Unit.INSTANCE;
    }
}
