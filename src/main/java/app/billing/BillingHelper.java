package app.billing;

import android.app.Activity;

/**
 * The store billing of one purchase screen: the billing client and the activity that launches a
 * purchase flow. The client is the billing stand-in (m3.b_2), which answers unpaid, so no product
 * details arrive and no flow is launched.
 */
public final class BillingHelper {
    public final m3.b_2 billingClient;
    public final Activity activity;

    public BillingHelper(m3.b_2 billingClient, Activity activity) {
        this.billingClient = billingClient;
        this.activity = activity;
    }
}
