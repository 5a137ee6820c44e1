package engine;

/** {@link app.engine.TimeUnits} under the name that the VOD player uses. */
public final class TimeUtils extends app.engine.TimeUnits {
}
