// Stand-in for Coil's decoder input: the image's source and the decode options.
package app.image;

import app.image.request.DecodeOptions;

public final class DecoderJob {
    public final ImageSource source;
    public final DecodeOptions options;

    public DecoderJob(ImageSource source, DecodeOptions options) {
        this.source = source;
        this.options = options;
    }
}
