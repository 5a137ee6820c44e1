package app.media;

/**
 * Big-endian reading over a byte array with a moving position.
 */
public final class ParsableBytes {
    public final byte[] data;
    public int position;

    public ParsableBytes(byte[] data) {
        this.data = data;
    }

    public final void skipBytes(int count) {
        this.position += count;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final int readUnsignedByte() {
        return this.data[this.position++] & 0xFF;
    }

    public final int readUnsignedShort() {
        int high = this.data[this.position++] & 0xFF;
        return (high << 8) | (this.data[this.position++] & 0xFF);
    }
}
