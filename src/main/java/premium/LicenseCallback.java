package premium;

/**
 * Receives the answer of a licence check.
 */
public interface LicenseCallback {
    void onLicenseResult(boolean licensed);
}
