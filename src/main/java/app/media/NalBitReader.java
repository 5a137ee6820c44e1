package app.media;

/**
 * Reads bits, most significant first, from a NAL unit's payload in data[offset, limit), skipping
 * the emulation prevention bytes (a 0x03 after two zero bytes).
 */
public final class NalBitReader {
    private final byte[] data;
    private final int limit;
    private int byteOffset;
    private int bitOffset;

    public NalBitReader(byte[] data, int offset, int limit) {
        this.data = data;
        this.byteOffset = offset;
        this.limit = limit;
    }

    public final boolean readBit() {
        return readBits(1) == 1;
    }

    public final int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            if (this.byteOffset >= this.limit) {
                throw new ArrayIndexOutOfBoundsException("NAL unit ended");
            }
            int bit = (this.data[this.byteOffset] >> (7 - this.bitOffset)) & 1;
            value = (value << 1) | bit;
            if (++this.bitOffset == 8) {
                this.bitOffset = 0;
                this.byteOffset += isEmulationPrevention(this.byteOffset + 1) ? 2 : 1;
            }
        }
        return value;
    }

    public final long readLongBits(int count) {
        long value = 0;
        for (int i = 0; i < count; i++) {
            value = (value << 1) | readBits(1);
        }
        return value;
    }

    private boolean isEmulationPrevention(int index) {
        return index >= 2 && index < this.limit && this.data[index] == 3
                && this.data[index - 2] == 0 && this.data[index - 1] == 0;
    }
}
