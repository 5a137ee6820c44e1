/*
 * A callback invoked with one JSON field name at a time. It reads that field's value from the
 * shared JsonReader into one of three targets: a string holder, a trimmed string holder, or the
 * options' count. Any other field is skipped, so the reader is left before the next name either
 * way.
 */
package actions;

import android.util.JsonReader;

import app.channels.Closeables;
import app.serial.StringUtils;
import kotlin.Unit;
import app.functions.Callback;
import app.refs.CategoryHolder;
import app.refs.RequestOptions;
import app.units.UnitLabels;

public final class AccountJsonFieldReader implements Callback {
    public final CategoryHolder holder;
    public final JsonReader reader;
    /**
     * Receives the value after trimToNull, unlike holder, which gets the raw string.
     */
    public final CategoryHolder secondHolder;
    public final RequestOptions options;

    public AccountJsonFieldReader(CategoryHolder holder, JsonReader reader, CategoryHolder secondHolder, RequestOptions options, String tag) {
        this.holder = holder;
        this.reader = reader;
        this.secondHolder = secondHolder;
        this.options = options;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            String name = (String) object;
            String[] keys = UnitLabels.labels;
            // Dispatch on the JSON field name; unknown fields are skipped.
            int hashCode = name.hashCode();
            JsonReader reader = this.reader;
            if (hashCode != 3355) {
                if (hashCode != 3373707) {
                    if (hashCode == 3599293 && name.equals(Closeables.hiddenString(210453397504L, keys))) {
                        // nextInt throws if the value is not a number. The catch below passes that
                        // error on unchanged.
                        int nextInt = reader.nextInt();
                        options.count = nextInt;
                    } else {
                        // The value must be consumed, or the next nextName call on the reader
                        // would fail.
                        reader.skipValue();
                    }
                } else if (name.equals(Closeables.hiddenString(176093659136L, keys))) {
                    String trimmed = StringUtils.trimToNull(reader.nextString());
                    secondHolder.value = trimmed;
                } else {
                    reader.skipValue();
                }
            } else if (name.equals(Closeables.hiddenString(197568495616L, keys))) {
                String value = reader.nextString();
                holder.value = value;
            } else {
                reader.skipValue();
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // An IOException from JsonReader reaches the caller as is, not wrapped in another
            // exception.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so it never throws. The method never returns normally,
        // and the caller's throw only satisfies the compiler.
        throw (T) thrown;
    }
}
