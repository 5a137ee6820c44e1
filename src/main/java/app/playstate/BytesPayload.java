/*
 * Wraps raw bytes as the Bytes payload and writes them as a short length followed by each byte, so
 * a cache entry can carry them.
 */
package app.playstate;

import codec.Writer;

public final class BytesPayload extends Payload {
    public final byte[] data;

    public BytesPayload(byte[] bArr) {
        super(PayloadType.Bytes);
        this.data = bArr;
    }

    @Override
    public final void write(Writer writer) {
        byte[] bArr = this.data;
        if (bArr.length == 0) {
            writer.writeShort((short) 0);
        } else {
            writer.writeShort((short) bArr.length);
            for (byte value : bArr) {
                writer.writeByte(value);
            }
        }
    }
}
