package client;

/** A queue of media samples; the listener that waits for its next read. */
public class SampleQueue {
    public SampleListener pendingListener;
}
