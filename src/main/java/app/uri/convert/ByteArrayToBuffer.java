/*
 * Wraps the array in a heap ByteBuffer without copying, so writes through either one are visible
 * in both.
 */
package app.uri.convert;

import load.LoadContext;

import java.nio.ByteBuffer;

public final class ByteArrayToBuffer implements Converter<byte[], ByteBuffer> {

    @Override
    public final ByteBuffer convert(byte[] from, LoadContext loadContext) {
        return ByteBuffer.wrap(from);
    }
}
