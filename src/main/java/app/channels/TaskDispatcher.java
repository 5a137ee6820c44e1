/*
 * Deferred action whose work depends on kind, with payload cast to the type that kind expects and
 * force changing what each kind does. Kind 0 takes an EpgSession, kind 1 a PremiumManager, and
 * every other kind a Channel. b() runs the action and returns Unit, and call() does the same under
 * another name.
 */
package app.channels;

import app.actions.ProviderFlags;
import app.playstate.ConfigLoader;
import app.epg.search.EpgListeners;
import app.epg.search.EpgSession;
import app.model2.Channel;
import app.tasks2.DefaultConditionFactory;
import app.units.UnitLabels;
import premium.PremiumManager;
import studio.daldefen.ottnavigator.StudioCache;

public final class TaskDispatcher implements ua.a_2 {

    public final Object payload;

    public final boolean force;

    public final int kind;

    public TaskDispatcher(int kind, Object obj, boolean force) {

	    this.kind = kind;

        this.force = force;
        this.payload = obj;
    }

    // b() under the name that the login checks use to run the action.
    public final Object call() {
        return b();
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                EpgSession session = (EpgSession) this.payload;
                try {
                    if (this.force) {
                        // Forced calls set bit 0x20 and notify listeners only if the flags
                        // changed: 0x01 becomes 0x21 and notifies, while 0x21 stays as it is with
                        // no notification.
                        int flags = ProviderFlags.flags | 0x20;
                        if (flags != ProviderFlags.flags) {
                            ProviderFlags.flags = flags;
                            PlaybackEvents.runOnListeners(new DefaultConditionFactory(23));
                        }
                    }
                    new EpgListeners(session);
					break;
                } finally {
					// Runs whether the EpgListeners constructor returns or throws.
					StudioCache.pageLiveData.j(null);
				}
            case 1:
                PremiumManager premiumManager = (PremiumManager) this.payload;
                // Only a non-forced call on a manager with premiumDisabled acts: it saves last
                // sync with false, clears the flag, then activates; otherwise nothing happens.
                if (!this.force && premiumManager.premiumDisabled) {
                    AppInitializer.saveLastSync(false);
                    premiumManager.premiumDisabled = false;
                    premiumManager.activate();
                    break;
                } else {
                    break;
                }
            default:
                Channel channel = (Channel) this.payload;
                String[] strArr = UnitLabels.labels;
                // Both keys come from Closeables.hiddenString with a constant and
                // UnitLabels.labels; a normal call stores the channel title under one key, while a
                // forced call stores an empty string under another.
                if (!this.force) {
                    String n = Closeables.hiddenString(119803817754624L, strArr);
                    String url = channel.title;
                    ConfigLoader.put(n, url);
                    break;
                } else {
                    String n2 = Closeables.hiddenString(119820997623808L, strArr);
                    ConfigLoader.put(n2, "");
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
