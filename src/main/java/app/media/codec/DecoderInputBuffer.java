/*
 * Holds one sample for a decoder: its data buffer, timestamp, flags and encryption details.
 * allocationMode decides how new data buffers are created.
 */
package app.media.codec;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import player.StringFormat;

public final class DecoderInputBuffer {
    public final CryptoData cryptoInfo = new CryptoData();
    public final int allocationMode;

    public DecoderInputBuffer(int allocationMode) {
        this.allocationMode = allocationMode;
    }

    /**
     * clear resets position and limit but leaves the bytes in place; a missing buffer is ignored.
     */
    public final void clearData() {
        if (this.data != null)
            ((Buffer) this.data).clear();
    }

    /**
     * Mode 1 gives a heap buffer and mode 2 a direct one. Any other mode throws, with a message
     * built from the current capacity (0 when there is no buffer) and the requested size.
     */
    public final ByteBuffer allocateBuffer(int size) {
        if (allocationMode == 1)
            return ByteBuffer.allocate(size);
        if (allocationMode == 2)
            return ByteBuffer.allocateDirect(size);

        int currentCapacity = this.data == null ? 0 : this.data.capacity();

        throw new IllegalStateException(StringFormat.concat(currentCapacity, "Buffer too small (",
                size, " < ", ")"));
    }

    public int flags;
    public int extraFlags;
    public ByteBuffer data;
    public long timeUs;
}
