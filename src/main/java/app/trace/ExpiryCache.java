package app.trace;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.lang.Lazy;

/**
 * Keys with the time they expire (ms), swapped whole on every change; a null time has expired.
 */
public final class ExpiryCache {
    public final Lazy entries = new Lazy<>(() -> new AtomicReference<Map<String, Long>>(new HashMap<>()));

    /** Keeps key valid for ttlMs from now. */
    public final void put(String key, long ttlMs) {
        AtomicReference<Map<String, Long>> ref = (AtomicReference<Map<String, Long>>) entries.getValue();
        Map<String, Long> next = new HashMap<>(ref.get());
        next.put(key, ttlMs > 0 ? System.currentTimeMillis() + ttlMs : null);
        ref.set(next);
    }
}
