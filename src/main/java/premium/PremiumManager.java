package premium;

import android.app.Activity;
import android.content.Context;

import actions.OfferConfig;
import actions.PurchaseLauncher;
import app.lang.Lazy;
import app.playstate.Preference;

import appnovatica.tv.R;

/**
 * Premium state of the app: premium while the store's billing client reports a purchase. The
 * billing client is a stand-in here (stubs/m3) that owns nothing unless a test says so, so
 * {@link #isPremium()} stays false and every premium feature stays locked.
 */
public final class PremiumManager implements LicenseCallback {
    /**
     * The purchase screen of the store and the offer shown in the account menu; without a store
     * there is no launcher and the offer is off.
     */
    public static PurchaseLauncher purchaseLauncher;
    public static OfferConfig offerConfig = new OfferConfig(false, new app.model.LimitRange(0, 0));

    public final Context context;

    /**
     * Set when premium was switched off (tampering found, or the subscription ran out).
     */
    public boolean premiumDisabled;

    /**
     * The store's status object of the purchase; null while the store reports none.
     */
    public final Lazy<Object> status = new Lazy<>(() -> null);

    public PremiumManager(Context context) {
        this.context = context;
    }

    public final boolean isPremium() {
        return !premiumDisabled && !m3.b_2.ownedProducts().isEmpty();
    }

    /**
     * Asks the store again for the purchase state. The stand-in has nothing new to tell.
     */
    public final void refresh() {
        status.getValue();
    }

    public final void activate() {
        refresh();
    }

    /**
     * A refused licence check switches premium off; a licence found leaves the flag as it is.
     */
    @Override
    public final void onLicenseResult(boolean licensed) {
        if (!licensed) {
            premiumDisabled = true;
        }
    }

    /**
     * A copy running under another package name than the one it was built as gets no premium.
     */
    public final void checkTampering() {
        if (!"appnovatica.tv".equals(context.getPackageName())) {
            premiumDisabled = true;
        }
    }

    /**
     * The premium row's label in the settings.
     */
    public final String label() {
        return context.getString(isPremium() ? R.string.settings_premium : R.string.unlock_premium);
    }

    /**
     * One diagnostics line: whether premium is active.
     */
    public final String info() {
        return "premium=" + isPremium() + (premiumDisabled ? " (disabled)" : "");
    }

    /**
     * The account's stored login and password.
     */
    public static final class Prefs {
        public static final Preference login = new Preference("premium_login", false, null, false, null, true, null, 3582);
        public static final Preference password = new Preference("premium_password", false, null, false, null, true, null, 3582);
    }

    /**
     * Decides which premium offers a platform gets; bound to its manager after creation.
     */
    public static class PremiumPolicy {
        public PremiumManager manager;
    }

    /**
     * Posted when the purchase state changed while an activity is in front: the activity is
     * rebuilt so that its screens show the new state.
     */
    public static final class ActivityRunner implements Runnable {
        public final Activity activity;

        public ActivityRunner(Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            if (!activity.isFinishing()) {
                activity.recreate();
            }
        }
    }
}
