/*
 * A callback with two behaviours chosen by kind. Kind 0 reads a JSON object from a Reader, passing
 * each field to a DispatchingCallback of kind 3 together with the payload holder. Any other kind
 * returns whether the payload's string starts with the given string. Any throwable is rethrown
 * unchecked.
 */
package app.iptv;

import android.util.JsonReader;

import java.io.Reader;

import app.functions.Callback;
import app.channels.Closeables;
import app.core2.JsonReaders;
import app.tasks2.DispatchingCallback;
import app.lang.Lazy;
import kotlin.Unit;
import app.refs.CategoryHolder;
import app.text.StringChecks;
import app.units.UnitLabels;

public final class JsonParseFunction implements Callback {
    public final int kind;
    /**
     * Shared holder: kind 0 hands it to the field callback, and other kinds read its value as a
     * String.
     */
    public final CategoryHolder payload;

    public JsonParseFunction(CategoryHolder categoryHolder, int i) {
        this.kind = i;
        this.payload = categoryHolder;
    }

    @Override
    public final Object invoke(Object reader) {
        try {
            switch (this.kind) {
                case 0:
                    Reader input = (Reader) reader;
                    String[] labels = UnitLabels.labels;
                    Closeables.hiddenString(77571404333056L, labels);
                    Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                    JsonReader jsonReader = JsonReaders.lenientReader(input);
                    try {
                        // On failure the reader is closed with the error attached before the error
                        // is rethrown. The close below runs only on success.
                        JsonReaders.readObjectFields(jsonReader, new DispatchingCallback(jsonReader, 3, this.payload));
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } finally {
                            Closeables.closeFinally(jsonReader, error);
                        }
                    }
                    jsonReader.close();
                    return Unit.INSTANCE;
                default:
                    String it = (String) reader;
                    // Returns a Boolean. The payload value must be a String, or the cast throws.
                    return StringChecks.startsWith((String) this.payload.value, it, false);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
