/*
 * Turns a set of strings into one byte array and back. Each entry is written as a 7-bits-per-byte
 * length prefix followed by the string's bytes, and a null entry is written as length -1 with no
 * bytes. encode measures every entry first so the buffer is sized exactly, then writes. decode
 * reads entries until it reaches startIndex + total and collects them into a LinkedHashSet, which
 * keeps their order.
 */
package app.serial;

import codec.ValueEncoder;

import java.util.LinkedHashSet;
import java.util.Set;

public final class StringSetCodec implements ValueEncoder {

    public static final StringSetCodec INSTANCE = new StringSetCodec();

    @Override
    public final byte[] encode(Object obj) {
        Set set = (Set) obj;
        // An empty set encodes to zero bytes; decode returns an empty set for a total of 0.
        if (set.isEmpty()) return new byte[0];

        int size = set.size();
        int totalSize = 0;
        int[] strLen = new int[size];
        String[] strArr = new String[size];
        int i = 0;
        for (String str : (Set<String>) set) {
            if (str == null) {
                // a null entry is stored as the 5-byte varint of -1
                totalSize += 5;
                strLen[i] = -1;
            } else {
                int length = ByteBuffer2.utf8Length(str);
                strArr[i] = str;
                strLen[i] = length;
                // Each byte carries 7 bits, so a length of 300 needs a 2-byte prefix: 300 >> 7 is
                // nonzero but 300 >> 14 is zero.
                totalSize = (length >> 7 == 0 ? 1 : length >> 14 == 0 ? 2 : length >> 21 == 0 ? 3 : length >> 28 == 0 ? 4 : 5) + length + totalSize;
            }
            i++;
        }
        ByteBuffer2 byteBuffer = new ByteBuffer2(totalSize);
        for (int j = 0; j < size; ++j) {
            int length = strLen[j];
            int position = byteBuffer.position;
            int value = length;
            // length prefix as a varint
            while ((value & ~0x7f) != 0) {
                ((byte[]) byteBuffer.data)[position] = (byte) (value & 0x7f | 0x80);
                value >>>= 7;
                position++;
            }
            ((byte[]) byteBuffer.data)[position] = (byte) value;
            byteBuffer.position = position + 1;
            if (length >= 0)
                byteBuffer.writeString(strArr[j]);
        }

        // The data array was sized to totalSize, so it holds exactly the prefixes and string
        // bytes.
        return (byte[]) byteBuffer.data;
    }

    @Override
    public final LinkedHashSet decode(int startIndex, byte[] data, int total) {
        LinkedHashSet set = new LinkedHashSet();

        if (total > 0) {
            ByteBuffer2 byteBuffer = new ByteBuffer2(data, startIndex);

            int endIndex = startIndex + total;
            int position;
            while (true) {
                position = byteBuffer.position;
                if (position >= endIndex) {
                    break;
                }
                byte[] bytes = (byte[]) byteBuffer.data;
                // length prefix as a varint
                int second = byteBuffer.position = position + 1;
                int length = bytes[position];
                if (length >> 7 != 0) {
                    int third = byteBuffer.position = position + 2;
                    // Signed bytes make a set high bit show up as a negative value, so the shift
                    // test detects continuation. 0xAC 0x02 gives (0xAC & 0x7f) | 2 << 7 = 44 + 256
                    // = 300. The 5-byte form of -1 decodes back to -1.
                    length = length & 0x7f | bytes[second] << 7;
                    if (length >> 14 != 0) {
                        int fourth = byteBuffer.position = position + 3;
                        length = length & 0x3fff | bytes[third] << 14;
                        if (length >> 21 != 0) {
                            int fifth = byteBuffer.position = position + 4;
                            length = bytes[fourth] << 21 | length & 0x1fffff;
                            if (length >> 28 != 0) {
                                position += 5;
                                byteBuffer.position = position;
                                length = 0xfffffff & length | bytes[fifth] << 28;
                            }
                        }
                    }
                }
                set.add(byteBuffer.readString(length));
            }
            // The loop only exits once position reaches endIndex, so this catches an entry that
            // ran past the end.
            if (position != endIndex) {
                throw new IllegalArgumentException("Invalid String set");
            }
            return set;
        }

        return set;
    }
}
