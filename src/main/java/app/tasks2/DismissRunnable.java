/*
 * Runs the item's action task when one is set, reporting any Exception instead of letting it
 * escape the runnable.
 */
package app.tasks2;

import app.core2.NetworkUtils;

public final class DismissRunnable implements Runnable {

	public final BottomSheet.Item holder;

	public DismissRunnable(BottomSheet.Item holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		try {
			TaskWrapper task = this.holder.action;
			if (task != null) {
				task.runTask();
			}
		} catch (Exception ex) {
			NetworkUtils.reportException(ex, null);
		}
	}
}
