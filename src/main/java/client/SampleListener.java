package client;

/** Told when a sample queue seeks and when it reads a sample. */
public interface SampleListener {
    void onSeek(long timeUs);

    void onRead(Object format, long timeUs, int index);
}
