/*
 * Kind 0 clears the pending state, resets alternative channels and the struct cache, and then
 * calls the owner's optional callback. Any other kind just shows the owner's menu.
 */
package app.tasks2;

import app.channels.AlternativeChannels;
import app.channels.Catalog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.settings.AppSettings;

public final class ResetTask implements Function0 {

	public final int kind;

	public final QuickMenuBuilder owner;

	public ResetTask(QuickMenuBuilder owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: {
				AppSettings.PENDING_STATE.set(null);
				AlternativeChannels.reset();
				Catalog.clearStructCache();
				Function0<Unit> cb = owner.callback;
				if (cb != null) {
					// The callback runs last, after the state and caches have been cleared; a null
					// callback is skipped.
					cb.invoke();
				}
				return Unit.INSTANCE;
			}
			default: {
				owner.show();
				return Unit.INSTANCE;
			}
		}
	}
}
