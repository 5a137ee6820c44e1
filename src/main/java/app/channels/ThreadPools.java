package app.channels;

import app.tasks.ConfigValueSupplier;

public final class ThreadPools {
	/**
	 * The shared pool is created lazily from config value 20.
	 */
	public static final ha.h_2 pool = new ha.h_2<>(new ConfigValueSupplier(20));
}
