package app.core2;

import java.util.List;
import java.util.Map;

/**
 * Writes values to a packer; null and empty inputs are all written as nil.
 */
public final class ValuePacker {
    public final cd.i packer;
    public final cd.i mapPacker;

    public ValuePacker(cd.i jsonWriter2) {
        this.packer = jsonWriter2;
        this.mapPacker = jsonWriter2;
    }

    public final void packStringList(List<String> list) {
        cd.i jsonWriter2 = this.packer;
        // An empty list is written as nil, not as a zero-length array, so readers get null back.
        if (list != null && !list.isEmpty()) {
            jsonWriter2.q(list.size());
            for (String str : list) {
                packString(str);
            }
            return;
        }
        jsonWriter2.K();
    }

    public final void packStringMap(Map<String, String> map) {
        cd.i jsonWriter2 = this.packer;
        if (map != null && !map.isEmpty()) {
            jsonWriter2.H(map.size());
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                jsonWriter2.N(key);
                packString(value);
            }
            return;
        }
        jsonWriter2.K();
    }

    public final void packByte(byte b) {
        this.packer.t(b);
    }

    public final void packInt(int i) {
        this.packer.E(i);
    }

    public final void packString(String str) {
        cd.i jsonWriter2 = this.packer;
        // Empty strings are also written as nil, so "" and null look the same after a round trip.
        if (str == null || str.length() == 0) {
            jsonWriter2.K();
            return;
        }
        byte[] bytes = str.getBytes(db.a_2.b);
        // Length is the encoded byte count, not the char count; multi-byte characters make it
        // larger.
        jsonWriter2.r(bytes.length);
        jsonWriter2.a(bytes);
    }
}
