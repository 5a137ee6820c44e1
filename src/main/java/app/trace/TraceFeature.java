package app.trace;

/**
 * Marks a tracing feature; the no-op handlers implement it.
 */
public interface TraceFeature {
}
