/*
 * Runnable that passes a stored playlist entry to a JsonFieldHandler through invoke; an exception
 * from the handler is reported through NetworkUtils.reportException instead of being rethrown.
 */
package app.channels;

import app.core2.NetworkUtils;
import app.iptv.JsonFieldHandler;
import app.playback.PlaylistStore;

public final class EventDispatchTask implements Runnable {

	public final JsonFieldHandler sink;

	public final PlaylistStore.PlaylistEntry event;

	public EventDispatchTask(JsonFieldHandler jsonFieldHandler, PlaylistStore.PlaylistEntry parserWrapper) {
		this.sink = jsonFieldHandler;
		this.event = parserWrapper;
	}

	@Override
	public final void run() {
		try {
			sink.invoke(event);
		} catch (Exception e) {
			NetworkUtils.reportException(e, null);
		}
	}

}
