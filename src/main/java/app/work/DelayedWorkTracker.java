/*
 * Holds a work queue, a scheduler and a map of pending entries that starts empty; loading the
 * class passes its name to Logger.register.
 */
package app.work;

import h2.Logger;

import h7.Scheduler;

import java.util.HashMap;

public final class DelayedWorkTracker {

    public static final int NO_DELAY = 0;
	public final WorkQueue workQueue;
	public final Scheduler scheduler;
	public final HashMap pending;

	public DelayedWorkTracker(WorkQueue workQueue, Scheduler scheduler) {
		this.workQueue = workQueue;
		this.scheduler = scheduler;
		this.pending = new HashMap<>();
	}

    static {
        Logger.register("DelayedWorkTracker");
    }
}
