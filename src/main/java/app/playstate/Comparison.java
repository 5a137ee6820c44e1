package app.playstate;

import kotlin.jvm.functions.Function2;

/**
 * A comparison of two values as a function: a negative, zero or positive Number, as
 * Comparator.compare.
 */
public interface Comparison extends Function2<Object, Object, Object> {
}
