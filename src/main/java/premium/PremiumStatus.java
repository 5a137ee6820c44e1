package premium;

import java.util.HashMap;

/**
 * The account's premium status as the account server reports it: its named values (offer texts
 * such as "ads_pack"). Without the vendor's server there is no status (PremiumManager.status is
 * null), so nothing here unlocks a feature.
 */
public final class PremiumStatus {
    public final Values cacheMap = new Values();

    /**
     * The named values, with their count in {@link #size}.
     */
    public static final class Values {
        public final HashMap<String, String> entries = new HashMap<>();
        public int size;

        public final String get(String key) {
            return this.entries.get(key);
        }

        public final void put(String key, String value) {
            this.entries.put(key, value);
            this.size = this.entries.size();
        }
    }
}
