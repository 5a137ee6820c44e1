package extractor;

import app.media.codec.VideoFormat;

import java.io.IOException;

import media.ByteReader;

/**
 * Takes one track's samples from an extractor: the format, then sample bytes and each sample's
 * metadata. MiscUtils is the sink that throws everything away.
 */
public interface TrackSink {
    void setFormat(VideoFormat videoFormat);

    void writeData(int length, ByteReader reader);

    int writeInput(ExtractorBuffer input, int length, boolean allowEnd) throws IOException, InterruptedException;

    void writeMetadata(long time, int flags, int size, int offset, byte[] data);
}
