// Stand-in for Coil's ImageSource: the bytes of one image as an okio source.
package app.image;

import okio.BufferedSource;

public final class ImageSource {
    public final BufferedSource source;

    public ImageSource(BufferedSource source) {
        this.source = source;
    }

    public final BufferedSource source() {
        return this.source;
    }
}
