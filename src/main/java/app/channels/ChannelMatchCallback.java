/*
 * Checks an entered string against the expected value by passing both to b4.b_2.e, and returns
 * that answer as a Boolean. When the answer is true, it may first record an unlock time in
 * ParentalLock, depending on trackTime and slot. It then posts the stored action, wrapped in a
 * SafeActionRunner, to the main-thread handler.
 */
package app.channels;

import android.os.Handler;

import app.core2.NetworkUtils;

public final class ChannelMatchCallback implements ua.l_2 {
    public final String expectedValue;
    public final boolean trackTime;
    public final int slot;
    public final kotlin.jvm.functions.Function0 callback;

    public ChannelMatchCallback(String str, boolean z, int i, kotlin.jvm.functions.Function0 action) {
        this.expectedValue = str;
        this.trackTime = z;
        this.slot = i;
        this.callback = action;
    }

    @Override
    public final Object a(Object obj) {
        boolean e = b4.b_2.e((String) obj, this.expectedValue);
        if (e) {
            if (this.trackTime) {
                // Slot 1 stamps contentUnlockTime and any other slot stamps unlockTime. Both take
                // the system clock plus NetworkUtils.timeOffset, so the stamp follows the adjusted
                // clock rather than the raw device time.
                if (this.slot == 1) {
                    ParentalLock.contentUnlockTime = System.currentTimeMillis() + NetworkUtils.timeOffset;
                } else {
                    ParentalLock.unlockTime = System.currentTimeMillis() + NetworkUtils.timeOffset;
                }
            }
            SafeActionRunner safeActionRunner = new SafeActionRunner(this.callback);
            // The delay works out to -1, which is not above zero, so the action is posted at once
            // rather than delayed.
            long longValue = Integer.valueOf(-1).longValue();
            if (longValue <= 0) {
                ((Handler) NetworkUtils.mainHandler.getValue()).post(safeActionRunner);
            } else {
                ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(safeActionRunner, longValue);
            }
        }
        return Boolean.valueOf(e);
    }
}
