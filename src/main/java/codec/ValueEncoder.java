package codec;

/**
 * Turns one kind of stored value into bytes and back; decode reads total bytes of data from
 * startIndex.
 */
public interface ValueEncoder {
    byte[] encode(Object value);

    Object decode(int startIndex, byte[] data, int total);
}
