/*
 * Rewrites the target fields of two kinds of ARM64 instruction words found at 4-byte steps,
 * subtracting the instruction's stream position. The position carries across calls, so chunks must
 * be passed in stream order.
 */
package codec.branch;

import app.serial.CharUtils;

public final class Arm64Converter implements BranchConverter {
    public int position;

    @Override
    public int convert(int offset, byte[] data, int length) {
        int end = (offset + length) - 4;
        int ip = offset;
        while (ip <= end) {
            // For a word whose top byte masks to 0x94, the position in 4-byte words is subtracted
            // from the word, and only the low 26 bits of the result are kept under the 0x94000000
            // opcode.
            if ((data[ip + 3] & 0xFC) == 0x94) {
                int src = CharUtils.readIntLE(data, ip);
                int offset2 = src + (-(this.position + (ip - offset) >>> 2));
                CharUtils.writeIntLE(ip, data, (offset2 & 67108863) | 0x94000000);
            } else if ((data[ip + 3] & 159) == 144) {
                int pc = CharUtils.readIntLE(data, ip);
                int imm = (pc >>> 29) & 3;
                int targetPage = imm | ((pc >>> 3) & 2097148);
                // For the second form, a page value that does not fit the range is left alone.
                // Otherwise the position in 4 KiB pages is subtracted, the result is split back
                // into the 2-bit and 16-bit fields, and bit 17 is sign-extended into bits 21 to
                // 23.
                int pageDelta = (targetPage + 131072) & 1835008;
                if (pageDelta == 0) {
                    int offset3 = targetPage + (-(this.position + (ip - offset) >>> 12));
                    int maskedDelta = offset3 & 3;
                    int offset4 = offset3 & 262140;
                    CharUtils.writeIntLE(ip, data, (pc & 0x9000001F) | (maskedDelta << 29) | (offset4 << 3) | ((-(offset3 & 131072)) & 14680064));
                }
            }
            ip += 4;
        }
        // Only whole 4-byte words are processed, so the count returned can be smaller than length.
        int i = ip - offset;
        this.position += i;
        return i;
    }
}
