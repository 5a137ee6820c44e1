/*
 * Holds one cached record and turns it to and from bytes: a timestamp in seconds, an optional
 * programme, a string map and an optional typed payload. toBytes writes a version byte, the
 * timestamp, the programme, the map, then the payload's type code followed by the payload's own
 * write. Companion.fromBytes reads the same fields in that order and hands the rest to the reader
 * of the matching PayloadType. Both methods report the exceptions they catch and return null, so
 * callers must treat null as an unreadable entry. The extra public fields alias the same three
 * values for different callers.
 */
package app.playstate;

import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;
import codec.Writer;
import app.collections.EmptyMaps;
import app.epg2.Epg;
import app.epg2.EpgSerializer;
import app.core2.NetworkUtils;
import app.channels.Closeables;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class CacheEntry {
    /**
     * fromBytes rejects any entry whose first byte is larger than this value.
     */
    private static final byte VERSION = 2;
    /**
     * Seconds, not milliseconds; toString multiplies by 1000 before formatting.
     */
    public final int timestamp;
    public final Epg channel;
    public final Map<String, String> extras;
    public final Payload payload;
    /** The payload under the two names that the history callers read. */
    public final Payload recent;
    public final Payload data;
    /** The extras and the programme under the names that the live screen reads. */
    public final Map<String, String> params;
    public final Epg epg;
    /** The extras as the EPG-id mapping reads them: lower-cased channel name to EPG id. */
    public final Map<String, String> mappings;

    public CacheEntry() {
        // Mask 15 sets bits 2, 4 and 8, so this gives no programme, the shared empty map, no
        // payload, and the current time.
        this(null, null, null, 15);
    }

    public CacheEntry(int i, Epg epg, Map<String, String> map, Payload payload) {
        this.timestamp = i;
        this.channel = epg;
        this.extras = map;
        this.payload = payload;
        this.recent = payload;
        this.data = payload;
        this.params = map;
        this.epg = epg;
        this.mappings = map;
    }

    public CacheEntry(Epg epg, Map map, Payload payload, int i) {
        // The time is now plus NetworkUtils.clockOffset, in whole seconds. Bit 2 of the mask drops
        // the programme, bit 4 swaps in the empty map and bit 8 drops the payload; for example,
        // mask 4 keeps epg and payload but stores an empty map.
        this((int) ((System.currentTimeMillis() + NetworkUtils.clockOffset) / 1000), (i & 2) != 0 ? null : epg, (i & 4) != 0 ? EmptyMaps.INSTANCE : map, (i & 8) != 0 ? null : payload);
    }

    public final byte[] toBytes() {
        Map<String, String> map = this.extras;
        Writer d;
        try {
            d = new Writer();
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
            return null;
        }
        byte[] b0;
        try {
            // fromBytes reads these header fields back as raw fixed-width bytes (1, 4 and 1), so
            // the order and widths here must stay in step with it.
            d.writeByte(VERSION);
            d.writeInt(this.timestamp);
            Epg epg = this.channel;
            if (epg == null) {
                d.writeByte((byte) 0);
            } else {
                // Marker 6 tells fromBytes that a programme follows, and it passes the marker to
                // EpgSerializer.readEvent; 0 means there is none.
                d.writeByte((byte) 6);
                EpgSerializer.writeEvent(d, epg, new StringBuilder());
            }
            // A null map throws here, which ends in the report-and-null path below; the entries
            // are written as alternating key and value strings.
            d.writeMapHeader(map.size());
            for (Map.Entry<String, String> entry : map.entrySet()) {
                d.writeString(entry.getKey());
                d.writeString(entry.getValue());
            }
            Payload payload2 = this.payload;
            // A null payload is stored as code 0, the code of PayloadType.None.
            d.writeShort(payload2 != null ? payload2.type.code : 0);
            if (payload2 != null) {
                payload2.write(d);
            }
            b0 = d.toByteArray();
        } catch (Throwable th) {
            // On failure the writer is closed through Closeables.closeFinally and the error is
            // rethrown into the inner catch, so it is reported and null is returned.
            try {
                Closeables.closeFinally(d, th);
                throw th;
            } catch (Exception e) {
                NetworkUtils.reportException(e, null);
                return null;
            }
        }
        try {
            // On success the writer is closed only after its bytes have been taken out.
            d.close();
            return b0;
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
            return null;
        }
    }

    @Override
    public final String toString() {
        // Example: timestamp 86400 is formatted from 86,400,000 ms, one day after the epoch, in
        // the default zone.
        String format = new SimpleDateFormat("MMM-dd HH:mm", Locale.getDefault()).format(Long.valueOf(((long) this.timestamp) * 1000));
        Payload payload2 = this.payload;
        return "DB{" + format + " ; " + this.channel + " ; " + this.extras + " ; " + (payload2 != null ? payload2.type : null) + '}';
    }

    /** Companion under the name that some callers use. */
    public static final class CacheEntryReader {
        public static CacheEntry fromBytes(byte[] bytes) {
            return Companion.fromBytes(bytes);
        }
    }

    public static final class Companion {

        /**
         * Reads what toBytes writes, field by field in the same order. Null input, a version above
         * VERSION or a caught exception each give null.
         */
        public static CacheEntry fromBytes(byte[] bArr) {
            if (bArr == null) {
                return null;
            }
            MessageUnpacker input;
            try {
                input = MessagePack.newDefaultUnpacker(bArr);
            } catch (Exception e) {
                NetworkUtils.reportException(e, null);
                return null;
            }
            CacheEntry cacheEntry;
            try {
                // The version byte is also passed to the payload reader below.
                byte version = input.readPayload(1)[0];
                // Entries written by a newer format are not read.
                if (version > VERSION) {
                    cacheEntry = null;
                } else {
                    // ByteBuffer reads big-endian, so the four bytes 0, 0, 1, 0 give 256.
                    int timestamp = java.nio.ByteBuffer.wrap(input.readPayload(4)).getInt();
                    byte kind = input.readPayload(1)[0];
                    Epg read = kind == 0 ? null : EpgSerializer.readEvent(input, kind);
                    int size = input.unpackMapHeader();
                    Map<String, String> extras;
                    // An empty map decodes to the shared EmptyMaps instead of a new HashMap.
                    if (size == 0) {
                        extras = EmptyMaps.INSTANCE;
                    } else {
                        HashMap<String, String> map = new HashMap<>(size);
                        for (int i = 1; i <= size; i++) {
                            map.put(input.unpackString(), input.unpackString());
                        }
                        extras = map;
                    }
                    // The code is matched by a linear search over the known types. For example,
                    // code 3 finds Profile and its FieldMapper(0) reader, while a code with no
                    // match leaves the payload null instead of failing.
                    short code = java.nio.ByteBuffer.wrap(input.readPayload(2)).getShort();
                    Payload.PayloadType[] types = (Payload.PayloadType[]) Payload.PayloadType.typesLazy.getValue();
                    Payload.PayloadType payloadType = null;
                    int length = types.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            break;
                        }
                        Payload.PayloadType payloadType2 = types[i];
                        if (payloadType2.code == code) {
                            payloadType = payloadType2;
                            break;
                        }
                        i++;
                    }
                    Payload payload = payloadType != null ? payloadType.reader.invoke(input, Byte.valueOf(version)) : null;
                    cacheEntry = new CacheEntry(timestamp, read, extras, payload);
                }
            } catch (Throwable th) {
                try {
                    Closeables.closeFinally(input, th);
                    throw th;
                } catch (Exception e) {
                    NetworkUtils.reportException(e, null);
                    return null;
                }
            }
            try {
                // The unpacker is closed on both the rejected-version path and the success path.
                input.close();
                return cacheEntry;
            } catch (Exception e) {
                NetworkUtils.reportException(e, null);
                return null;
            }
        }
    }
}
