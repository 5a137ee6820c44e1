/*
 * Scans for bytes 0xE8 and 0xE9 and rewrites the following 32-bit little-endian operand, minus the
 * instruction's stream position, when the operand's top byte is 0x00 or 0xFF. The position and
 * prevMask both carry across calls, so chunks must come in stream order.
 */
package codec.branch;

import app.serial.CharUtils;

public final class X86Converter implements BranchConverter {
    public int position;
    /**
     * Records which of the three bytes before the current one were candidate opcodes that were not
     * converted.
     */
    public int prevMask;

    public static final boolean[] maskAllowed = {true, true, true, false, true, false, false, false};
    public static final int[] maskBitNumber = {0, 1, 2, 2, 3, 3, 3, 3};

    @Override
    public int convert(int offset, byte[] data, int length) {
        int prevPos = offset - 1;
        // The final 4 bytes are never scanned, because an opcode there would have an incomplete
        // operand; they are left out of the returned count and come back at the start of the next
        // call.
        int end = (offset + length) - 5;
        int ip = offset;
        while (true) {
            if (ip > end) {
                break;
            }
            if ((data[ip] & 254) == 232) {
                // A gap of 1 to 3 bytes from the previous candidate shifts the mask by one less
                // than the gap. A longer gap clears the mask. At the start of a call, prevPos is
                // offset - 1, so the mask carried over is kept unshifted.
                int delta = ip - prevPos;
                if ((delta & -4) == 0) {
                    this.prevMask = (this.prevMask << (delta - 1)) & 7;
                    if (this.prevMask != 0) {
                        // When a recent candidate makes this one doubtful, the opcode is marked in
                        // the mask and skipped without rewriting.
                        if (!maskAllowed[this.prevMask] || data[(ip + 4) - maskBitNumber[this.prevMask]] == 0 || data[(ip + 4) - maskBitNumber[this.prevMask]] == -1) {
                            this.prevMask = (this.prevMask << 1) | 1;
                            prevPos = ip;
                            ip++;
                            continue;
                        }
                    }
                } else {
                    this.prevMask = 0;
                }
                int b = data[ip + 4] & 255;
                if (b == 0 || b == 255) {
                    int src = CharUtils.readIntLE(data, ip + 1);
                    int dest = src;
                    int offset2;
                    // While the mask is set, a result whose byte at the mask's position is 0x00 or
                    // 0xFF is XORed and recomputed, until that byte is neither.
                    while (true) {
                        offset2 = dest - (this.position + (ip - offset));
                        if (this.prevMask == 0) {
                            break;
                        }
                        int index = maskBitNumber[this.prevMask] * 8;
                        int b2 = (offset2 >>> (24 - index)) & 255;
                        if (b2 != 0) {
                            if (b2 != 255) {
                                break;
                            }
                        }
                        dest = offset2 ^ ((1 << (32 - index)) - 1);
                    }
                    dest = offset2;
                    // Shifting left then right by 7 sign-extends from bit 24, so the written top
                    // byte is again 0x00 or 0xFF. Together with ip++, the 4 added here skip the
                    // whole 5-byte instruction.
                    CharUtils.writeIntLE(ip + 1, data, (dest << 7) >> 7);
                    prevPos = ip;
                    ip += 4;
                } else {
                    this.prevMask = (this.prevMask << 1) | 1;
                    prevPos = ip;
                }
            }
            ip++;
        }
        int delta2 = ip - prevPos;
        // The mask is aged by the distance from the last candidate to where the scan stopped, so
        // the next call continues from the right state.
        this.prevMask = (delta2 & -4) == 0 ? this.prevMask << (delta2 - 1) : 0;
        int i = ip - offset;
        this.position += i;
        return i;
    }
}
