package app.model2;

/**
 * A seek that key presses are adding up: the number of steps so far (negative backwards) and the
 * time of the last press. It is applied once the keys rest for a moment.
 */
public final class ProgramInfo {
    public final int offset;
    public final long requestedAt;

    public ProgramInfo(int offset, long requestedAt) {
        this.offset = offset;
        this.requestedAt = requestedAt;
    }
}
