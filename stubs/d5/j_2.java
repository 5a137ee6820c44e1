// Stand-in for ExoPlayer's DefaultLoadControl (obfuscated d5.j_2): buffer durations in ms.
package d5;

public class j_2 {
    public final Object allocator;
    public final int minBufferMs;
    public final int maxBufferMs;
    public final int bufferForPlaybackMs;
    public final int bufferForPlaybackAfterRebufferMs;

    public j_2(Object allocator, int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs) {
        this.allocator = allocator;
        this.minBufferMs = minBufferMs;
        this.maxBufferMs = maxBufferMs;
        this.bufferForPlaybackMs = bufferForPlaybackMs;
        this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
    }

    /** assertGreaterOrEqual: value must not be below the bound. */
    public static void a(String name, int value, int bound, String boundName) {
        if (value < bound) {
            throw new IllegalArgumentException(name + " cannot be less than " + boundName);
        }
    }
}
