/*
 * Holds a single static app.lang.Lazy, named pool, built around a ConfigValueSupplier(20).
 */
package app.channels;

import app.tasks.ConfigValueSupplier;

public final class ThreadPools {
	public static final app.lang.Lazy pool = new app.lang.Lazy<>(new ConfigValueSupplier(20));
}
