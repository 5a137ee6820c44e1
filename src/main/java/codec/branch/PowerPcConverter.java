/*
 * Rewrites the 24-bit field of each big-endian word matching 0x48 in its top six bits and 01 in
 * its low two bits, minus the word's stream position; the position carries across calls.
 */
package codec.branch;

import app.serial.CharUtils;

public final class PowerPcConverter implements BranchConverter {
    public int position;

    @Override
    public int convert(int offset, byte[] data, int length) {
        int end = (offset + length) - 4;
        int ip = offset;
        while (ip <= end) {
            if ((data[ip] & 252) == 72 && (data[ip + 3] & 3) == 1) {
                int src = CharUtils.readIntBE(data, ip);
                int offset2 = src + (-(this.position + (ip - offset)));
                CharUtils.writeIntBE(ip, data, (offset2 & 67108860) | 1207959553);
            }
            ip += 4;
        }
        int i = ip - offset;
        this.position += i;
        return i;
    }
}
