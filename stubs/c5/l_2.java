// Stand-in for ExoPlayer's ParsableByteArray (obfuscated c5.l_2): bytes read from a position:
// n an unsigned byte, m a synchsafe int, x skips, c copies bytes out.
package c5;

public class l_2 {
    public final byte[] data;
    public int position;

    public l_2(byte[] data, int position) {
        this.data = data;
        this.position = position;
    }

    /** readUnsignedByte. */
    public final int n() {
        return this.data[this.position++] & 0xFF;
    }

    /** readSynchSafeInt: four bytes of seven bits each. */
    public final int m() {
        int b1 = n();
        int b2 = n();
        int b3 = n();
        int b4 = n();
        return (b1 << 21) | (b2 << 14) | (b3 << 7) | b4;
    }

    /** skipBytes. */
    public final void x(int count) {
        this.position += count;
    }

    /** readBytes into the buffer at the offset. */
    public final void c(int offset, byte[] buffer, int length) {
        System.arraycopy(this.data, this.position, buffer, offset, length);
        this.position += length;
    }
}
