/*
 * Decides whether the refresh for one numeric id is due and, if so, posts it. b() reads the stored
 * number for that id from the cached config extras and adds a fixed offset to it. It then treats
 * the sum as seconds after the stored timestamp. When that moment lies before the adjusted clock,
 * it posts a CallbackRunner for the id to the shared handler.
 */
package app.core3;

import android.os.Handler;

import app.core2.NetworkUtils;
import app.playstate.CacheEntry;
import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;
import app.tasks2.DispatchingCallback;

import java.util.Map;

public final class DelayedRefresh implements ua.a_2 {

    public final int id;
    public final long timestamp;
    public final DispatchingCallback callback;

    @Override
    public final Object b() {
        // The id as decimal text is both the extras key and the key handed to CallbackRunner.
        String key = String.valueOf(this.id);
        ConfigRegistry registry = ConfigRegistry.INSTANCE;
        registry.getClass();
        CacheEntry entry = ConfigLoader.load(registry, null);
        Map<String, String> extras = entry != null ? entry.extras : null;
        int value;
        if (extras != null) {
            String extra = extras.get(key);
            if (extra != null) {
                Integer parsed = db.j_2.U(10, extra);
                value = parsed != null ? parsed : 0;
            } else {
                value = 0;
            }
        } else {
            // A missing cache entry, extras map or key, or text that does not parse in base 10,
            // all count as 0.
            value = 0;
        }
        // TaskRunner stores its clock seconds minus this same constant, so adding it back recovers
        // those seconds.
        int value2 = 1625769738 + value;
        // A non-positive timestamp with a positive sum means nothing is scheduled.
        if (this.timestamp <= 0L && value2 > 0) {
            return kotlin.Unit.INSTANCE;
        }
        // The seconds are scaled to milliseconds and added to the timestamp. For example, a sum of
        // 60 with timestamp 1000 gives 61000.
        long expiresAt = (long) (Integer.valueOf(value2).doubleValue() * 1000L) + this.timestamp;
        app.lang.Lazy runner = NetworkUtils.sharedLogger;
        if (expiresAt < System.currentTimeMillis() + NetworkUtils.lastErrorTime) {
            // The delay is fixed at -1, so the immediate post branch below is the one taken.
            long delayMillis = Integer.valueOf(-1).longValue();
            CallbackRunner callback = new CallbackRunner(this.callback, key);
            if (delayMillis <= 0L) {
                ((Handler) NetworkUtils.sharedLogger.getValue()).post(callback);
            } else {
                ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(callback, delayMillis);
            }
        }

        return kotlin.Unit.INSTANCE;
    }

    public DelayedRefresh(int id, long timestamp, DispatchingCallback callback) {
        this.id = id;
        this.timestamp = timestamp;
        this.callback = callback;
    }
}
