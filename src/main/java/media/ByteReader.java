package media;

/**
 * Bytes read from a position (the player's parsable byte array, c5.l_2), with skip under the name
 * that the sample sinks use.
 */
public class ByteReader extends c5.l_2 {
    public ByteReader(byte[] data, int position) {
        super(data, position);
    }

    public final void skip(int count) {
        x(count);
    }
}
