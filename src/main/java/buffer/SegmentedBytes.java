package buffer;

/**
 * Bytes held in several segments. directory holds, for each segment, the end offset of its
 * bytes in the whole (a running total), followed by each segment's start position inside its
 * array.
 */
public final class SegmentedBytes {
    public final byte[][] segments;
    public final int[] directory;

    public SegmentedBytes(byte[][] segments, int[] directory) {
        this.segments = segments;
        this.directory = directory;
    }
}
