/*
 * Wraps a byte array and a cursor to read and write little-endian ints, shorts and longs, encode
 * and decode UTF-8, and hash a byte range. The read and write methods move position, while peek
 * and put take an absolute index and leave it alone. UTF-8 decoding of up to 2048 bytes goes
 * through a char scratch buffer kept in extra and guarded by the instance lock. parseHevcConfig
 * reuses the class as a plain result holder, with NAL bytes in extra, a codec string in data and
 * the length-field size in position.
 */
package app.serial;

import app.codec.ByteDecoder;
import app.media.MediaUtil;
import app.media.NalBitReader;
import app.media.NalUnits;
import app.media.ParsableBytes;
import app.player.ManifestParseException;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ByteBuffer2 {

    // Character scratch buffer for decoding, or the initialization data of a parsed HEVC config
    public Object extra;
    /**
     * Next index to read or write; nothing checks it against the array length, so an overrun
     * surfaces as ArrayIndexOutOfBoundsException.
     */
    public int position;
    /**
     * Normally a byte[] that is cast on every access; a result of parseHevcConfig holds a String
     * here instead, and the byte methods would throw ClassCastException on it.
     */
    public Serializable data;

    public ByteBuffer2(int capacity) {
        this(new byte[capacity], 0);
    }

    public ByteBuffer2(byte[] data, int position) {
        this.extra = null;
        this.data = data;
        this.position = position;
    }

    public ByteBuffer2() {}

    public int readInt() {
        // Bytes 0x01 0x02 0x00 0x00 read as 0x0201, which is 513; each byte is masked to 0–255 so
        // its sign bit does not spread before the OR.
        return (((byte[]) data)[position++] & 0xff) | (((byte[]) data)[position++] & 0xff) << 8 | (((byte[]) data)[position++] & 0xff) << 16 | (((byte[]) data)[position++] & 0xff) << 24;
    }

    public short readShort() {
        return (short) ((((byte[]) data)[position++] & 0xff) | (((byte[]) data)[position++] & 0xff) << 8);
    }

    public int peekInt(int pos) {
        return (((byte[]) data)[pos] & 0xff) | (((byte[]) data)[pos + 1] & 0xff) << 8 | (((byte[]) data)[pos + 2] & 0xff) << 16 | (((byte[]) data)[pos + 3] & 0xff) << 24;
    }

    public void putInt(int pos, int val) {
        ((byte[]) data)[pos] = (byte) val;
        ((byte[]) data)[pos + 1] = (byte) (val >> 8);
        ((byte[]) data)[pos + 2] = (byte) (val >> 16);
        ((byte[]) data)[pos + 3] = (byte) (val >> 24);
    }

    public void putLong(int pos, long val) {
        ((byte[]) data)[pos] = (byte) val;
        ((byte[]) data)[pos + 1] = (byte) (val >> 8);
        ((byte[]) data)[pos + 2] = (byte) (val >> 16);
        ((byte[]) data)[pos + 3] = (byte) (val >> 24);
        ((byte[]) data)[pos + 4] = (byte) (val >> 32);
        ((byte[]) data)[pos + 5] = (byte) (val >> 40);
        ((byte[]) data)[pos + 6] = (byte) (val >> 48);
        ((byte[]) data)[pos + 7] = (byte) (val >> 56);
    }

    public long peekLong(int pos) {
        // The top byte needs no mask because shifting left by 56 discards every sign-extended bit,
        // so 0xFF there still lands as 0xFF in the high byte.
        return (
                (((byte[]) data)[pos] & 0xffL) |
                        (((byte[]) data)[pos + 1] & 0xffL) << 8 |
                        (((byte[]) data)[pos + 2] & 0xffL) << 16 |
                        (((byte[]) data)[pos + 3] & 0xffL) << 24 |
                        (((byte[]) data)[pos + 4] & 0xffL) << 32 |
                        (((byte[]) data)[pos + 5] & 0xffL) << 40 |
                        (((byte[]) data)[pos + 6] & 0xffL) << 48 |
                        (long) ((byte[]) data)[pos + 7] << 56
        );
    }

    /**
     * Counts the bytes writeString will emit: 1, 2 or 3 per char by range, and 4 for a surrogate,
     * which also skips the next char as its pair; "aé€" gives 6.
     */
    public static int utf8Length(String sequence) {

        int count = 0;
        for (int i = 0, len = sequence.length(); i < len; i++) {
            char ch = sequence.charAt(i);
            if (ch <= 0x7F) {
                count++;
            } else if (ch <= 0x7FF) {
                count += 2;
            } else if (ch >= 0xD800 && ch <= 0xDFFF) {
                count += 4;
                i++;
            } else {
                count += 3;
            }
        }
        return count;
    }

    public void writeByte(byte value) {
        ((byte[]) data)[position++] = value;
    }

    public void writeBytes(final byte[] value) {
        int length = value.length;
        if (length > 0) {
            System.arraycopy(value, 0, (byte[]) data, position, length);
            position += length;
        }
    }

    public void writeInt(int value) {
        ((byte[]) data)[position++] = (byte) value;
        ((byte[]) data)[position++] = (byte) (value >> 8);
        ((byte[]) data)[position++] = (byte) (value >> 16);
        ((byte[]) data)[position++] = (byte) (value >> 24);
    }

    /**
     * Writes bare UTF-8 with no length prefix and no room check, so the caller must size the
     * array, for instance with utf8Length; null or empty input writes nothing.
     */
    public void writeString(final String value) {
        if (value == null || value.isEmpty()) return;

        int index = position;
        int len = value.length();

        for (int i = 0; i < len; i++) {
            char ch = value.charAt(i);
            if (ch <= 0x7F) {
                ((byte[]) data)[index++] = (byte) ch;
            } else if (ch <= 0x7FF) {
                ((byte[]) data)[index++] = (byte) (0xC0 | (ch >>> 6));
                ((byte[]) data)[index++] = (byte) (0x80 | (ch & 0x3F));
            } else if (ch >= 0xD800 && ch <= 0xDFFF) { // A surrogate pair
                // 0x35fdc00 equals (0xD800 << 10) + 0xDC00 - 0x10000, so the pair 0xD83D, 0xDE00
                // folds into the code point 0x1F600.
                int codePoint = (ch << 10) + value.charAt(++i) - 0x35fdc00;
                ((byte[]) data)[index++] = (byte) (0xf0 | (codePoint >>> 18));
                ((byte[]) data)[index++] = (byte) (0x80 | ((codePoint >>> 12) & 0x3F));
                ((byte[]) data)[index++] = (byte) (0x80 | ((codePoint >>> 6) & 0x3F));
                ((byte[]) data)[index++] = (byte) (0x80 | (codePoint & 0x3F));
            } else {
                ((byte[]) data)[index++] = (byte) (0xE0 | (ch >>> 12));
                ((byte[]) data)[index++] = (byte) (0x80 | ((ch >>> 6) & 0x3F));
                ((byte[]) data)[index++] = (byte) (0x80 | (ch & 0x3F));
            }
        }

        position = index;
    }

    /**
     * XORs the range as little-endian 8-byte words, then folds the 0–7 tail bytes in at shifts 0,
     * 8, 16 and so on; length 11 gives one word plus three tail bytes, and a non-positive length
     * returns 0.
     */
    public long hash(int offset, int length) {
        long l = 0;
        if (length <= 0) return 0;

        int sc = length >> 3;
        int se = length & 7;
        int shift = 0;
        int pos = offset;
        for (int i = 0; i < sc; i++) {
            l ^= peekLong(pos);
            pos += 8;
        }

        se <<= 3;
        while (shift < se) {
            l ^= (((byte[]) data)[pos] & 0xffL) << shift;
            shift += 8;
            ++pos;
        }

        // Rotates left by 8 bits per unit of offset mod 8, so offset 3 rotates by 24; at offset 0
        // Java masks the 64-bit shift to 0 and the value comes back unchanged.
        int r = (offset & 7) << 3;
        return l >>> (64 - r) | l << r;
    }

    public String readDecodedString(ByteDecoder decoder, int len) {
        if (decoder == null || len <= 0) return readString(len);

        // The decoder works on a copy of the next len bytes, and its output is read as UTF-8;
        // position then moves by the encoded len, not the decoded size.
        byte[] buf = decoder.decode(Arrays.copyOfRange((byte[]) data, position, position + len));

        final String value;
        if (buf.length > 2048) {
            value = new String(buf, StandardCharsets.UTF_8);
        } else {
            value = decodeUtf8(0, buf, buf.length);
        }
        position += len;

        return value;
    }

    public String readString(int len) {
        if (len < 0) return null;
        if (len == 0) return "";

        final String value;
        // Up to 2048 bytes use the scratch decoder, matching its largest buffer; longer input goes
        // to the String constructor.
        if (len <= 2048) {
            value = decodeUtf8(position, (byte[]) data, len);
        } else {
            value = new String((byte[]) data, position, len, StandardCharsets.UTF_8);
        }
        position += len;

        return value;
    }

    /**
     * Decodes strict UTF-8 from bytes[index, index + length) into the scratch in extra, throwing
     * IllegalArgumentException on malformed input. UTF-8 never yields more chars than bytes, so
     * length chars suffice, but the scratch tops out at 2048, so callers keep length within that;
     * extra must be null or a char[].
     */
    public synchronized String decodeUtf8(int index, byte[] bytes, int length) {
        char[] cs = (char[]) extra;
        if (cs == null) {
            cs = (length <= 256) ? new char[256] : new char[2048];
            extra = cs;
        } else if (cs.length < length) {
            cs = new char[2048];
            extra = cs;
        }

        int i = index;
        int j = length + i, k = 0;
        while (i < j) {
            byte b = bytes[i++];
            // ASCII keeps its sign bit clear, so the byte is non-negative.
            if (b >= 0) {
                cs[k++] = (char) b;
            } else if (b < (byte) 0xE0) {
                byte b2 = bytes[i++];
                if (b < (byte) 0xC2 || b2 > (byte) 0xBF) throw new IllegalArgumentException("Invalid String");
                // For C3 A9 the shifted lead XOR the continuation leaves 0xF69, and XOR 0xF80
                // strips the marker bits to give 0xE9, é; leads below 0xC2 are rejected as
                // overlong or as stray continuation bytes.
                cs[k++] = (char) (((b << 6) ^ b2) ^ 0xF80);
            } else if (b >= (byte) 0xF0) { // A surrogate pair
                byte b2 = bytes[i++], b3 = bytes[i++], b4 = bytes[i++];
                // The shifted-sum test rejects overlong four-byte forms and any code point above
                // U+10FFFF; each trailing byte must be a 10xxxxxx continuation.
                if ((b2 > (byte) 0xBF || (((b << 28) + (b2 + 0x70)) >> 30) != 0 || b3 > (byte) 0xBF || b4 > (byte) 0xBF))
                    throw new IllegalArgumentException("Invalid String");
                int tmp = (((((b & 0x7) << 18) ^ ((b2 & 0x3F) << 12)) ^ ((b3 & 0x3F) << 6)) ^ (b4 & 0x3F));
                // 0x1F600 splits into 0x7D + 0xD7C0 = 0xD83D high and 0x200 + 0xDC00 = 0xDE00 low.
                cs[k++] = (char) ((tmp >>> 10) + 0xD7C0);
                cs[k++] = (char) ((tmp & 0x3FF) + 0xDC00);
            } else {
                byte b2 = bytes[i++], b3 = bytes[i++];
                // Rejects E0 followed by less than A0, an overlong form, and ED followed by A0 or
                // more, which would encode a surrogate, besides any non-continuation trailing
                // byte.
                if (
                        (b == (byte) 0xE0 && b2 < (byte) 0xA0) ||
                                (b == (byte) 0xED && b2 >= (byte) 0xA0) ||
                                (b2 > (byte) 0xBF || b3 > (byte) 0xBF)
                ) throw new IllegalArgumentException("Invalid String");
                // For E2 82 AC the sign-extended XORs leave 0xFFFE3F2C, and XOR 0xFFFE1F80 clears
                // the high and marker bits to give 0x20AC, €.
                cs[k++] = (char) (((b << 12) ^ (b2 << 6)) ^ b3 ^ 0xFFFE1F80);
            }
        }

        // A multibyte sequence whose last bytes lie past the range pushes i beyond j, so a
        // truncated final character fails here.
        if (i > j) throw new IllegalArgumentException("Invalid String");

        return new String(cs, 0, k);
    }

    /**
     * Reads the config in two passes: the first sums each NAL length plus 4 to size one array, and
     * the second rewinds and copies each unit behind a 4-byte start code. Any read past the end is
     * rethrown as ManifestParseException.
     */
    public static ByteBuffer2 parseHevcConfig(ParsableBytes data) throws ManifestParseException {
        try {
            // Skip the fixed 21-byte header
            data.skipBytes(21);

            // The low two bits hold the length-field size minus one; a byte of 0xFF gives 3, so
            // position later becomes 4.
            int nalUnitLengthFieldLength = data.readUnsignedByte() & 0x03;
            int numArrays = data.readUnsignedByte();

            int startPos = data.position;
            int csdLength = 0;

            // Calculate combined length of CSD NALs
            for (int arrayIndex = 0; arrayIndex < numArrays; ++arrayIndex) {
                data.skipBytes(1);
                int nalUnitCount = data.readUnsignedShort();
                for (int csdNalIndex = 0; csdNalIndex < nalUnitCount; ++csdNalIndex) {
                    int nalUnitLength = data.readUnsignedShort();
                    csdLength += 4 + nalUnitLength; // Account for 4-byte start code
                    data.skipBytes(nalUnitLength);
                }
            }

            // Gather combined byte array of CSD NALs and prepare SPS info
            data.setPosition(startPos);
            byte[] csdBytes = new byte[csdLength];
            int csdPos = 0;
            String spsString = null;
            for (int i = 0; i < numArrays; ++i) {
                int nalUnitType = (data.readUnsignedByte() & 0x7F);
                int nalUnitCount = data.readUnsignedShort();
                for (int j = 0; j < nalUnitCount; ++j) {
                    int nalUnitLength = data.readUnsignedShort();
                    System.arraycopy(NalUnits.START_CODE, 0, csdBytes, csdPos, 4);
                    csdPos += 4;
                    // The unit is copied before the SPS is parsed because the bit reader reads
                    // csdBytes; only the first unit of a type 33 array feeds the codec string, and
                    // a later such array overwrites it.
                    System.arraycopy(data.data, data.position, csdBytes, csdPos, nalUnitLength);
                    if (nalUnitType == 33 && j == 0) {
                        spsString = MediaUtil.codecStringFromSps(new NalBitReader(csdBytes, csdPos, csdPos + nalUnitLength));
                    }
                    csdPos += nalUnitLength;
                    data.skipBytes(nalUnitLength);
                }
            }

            // With no units at all the initialization data stays null rather than an empty list.
            List initializationData = csdLength == 0 ? null : Collections.singletonList(csdBytes);
            ByteBuffer2 config = new ByteBuffer2();
            config.extra = initializationData;
            config.position = 1 + nalUnitLengthFieldLength;
            config.data = spsString;
            return config;
        } catch (ArrayIndexOutOfBoundsException e) {
            throw ManifestParseException.create("Error parsing HEVC config", e);
        }
    }

}
