// Stand-in for com.android.billingclient.api.BillingClient (obfuscated m3.b_2). There is no store
// here: every purchase flow answers "billing unavailable" and nothing is owned. Only a test's own
// call to setOwnedForTest may make products owned.
package m3;

import android.app.Activity;

import com.android.billingclient.api.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class b_2 {
    private static final List<String> OWNED_FOR_TEST = new ArrayList<>();

    /** For tests only: the product ids that count as bought; none otherwise. */
    public static synchronized void setOwnedForTest(List<String> productIds) {
        OWNED_FOR_TEST.clear();
        if (productIds != null) {
            OWNED_FOR_TEST.addAll(productIds);
        }
    }

    /** The product ids owned: empty unless a test set them. */
    public static synchronized List<String> ownedProducts() {
        return Collections.unmodifiableList(new ArrayList<>(OWNED_FOR_TEST));
    }

    public boolean isReady() {
        return false;
    }

    /** launchBillingFlow: no store, so billing is unavailable and nothing is bought. */
    public a_2 e(Activity activity, c_2 params) {
        return com.android.billingclient.api.b_2.UNAVAILABLE;
    }
}
