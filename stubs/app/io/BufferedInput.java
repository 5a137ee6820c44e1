// Stand-in for okio's buffered source as Coil's decoders use it: a buffer over a source that
// hands out an InputStream and closes the source.
package app.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public final class BufferedInput implements Closeable {
    public final BufferedSource buffer;

    public BufferedInput(Source source) {
        this.buffer = Okio.buffer(source);
    }

    public final InputStream inputStream() {
        return this.buffer.inputStream();
    }

    @Override
    public final void close() throws IOException {
        this.buffer.close();
    }
}
