package app.codec;

/**
 * Turns stored bytes into the bytes of a text (a decompressor or a cipher, say).
 */
public interface ByteDecoder {
    byte[] decode(byte[] bytes);
}
