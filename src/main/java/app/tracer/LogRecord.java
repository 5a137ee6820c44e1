package app.tracer;

/** One tracer record: when it was made (epoch milliseconds) and its bytes. */
public final class LogRecord {
    public final long timestamp;
    public final byte[] data;

    public LogRecord(long timestamp, byte[] data) {
        this.timestamp = timestamp;
        this.data = data;
    }
}
