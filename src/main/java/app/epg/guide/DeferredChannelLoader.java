/*
 * Runnable that dismisses a DelayedProgressDialog and then passes a channel list and channel to
 * GuideController.setPrograms. An exception from either step is reported through
 * NetworkUtils.reportException instead of escaping run; if cancel throws, setPrograms is skipped.
 */
package app.epg.guide;

import app.tasks2.DelayedProgressDialog;
import app.core2.NetworkUtils;
import app.model2.Channel2;

import java.util.List;

public final class DeferredChannelLoader implements Runnable {

	public final DelayedProgressDialog loader;

	public final GuideController owner;

	public final List channels;

	public final Channel2 channel;

	public DeferredChannelLoader(final DelayedProgressDialog loader,final GuideController owner,final List channels, final Channel2 channel) {
		this.loader = loader;
		this.owner = owner;
		this.channels = channels;
		this.channel = channel;
	}

	@Override
	public final void run() {
		try {
			loader.cancel();
			owner.setPrograms(channels, channel);
		} catch (Exception e) {
			NetworkUtils.reportException(e, null);
		}
	}
}
