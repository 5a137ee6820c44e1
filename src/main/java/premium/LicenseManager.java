package premium;

import app.lang.Lazy;

/**
 * Stand-in for the vendor's licence server check. There is no licence server here, so every
 * check is refused: {@link LicenseCheck#startCheck} always answers "not licensed", and no
 * setting, date or key changes that.
 */
public final class LicenseManager {
    /**
     * Whether the licence check found a licence; the stand-in never does.
     */
    public static final Lazy<Boolean> premiumLazy = new Lazy<>(() -> Boolean.FALSE);

    private LicenseManager() {
    }

    public static final class LicenseCheck {
        private LicenseCheck() {
        }

        /**
         * Runs a check and hands its answer to the callback. The stand-in refuses every check.
         */
        public static void startCheck(boolean interactive, LicenseCallback callback) {
            boolean licensed = premiumLazy.getValue();
            if (callback != null) {
                callback.onLicenseResult(licensed);
            }
        }
    }
}
