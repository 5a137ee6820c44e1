/*
 * Rewrites big-endian words that start with 0x40 followed by two clear bits, or 0x7F followed by
 * two set bits. Each has the stream position in 4-byte words subtracted, is sign-extended from bit
 * 22, and is re-tagged 0x40000000. The position carries across calls.
 */
package codec.branch;

import app.serial.CharUtils;

public final class SparcConverter implements BranchConverter {
    public int position;

    @Override
    public int convert(int offset, byte[] data, int length) {
        int end = (offset + length) - 4;
        int ip = offset;
        while (ip <= end) {
            if ((data[ip] != 64 || (data[ip + 1] & 192) != 0) && (data[ip] != 127 || (data[ip + 1] & 192) != 192)) {
                ip += 4;
            } else {
                int instruction = CharUtils.readIntBE(data, ip);
                int dest = instruction + (-(this.position + (ip - offset) >>> 2));
                CharUtils.writeIntBE(ip, data, ((dest << 9) >> 9 & 1073741823) | 1073741824);
                ip += 4;
            }
        }
        int i = ip - offset;
        this.position += i;
        return i;
    }
}
