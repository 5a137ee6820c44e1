/*
 * Keeps one TraceStore in a volatile static field shared across threads.
 */
package app.shared;

import app.trace.TraceStore;

public final class SharedHolder {

    public static volatile TraceStore instance;
}
