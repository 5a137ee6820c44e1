/*
 * Rewrites selected byte patterns in a buffer in place by taking a value packed into the pattern's
 * bytes and subtracting the pattern's stream position from it. convert steps through the buffer
 * two bytes at a time, recognises two pattern families by masks on the first byte, and rewrites
 * either 4 or 8 bytes. position carries the running stream offset between calls, so successive
 * chunks are treated as one continuous stream. wrap passes that same position to an
 * OffsetInputStream.
 */
package app.media.codec;

import app.serial.CharUtils;

import codec.branch.BranchConverter;

import filter.FilterConfig;
import filter.FilterSession;
import filter.OffsetInputStream;
import filter.StreamFilter;

import java.io.InputStream;

public final class BranchFilterDecoder implements FilterSession, StreamFilter, BranchConverter {

    /**
     * Stream offset of the byte at offset in the next convert call; each call advances it by the
     * number of bytes that call reports processed.
     */
    public int position;

    @Override
    public final int convert(int offset, byte[] buf, int length) {
        int i;
        // The loop stops 8 bytes short of the end so reads up to i+7 stay inside the buffer. For
        // example, offset 0 and length 20 give end 12; with no matches i finishes at 14, so 14
        // bytes are reported and the last 6 wait for a later call. A length below 8 processes
        // nothing.
        int end = offset + length - 8;

        for (i = offset; i <= end; i += 2) {
            byte current = buf[i];
            int currentUnsigned = current & 255;
            if (currentUnsigned == 239) {
                byte next = buf[i + 1];
                // First family, taken only when the masked bits of the second byte are zero. The
                // value spread over bytes 1 to 3 is reassembled, reduced by the pattern's stream
                // position, and scattered back into the same bit slots. Byte 0 and the low nibble
                // of byte 1 are kept.
                if ((next & 13) == 0) {
                    int third = buf[i + 2] & 255;
                    int fourth = buf[i + 3] & 255;
                    // this.position + i - offset is the stream position of byte i, so the result
                    // does not depend on where the chunk sits in buf.
                    int target = ((next & 240) << 13 | third << 9 | fourth << 1) - (this.position + i - offset);
                    buf[i + 1] = (byte) (next & 15 | target >>> 8 & 240);
                    buf[i + 2] = (byte) (target >>> 16 & 15 | target >>> 7 & 16 | target << 4 & 224);
                    buf[i + 3] = (byte) (target >>> 13 & 128 | target >>> 4 & 127);
                    // Together with the loop's step of 2, this moves past the 4 rewritten bytes.
                    i += 2;
                }
            } else if ((currentUnsigned & 127) == 23) {
                int instruction = currentUnsigned | (buf[i + 1] & 255) << 8 | (buf[i + 2] & 255) << 16 | (buf[i + 3] & 255) << 24;
                int firstWord;
                int secondWord;
                // Second family, first case: the 4 bytes at i are read little-endian. When the
                // masked bits are set, the following word must agree with them; otherwise the loop
                // moves 6 bytes ahead in total. A match regroups the two words without subtracting
                // any position.
                if ((instruction & 3712) != 0) {
                    int following = CharUtils.readIntLE(buf, i + 4);
                    if (((instruction << 8 ^ following) & 0xf8003) != 3) {
                        i += 4;
                        continue;
                    }

                    secondWord = (instruction & -4096) + (following >>> 20);
                    firstWord = following << 12 | 279;
                } else {
                    int register = instruction >>> 27;
                    // Second family, second case: a mismatch here moves the loop 4 bytes ahead in
                    // total.
                    if ((instruction - 12544 & 16256) >= (register & 29)) {
                        i += 2;
                        continue;
                    }

                    // The next word is read big-endian and reduced by the stream position. Adding
                    // 2048 before masking rounds the high part to the nearest multiple of 4096 for
                    // the first word, and the low 12 bits go to the top of the second word.
                    int address = CharUtils.readIntBE(buf, i + 4) - (this.position + i - offset);
                    secondWord = instruction >>> 12 | address << 20;
                    firstWord = (address + 2048 & -4096) | (23 | register << 7);
                }

                CharUtils.writeIntLE(i, buf, firstWord);
                CharUtils.writeIntLE(i + 4, buf, secondWord);
                // Together with the loop's step of 2, this moves past all 8 rewritten bytes.
                i += 6;
            }
        }

        int processed = i - offset;
        this.position += processed;
        return processed;
    }

    @Override
    public final InputStream wrap(InputStream stream, FilterConfig config) {
        // Uses the value of position at the time wrap is called.
        return new OffsetInputStream(stream, this.position);
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final boolean requiresReset() {
        return false;
    }

    @Override
    public final int getOrder() {
        return 1;
    }

    @Override
    public final boolean isTerminal() {
        return false;
    }
}
