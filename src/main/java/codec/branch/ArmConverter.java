/*
 * Rewrites the 24-bit target of each word whose fourth byte is 0xEB, as a byte offset minus the
 * word's stream position; the position carries across calls.
 */
package codec.branch;

public final class ArmConverter implements BranchConverter {
    public int position;

    @Override
    public int convert(int offset, byte[] data, int length) {
        int ip = offset;
        int end = (offset + length) - 4;
        while (ip <= end) {
            if ((data[ip + 3] & 255) == 235) {
                // Example: at stream position 0, the bytes 02 00 00 EB at offset 8 give 8 - 8 = 0,
                // so the first three bytes become 00 00 00.
                int src = (((data[ip + 2] & 255) << 16) | ((data[ip + 1] & 255) << 8) | (data[ip] & 255)) << 2;
                int dest = src - (this.position + (ip - offset));
                data[ip + 2] = (byte) (dest >>> 18);
                data[ip + 1] = (byte) (dest >>> 10);
                data[ip] = (byte) (dest >>> 2);
            }
            ip += 4;
        }
        int i = ip - offset;
        this.position += i;
        return i;
    }
}
