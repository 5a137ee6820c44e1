// Stand-in for Coil's interruptible source: reads the wrapped source and stops with an
// InterruptedIOException once the decoding thread is interrupted.
package app.image;

import java.io.IOException;
import java.io.InterruptedIOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class SourceWrapper extends ForwardingSource {
    public SourceWrapper(Source delegate) {
        super(delegate);
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        if (Thread.interrupted()) {
            throw new InterruptedIOException("decoding interrupted");
        }
        return super.read(sink, byteCount);
    }
}
