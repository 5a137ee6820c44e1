// Stand-in for com.google.android.gms.cast.Cast API helper (obfuscated m7.d_2): a request made
// without a Cast service fails at once.
package m7;

public final class d_2 {
    private d_2() {
    }

    /** Sends the named request; with no device it is reported to the tracker as failed. */
    public static void i(Object client, String requestName, Object tracker) {
        RequestTracker.failed.add(requestName);
    }
}
