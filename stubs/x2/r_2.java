// Stand-in for Coil's image source (obfuscated x2.r_2): the bytes to decode.
package x2;

public class r_2 {
    public final byte[] bytes;

    public r_2(byte[] bytes) {
        this.bytes = bytes;
    }

    /** The bytes as a buffered source. */
    public okio.BufferedSource q() {
        return okio.Okio.buffer(okio.Okio.source(new java.io.ByteArrayInputStream(this.bytes)));
    }
}
