/*
 * Encodes values in the layouts BinaryReader reads back: varints with the low 7 bits first and the
 * high bit marking more bytes, and CRC32 checksums.
 */
package app.codec;

import app.util2.MiscUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.CRC32;

public final class BinaryWriter extends MiscUtils {
    public static void writeVarint(OutputStream stream, long value) throws IOException {
        long remaining = value;
        // For 300 this writes 0xAC, then 0x02 after the shift; a value below 128 skips the loop
        // and takes one byte.
        while (remaining >= 128) {
            stream.write((byte) (remaining | 0x80));
            remaining >>>= 7;
        }
        stream.write((byte) remaining);
    }

    // Writes the CRC32 of data as 4 little-endian bytes.
    public static void writeCrc(OutputStream stream, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(data);
        long crcValue = crc.getValue();
        for (int i = 0; i < 4; i++) {
            stream.write((byte) (crcValue >>> (i * 8)));
        }
    }
}
