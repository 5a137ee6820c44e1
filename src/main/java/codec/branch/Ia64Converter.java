/*
 * Walks 16-byte bundles. For each instruction slot selected by the template, it rewrites a 21-bit
 * immediate to its value minus the bundle's stream position, measured in bundle units. The
 * position carries across calls. Only whole bundles are handled, so the count returned can be less
 * than length.
 */
package codec.branch;

public final class Ia64Converter implements BranchConverter {
    public static final int[] branchTable = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4, 4, 6, 6, 0, 0, 7, 7, 4, 4, 0, 0, 4, 4, 0, 0};
    public int position;

    @Override
    public int convert(int offset, byte[] data, int length) {
        int ip = offset;
        int end = offset + length;
        int end2 = end - 16;
        while (ip <= end2) {
            int template = data[ip] & 31;
            // The template is the low 5 bits of the bundle's first byte and indexes the table; bit
            // n of the table value says whether slot n is examined.
            int bits = branchTable[template];
            int bitOffset = 5;
            int slot = 0;
            while (slot < 3) {
                if (((bits >>> slot) & 1) != 0) {
                    // The three slots start at bits 5, 46 and 87 of the bundle. Six little-endian
                    // bytes are read from the slot's byte and shifted by its bit offset, so that
                    // the slot starts at bit 0.
                    int byteIndex = ip + (bitOffset >>> 3);
                    int bitShift = bitOffset & 7;
                    long instruction = 0;
                    for (int i = 0; i < 6; i++) {
                        instruction |= (data[byteIndex + i] & 0xFFL) << (i * 8);
                    }
                    long shifted = instruction >>> bitShift;
                    long opcode = shifted >>> 37;
                    if ((opcode & 15) == 5) {
                        long opcode2 = shifted >>> 9;
                        if ((opcode2 & 7) == 0) {
                            // 21-bit immediate: sign bit at 36, low 20 bits at 13
                            int immediate = ((((int) (shifted >>> 36)) & 1) << 20) | ((int) ((shifted >>> 13) & 0xFFFFFL));
                            // Shifting left by 4 turns the immediate into bytes, the position is
                            // subtracted, and shifting right by 4 turns it back. The low 20 bits
                            // go to bits 13 to 32, and bit 20 goes to bit 36.
                            long targetWord = ((immediate << 4) - (this.position + (ip - offset))) >>> 4;
                            // The bits below bitShift belong to the previous slot and are restored
                            // from the original value before the six bytes are written back.
                            long updated = (((shifted & ~0x11FFFFE000L) | ((targetWord & 0xFFFFFL) << 13) | ((targetWord & 0x100000L) << 16)) << bitShift)
                                    | (((1 << bitShift) - 1) & instruction);
                            int j = 0;
                            for (int i2 = 6; i2 > 0; i2--) {
                                data[byteIndex + j] = (byte) (updated >>> (j * 8));
                                j++;
                            }
                        }
                    }
                }
                slot++;
                bitOffset += 41;
            }
            ip += 16;
        }
        int i3 = ip - offset;
        this.position += i3;
        return i3;
    }
}
