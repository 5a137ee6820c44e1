/*
 * Runnable that makes the given NamedItem the active profile via ProfileManager.setActiveProfile,
 * passing a StartPlayerTask for the target; exceptions are reported, not rethrown.
 */
package app.channels;

import app.core2.NetworkUtils;
import app.profiles.NamedItem;

public final class ListenerRegistrar implements Runnable {

	public final NamedItem listener;

	public final d1.q_2 target;

	public ListenerRegistrar(NamedItem namedItem, d1.q_2 activity) {
		this.listener = namedItem;
		this.target = activity;
	}

	@Override
	public final void run() {
		try {
			ProfileManager.setActiveProfile(listener, new StartPlayerTask(target));
		} catch (Exception e) {
			NetworkUtils.reportException(e, null);
		}
	}

}
