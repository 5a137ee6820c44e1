package app.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.tukaani.xz.XZInputStream;

/**
 * An xz-packed stream read unpacked (the second packing that guide downloads come in).
 */
public final class ExtraInputStream extends FilterInputStream {
    public ExtraInputStream(InputStream packed) throws IOException {
        super(new XZInputStream(packed));
    }
}
