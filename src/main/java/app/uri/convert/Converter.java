/*
 * One-way conversion from T to V, given the current load context.
 */
package app.uri.convert;

import load.LoadContext;

public interface Converter<T, V> {

    V convert(T from, LoadContext loadContext);

}
