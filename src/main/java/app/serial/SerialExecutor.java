/*
 * Runs submitted tasks one at a time on ItemAction.getExecutor(), holding at most one active and
 * one waiting task.
 */
package app.serial;

import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor
{
	public SerialTask active;
	public SerialTask pending;
	
	public final synchronized void scheduleNext() {
		final SerialTask next = this.active = this.pending;
		this.pending = null;
		if (next != null) {
			ItemAction.getExecutor().execute(this.active);
		}
	}
	
	@Override
	public final synchronized void execute(final Runnable runnable) {
		if (this.active == null) {
			this.active = new SerialTask(this, 0, runnable);
			ItemAction.getExecutor().execute(this.active);
		}
		else if (this.pending == null) {
			this.pending = new SerialTask(this, 0, runnable);
		}
	}
}
