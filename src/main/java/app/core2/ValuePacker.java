/*
 * Writes msgpack values in the layout that ArrayUnpacker reads: bytes, ints, strings, string lists
 * and string maps. All four fields hold the same MessagePacker, so values come out in call order.
 * Null and empty strings, lists and maps are all packed as nil, so on reading a null or empty
 * string reads back as null and a null or empty list as null. Checked exceptions from the packer
 * are rethrown unchanged.
 */
package app.core2;

import java.util.List;
import java.util.Map;

public final class ValuePacker {
    public final org.msgpack.core.MessagePacker packer;
    public final org.msgpack.core.MessagePacker mapPacker;

    public ValuePacker(org.msgpack.core.MessagePacker jsonWriter2) {
        this.packer = jsonWriter2;
        this.mapPacker = jsonWriter2;
        this.output = jsonWriter2;
        this.writer = jsonWriter2;
    }

    // The packer and its writing methods under the names other callers use.
    public final org.msgpack.core.MessagePacker output;
    public final org.msgpack.core.MessagePacker writer;

    public final void writeByte(byte b) {
        packByte(b);
    }

    public final void writeNumber(int i) {
        packInt(i);
    }

    public final void writeString(String str) {
        packString(str);
    }

    public final void packStringList(List<String> list) {
        try {
        org.msgpack.core.MessagePacker jsonWriter2 = this.packer;
        // A null list and an empty list both pack as nil.
        if (list != null && !list.isEmpty()) {
            jsonWriter2.packArrayHeader(list.size());
            for (String str : list) {
                // Elements go through packString, so an empty element is written as nil, which
                // unpackStringList turns back into "".
                packString(str);
            }
            return;
        }
        jsonWriter2.packNil();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void packStringMap(Map<String, String> map) {
        try {
        org.msgpack.core.MessagePacker jsonWriter2 = this.packer;
        if (map != null && !map.isEmpty()) {
            jsonWriter2.packMapHeader(map.size());
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Keys use the library's packString while values use the one here, so an empty
                // value becomes nil but an empty key is written as a string.
                jsonWriter2.packString(key);
                packString(value);
            }
            return;
        }
        jsonWriter2.packNil();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void packByte(byte b) {
        try {
        this.packer.packByte(b);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void packInt(int i) {
        try {
        this.packer.packInt(i);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void packString(String str) {
        try {
        org.msgpack.core.MessagePacker jsonWriter2 = this.packer;
        // Both "" and null become nil; e.g. "" read back through unpackString returns null.
        if (str == null || str.length() == 0) {
            jsonWriter2.packNil();
            return;
        }
        byte[] bytes = str.getBytes(db.a_2.b);
        // The header carries the byte count of the encoded string, not its char count, which is
        // the length unpackString reads back.
        jsonWriter2.packRawStringHeader(bytes.length);
        jsonWriter2.writePayload(bytes);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
