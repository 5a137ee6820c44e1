package app.tasks2;

import android.util.JsonReader;

import app.folder.VodCatalog;
import app.functions.Callback;
import kotlin.Unit;

import java.io.IOException;

/**
 * Reads one field of a JSON object into the captured target, the handler selected by kind; the
 * argument is the field's name and the reader stands on its value.
 */
public final class DispatchingParser implements Callback<String, Unit> {
    public final Object target;
    public final int kind;
    public final Object reader;

    public DispatchingParser(Object target, int kind, Object reader) {
        this.target = target;
        this.kind = kind;
        this.reader = reader;
    }

    @Override
    public Unit invoke(String field) {
        try {
            switch (kind) {
                case 12: {
                    // One genre of a VOD item: only its name is kept; other fields are skipped.
                    JsonReader jsonReader = (JsonReader) reader;
                    if ("name".equals(field)) {
                        ((VodCatalog.NamedItem) target).name = jsonReader.nextString().trim();
                    } else {
                        jsonReader.skipValue();
                    }
                    return Unit.INSTANCE;
                }
                default:
                    throw new IllegalStateException("unknown kind " + kind);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
