/*
 * Shares one NoOpHandler instance; neither class adds members to TraceFeature.
 */
package app.trace;

public final class NoOpHandlers implements TraceFeature {
    public static final NoOpHandler instance = new NoOpHandler();

    public static final class NoOpHandler implements TraceFeature {
    }
}
