package clock;

/**
 * The shared lazy value that the clock readers hold (NetworkUtils.timeSync) under the type name
 * they declare it with; app.lang.Lazy implements it.
 */
public interface TimeSync<T> extends kotlin.Lazy<T> {
}
