/*
 * Runnable that cancels the progress dialog, assigns the given channels to the guide's
 * ChannelAdapter and notifies it. Any exception goes to NetworkUtils.reportException rather than
 * being thrown.
 */
package app.ui.actions;

import app.core2.NetworkUtils;
import app.tasks2.DelayedProgressDialog;

import java.util.List;

public final class RefreshTask implements Runnable {
	public final List channels;
	public final GuideController controller;
	public final DelayedProgressDialog dialog;

	public RefreshTask(DelayedProgressDialog dialog, GuideController controller, List channels) {
		this.dialog = dialog;
		this.controller = controller;
		this.channels = channels;
	}

	@Override
	public final void run() {
		try {
			// Cancelling comes first, so the dialog closes even if the adapter update fails.
			dialog.cancel();
			GuideController controller = this.controller;
			List channels = this.channels;
			controller.channelAdapter.channels = channels;
			controller.channelAdapter.notifyDataSetChanged();
		} catch (Exception ex) {
			NetworkUtils.reportException(ex, null);
		}
	}
}
