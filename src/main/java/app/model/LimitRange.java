package app.model;

/**
 * An inclusive range of device limits, from min to max.
 */
public final class LimitRange {
    public final int min;
    public final int max;

    public LimitRange(int min, int max) {
        this.min = min;
        this.max = max;
    }
}
