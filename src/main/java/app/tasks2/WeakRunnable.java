/*
 * Runs a callback with its stored argument unless the weakly held activity has been collected or
 * is finishing; a null reference skips that check. Any Exception is reported instead of escaping
 * the runnable.
 */
package app.tasks2;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.core2.NetworkUtils;
import app.functions.Callback;

public final class WeakRunnable implements Runnable {

	public final WeakReference ref;

	public final Callback task;

	public final Object arg;

	public WeakRunnable(WeakReference ref, Callback task, Object arg) {
		this.ref = ref;
		this.task = task;
		this.arg = arg;
	}

	@Override
	public final void run() {
		try {
			Activity activity;
			if (this.ref != null && ((activity = (Activity) this.ref.get()) == null || activity.isFinishing())) {
				return;
			}
			this.task.invoke(this.arg);
		} catch (Exception e) {
			NetworkUtils.reportException(e, null);
		}
	}
}
