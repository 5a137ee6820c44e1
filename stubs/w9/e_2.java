// Stand-in for Firebase encoders' JSON value writer (obfuscated w9.e_2): e writes an object as
// JSON text through its fields.
package w9;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class e_2 {
    public final Writer writer;
    /** The same writer, flushed by the caller. */
    public final Writer b;

    public e_2(Writer writer, Map objectEncoders, Map valueEncoders, Object fallback, boolean ignoreNulls) {
        this.writer = writer;
        this.b = writer;
    }

    /** close: ends the document. */
    public final void g() throws IOException {
        this.writer.flush();
    }

    public final e_2 e(Object value) throws IOException {
        this.writer.write('{');
        boolean first = true;
        if (value != null) {
            for (Field field : value.getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    Object fieldValue = field.get(value);
                    if (!first) {
                        this.writer.write(',');
                    }
                    first = false;
                    this.writer.write('"' + field.getName() + "\":\"" + String.valueOf(fieldValue).replace("\"", "\\\"") + '"');
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        this.writer.write('}');
        this.writer.flush();
        return this;
    }
}
