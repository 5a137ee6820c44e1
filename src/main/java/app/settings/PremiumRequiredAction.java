package app.settings;

import appnovatica.tv.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Click on a settings row that needs premium while the app is not unlocked: asks the premium
 * manager to refresh and tells the user that the feature requires premium, then shows the menu
 * again with that row selected. The row's own handler never runs. Kind 0 is a hidden entry, kind
 * 1 a premium-only preference; both act alike.
 */
public final class PremiumRequiredAction implements Function0<Unit> {
    public final MenuState state;
    public final ActionConfig menu;
    public final ActionConfig entry;
    public final int kind;

    public PremiumRequiredAction(MenuState state, ActionConfig menu, ActionConfig entry, int kind) {
        this.state = state;
        this.menu = menu;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        BaseApplication app = BaseApplication.AppAccess.get();
        if (app.premiumManager != null) {
            app.premiumManager.refresh();
        }
        com.google.android.gms.internal.play_billing.z5_2.m(R.string.feature_requires_premium, state.activity, null);
        if (menu != null) {
            ActionMenu.populateItems(state, menu, entry, null);
        }
        return Unit.INSTANCE;
    }
}
