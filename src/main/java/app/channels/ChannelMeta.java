/*
 * Holds optional per-channel overrides, keyed by channel id, and writes them as a compact JSON
 * object with only the fields that are set. isDefault and isEmpty report when no override is
 * present. equals and hashCode use only the id, so two metas with the same id count as one entry
 * in sets and maps. toString renders the same JSON through a fresh buffer.
 */
package app.channels;

import android.util.JsonWriter;

import app.core.JsonBuffer;
import app.util.ObjectUtils;

public final class ChannelMeta
{
    public String channelId;
    public String folder;
    public Boolean hidden;
    public Integer order;
    public Integer sort;
    public String type;
    public Boolean restricted;
    public Integer count;

    /**
     * Every optional field starts null, so a new meta is default until something is set.
     */
    public ChannelMeta(String id) {
        this.channelId = id;
        String type2 = null;
        Boolean valueOf = null;
        Integer valueOf2 = null;
        Integer valueOf3 = null;
        Integer valueOf4 = null;
        type = type2;
        hidden = valueOf;
        count = valueOf2;
        order = valueOf3;
        sort = valueOf4;
        folder = type2;
        restricted = valueOf;
    }

    /**
     * hidden counts as set only when it is TRUE, so a meta whose only value is hidden = FALSE is
     * still default and writes no "hide" key.
     */
    public final boolean isDefault() {
        if (type == null) {
            Boolean bool = hidden;
            if (!ObjectUtils.areEqual(bool, Boolean.TRUE) && count == null && order == null && sort == null && folder == null && restricted == null) {
                return true;
            }
        }
        return false;
    }

    /** isDefault under the name that the label loader calls: nothing to keep. */
    public final boolean isEmpty() {
        return isDefault();
    }

    /**
     * The builder is cleared first, so a reused buffer returns only this object, e.g.
     * {"id":"7","hide":true,"cnt":3}; the string is read from the buffer's builder after the
     * writer is closed.
     */
    public final String toJson(JsonBuffer writer) {
        try {
            StringBuilder sBuilder = writer.buffer;
            sBuilder.setLength(0);
            JsonWriter jsonWriter = new JsonWriter(writer);
            try {
                jsonWriter.beginObject();
                jsonWriter.name("id").value(channelId);
                String str = type;
                if (str != null) {
                    jsonWriter.name("type").value(str);
                }
                if (ObjectUtils.areEqual(hidden, Boolean.TRUE)) {
                    jsonWriter.name("hide").value(true);
                }
                Number number = count;
                if (number != null) {
                    jsonWriter.name("cnt").value(Integer.valueOf(number.intValue()));
                }
                Number number2 = order;
                if (number2 != null) {
                    jsonWriter.name("order").value(Integer.valueOf(number2.intValue()));
                }
                Number number3 = sort;
                if (number3 != null) {
                    jsonWriter.name("sort").value(Integer.valueOf(number3.intValue()));
                }
                String str2 = folder;
                if (str2 != null) {
                    jsonWriter.name("folder").value(str2);
                }
                Boolean bool = restricted;
                if (bool != null) {
                    jsonWriter.name("restricted").value(bool.booleanValue());
                }
                jsonWriter.endObject();
            } catch (Throwable th) {
                // On a write error the writer is closed through closeFinally with that error
                // attached, and the error is thrown on.
                try {
                    throw th;
                } finally {
                    Closeables.closeFinally(jsonWriter, th);
                }
            }
            jsonWriter.close();
            return sBuilder.toString();
        } catch (Throwable th2) {
            throw rethrow(th2);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        String str = channelId;
        // Null or any other type is compared as a null id, which equals nothing unless this id is
        // also null.
        ChannelMeta key = (ChannelMeta) (obj instanceof ChannelMeta ? obj : null);
        return ObjectUtils.areEqual(str, key != null ? key.channelId : null);
    }

    @Override
    public final int hashCode() {
        // A null channelId makes this throw NullPointerException, even though equals accepts it.
        return channelId.hashCode();
    }

    @Override
    public final String toString() {
        return toJson(new JsonBuffer());
    }

    // passes checked exceptions on unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
