package extractor;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * The input of an extractor: a stream with a peek buffer in front of it. Peeked bytes are read
 * again before the stream; position counts the bytes consumed.
 */
public final class ExtractorBuffer {
    /**
     * A buffer for bytes that are read only to be skipped.
     */
    public static final byte[] SCRATCH = new byte[4096];

    public final InputStream source;
    public byte[] peekBuffer = new byte[65536];
    public int peekLength;
    public int peekPosition;
    public long position;

    public ExtractorBuffer(InputStream source) {
        this.source = source;
    }

    /**
     * Reads up to length bytes from the stream into target at offset, after alreadyRead bytes of
     * the same request were taken from the peek buffer. At the end of the stream it gives -1 when
     * allowEnd is set and nothing of the request was read, and throws otherwise.
     */
    public final int readFromSource(byte[] target, int offset, int length, int alreadyRead, boolean allowEnd) throws IOException, InterruptedException {
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        int read = source.read(target, offset + alreadyRead, length - alreadyRead);
        if (read == -1) {
            if (alreadyRead == 0 && allowEnd) {
                return -1;
            }
            throw new EOFException();
        }
        return alreadyRead + read;
    }
}
