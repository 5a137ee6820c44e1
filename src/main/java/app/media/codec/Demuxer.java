/*
 * Contract for a media source. openTrackReader returns a reader that reports track count and
 * formats, seeks, reads samples into a DecoderInputBuffer, skips data, reports buffered position,
 * and can be reset or released.
 */
package app.media.codec;

public interface Demuxer {

    TrackReader openTrackReader();

    interface TrackReader {

        int getTrackCount();

        VideoFormat getFormat(int track);

        void seekTo(long time);

        boolean trySeek(int track, long time);

        int readData(int track, long time, CallbackAdapter callbackAdapter,
                     DecoderInputBuffer inputBuffer);

        void skipData(int track);

        boolean canReadAt(long time);

        long getFirstTimestampUs(int track);

        long getBufferedPositionUs();

        void setStreamOffset(int track, long timeUs);

        void reset();

        void release();
    }
}
