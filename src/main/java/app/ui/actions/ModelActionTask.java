/*
 * Runs per-channel actions as a ua.a_2 action with three modes. Mode 0 builds an EpgProviderMenu
 * for the channel. Mode 1 clears the channel's stored restricted flag, or asks for a level-2
 * unlock first when the channel is restricted. Any other mode runs an ActionTask6 with code 20,
 * gated by an unlock prompt only when edit restriction, an active trial and a level-2 lock all
 * apply. Every branch returns kotlin.Unit.
 */
package app.ui.actions;

import android.app.Activity;

import appnovatica.tv.R;

import app.channels.ChannelCache;
import app.channels.ChannelInfo;
import app.channels.ParentalLock;
import app.channels.TaskScheduler;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.model2.Channel2;
import app.settings.Settings2;
import app.tasks2.ActionTask6;
import app.tasks2.CallbackAction;
import studio.daldefen.ottnavigator.BaseApplication;

public final class ModelActionTask implements ua.a_2 {
    public final int mode;
    public final Activity activity;
    public final Channel2 model;

    public ModelActionTask(Activity activity, Channel2 model, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.model = model;
    }

    /**
     * The two-argument form always selects mode 1, the restriction branch.
     */
    public ModelActionTask(Channel2 model, Activity activity) {
        this.mode = 1;
        this.model = model;
        this.activity = activity;
    }

    @Override
    public final Object b() {
        int mode = this.mode;
        Channel2 model = this.model;
        Activity activity = this.activity;
        switch (mode) {
            case 0:
                new EpgProviderMenu(activity, model);
                return kotlin.Unit.INSTANCE;
            case 1:
                // A restricted channel is not changed here; the level-2 unlock is requested, and
                // PlaylistAction(1, model) is handed over as its callback.
                if (model.isRestricted()) {
                    ParentalLock.requestUnlock(activity, 2, true, new PlaylistAction(1, model));
                } else {
                    ChannelInfo info = model.settings();
                    Boolean restricted = info.restricted;
                    Boolean target = Boolean.FALSE;
                    // The write and the persist trigger run only when the b4.b_2.e test of the
                    // current flag against Boolean.FALSE is false.
                    if (!b4.b_2.e(restricted, target)) {
                        // A channel with a "p_k" attribute gets an explicit FALSE; without it, the
                        // flag is set to null.
                        if (model.getAttribute("p_k") != null) {
                            info.restricted = target;
                        } else {
                            info.restricted = null;
                        }
                        kotlin.Unit unit = kotlin.Unit.INSTANCE;
                        TaskScheduler.INSTANCE.getClass();
                        ChannelCache cache = TaskScheduler.provider;
                        cache.getClass();
                        app.lang.Lazy lazyMethod = NetworkUtils.sharedLogger;
                        // After the flag changes, the provider ChannelCache's persistThrottle is
                        // triggered.
                        cache.persistThrottle.trigger();
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                ActionTask6 action = new ActionTask6(model, 20, activity);
                // The prompt path needs all three conditions: EDIT_RESTRICTION on, the trial
                // active, and lock level 2 locked. Every other combination runs the action at
                // once.
                if (Settings2.EDIT_RESTRICTION.getBoolean(true)) {
                    if (BaseApplication.AppAccess.get().isTrialActive()) {
                        app.lang.Lazy lock = ParentalLock.restrictedCode;
                        if (ParentalLock.isLocked(2)) {
                            UiHelper.showMessage(activity, BaseApplication.AppAccess.get().getString(R.string.editing_is_restricted), null);
                            // The same ActionTask6 is wrapped in CallbackAction with code 3 and
                            // handed to requestUnlock, instead of being run directly here.
                            ParentalLock.requestUnlock(activity, 2, true, new CallbackAction(action, 3));
                        } else {
                            action.b();
                        }
                    } else {
                        action.b();
                    }
                } else {
                    action.b();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
