package actions;

import app.model.LimitRange;

/**
 * The store's offer to raise the account's device limit: offered only when enabled and the
 * current limit lies in the range.
 */
public final class OfferConfig {
    public final boolean upgradeEnabled;
    public final LimitRange limitRange;

    public OfferConfig(boolean upgradeEnabled, LimitRange limitRange) {
        this.upgradeEnabled = upgradeEnabled;
        this.limitRange = limitRange;
    }
}
