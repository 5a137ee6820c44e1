/*
 * Decodes low-level pieces of a binary format: a two-byte tag from a byte array, a base-128 varint
 * from a stream, and a CRC32 check over an array slice. The varint and CRC layouts match what
 * BinaryWriter produces. Checked exceptions raised while reading are rethrown unchanged through
 * sneakyThrow, so callers declare nothing.
 */
package app.codec;

import app.util2.MiscUtils;

import errors.InvalidTagException;
import errors.InvalidVarintException;

import java.io.EOFException;
import java.io.InputStream;
import java.util.zip.CRC32;

public final class BinaryReader extends MiscUtils {
    /**
     * The first byte must be zero and the second, read unsigned, below 16. {0x00, 0x05} yields
     * kind 5, while {0x00, 0x10} throws InvalidTagException. Only kind is set, so value keeps -1,
     * and an offset too near the array's end surfaces as the index exception itself.
     */
    public static ReadResult readTagPair(byte[] data, int offset) {
        try {
            if (data[offset] != 0 || (data[offset + 1] & 0xFF) >= 16) {
                throw new InvalidTagException();
            }
            ReadResult result = new ReadResult();
            result.kind = data[offset + 1];
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Reads a little-endian base-128 varint of at most 9 bytes.
    public static long readVarint(InputStream stream) {
        try {
            int nextByte = stream.read();
            if (nextByte == -1) {
                throw new EOFException();
            }
            int byteCount = 0;
            long value = 0 | (nextByte & 0x7F);
            while ((nextByte & 0x80) != 0) {
                byteCount++;
                // The counter reaches 9 only when a ninth byte still has its continuation bit, so
                // a tenth byte is never read and at most 63 bits are assembled.
                if (byteCount >= 9) {
                    throw new InvalidVarintException();
                }
                nextByte = stream.read();
                if (nextByte == -1) {
                    throw new EOFException();
                }
                // A zero byte after a continuation bit adds no bits, so it is rejected;
                // BinaryWriter's last byte is nonzero whenever more than one byte is written.
                if (nextByte == 0) {
                    throw new InvalidVarintException();
                }
                // Each later byte supplies the next 7 bits: 0xAC then 0x02 gives 44 | 2 << 7 =
                // 300.
                value |= (long) (nextByte & 0x7F) << (byteCount * 7);
            }
            return value;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // The CRC32 is stored as 4 little-endian bytes at crcOffset.
    public static boolean checkCrc(int offset, int length, byte[] data, int crcOffset) {
        CRC32 crc = new CRC32();
        crc.update(data, offset, length);
        long crcValue = crc.getValue();
        for (int i = 0; i < 4; i++) {
            if ((byte) (crcValue >>> (i * 8)) != data[crcOffset + i]) {
                return false;
            }
        }
        return true;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
