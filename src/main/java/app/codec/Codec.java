package app.codec;

/**
 * Turns the values of a key-value store into their stored form and back: bytes, ints and longs.
 * An implementation may mask or encrypt them; decode undoes encode.
 */
public interface Codec {
    byte[] encodeBytes(byte[] bytes);

    int encodeInt(int value);

    long encodeLong(long value);

    byte[] decodeBytes(byte[] bytes);

    int decodeInt(int value);

    long decodeLong(long value);
}
