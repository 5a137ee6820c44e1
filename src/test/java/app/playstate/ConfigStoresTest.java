package app.playstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigStoresTest {
    static CacheEntry read(ConfigRegistry registry, String profile) throws InterruptedException {
        // Disk entries are written in the background.
        CacheEntry entry = null;
        for (long end = System.currentTimeMillis() + 20000; entry == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ConfigLoader.memoryCache.evictAll();
            entry = ConfigLoader.get(registry, profile);
        }
        return entry;
    }

    @Test
    public void entriesAreKeptPerProfileInPrefsAndOnDisk() throws Exception {
        ConfigLoader.put(ConfigRegistry.watched, new CacheEntry(null, Collections.singletonMap("k", "a"), null, 0), "a");
        ConfigLoader.put(ConfigRegistry.watched, new CacheEntry(null, Collections.singletonMap("k", "b"), null, 0), "b");
        ConfigLoader.put(ConfigRegistry.recentPrograms, new CacheEntry(null, Collections.singletonMap("k", "disk"), null, 0), "a");
        assertEquals("a", read(ConfigRegistry.watched, "a").extras.get("k"));
        assertEquals("b", read(ConfigRegistry.watched, "b").extras.get("k"));
        assertEquals("disk", read(ConfigRegistry.recentPrograms, "a").extras.get("k"));
        ConfigLoader.remove(ConfigRegistry.watched, "a");
        ConfigLoader.memoryCache.evictAll();
        assertNull(ConfigLoader.get(ConfigRegistry.watched, "a"));
    }

    @Test
    public void preferenceStoresFlagsAndProfileValues() {
        Preference pref = new Preference("storeTest", false, null, false, null, true, null, 0);
        pref.setValue(true);
        assertEquals("1", pref.getValue());
        assertTrue(pref.getBoolean());
        pref.setValue(false);
        assertFalse(pref.getBoolean());
        pref.setValue(42);
        ConfigLoader.indexCache.clear();
        assertEquals(42, pref.getInt());
        // Another profile keeps its own value.
        ConfigLoader.scope = "kid";
        try {
            assertNull(pref.getValue());
            pref.setValue("7");
            assertEquals(7, pref.getInt());
        } finally {
            ConfigLoader.scope = null;
        }
        assertEquals(42, pref.getInt());
    }
}
