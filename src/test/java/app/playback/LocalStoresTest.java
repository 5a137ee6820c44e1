package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import app.analytics.EventListener;
import app.analytics.EventSink;
import app.epg2.Epg;
import app.serial.PlayerState;
import app.serial.TaskRunnable;
import app.settings.Settings2;
import java.io.File;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalStoresTest {
    /** Later tests start without this test's playlist. */
    @After
    public void dropPlaylists() {
        PlaylistStore.INSTANCE.replaceItems(new ArrayList<>(), Settings2.preferences());
    }

    @Test
    public void playlistsComeBackFromThePreferences() {
        SharedPreferences prefs = Settings2.preferences();
        PlaylistStore.INSTANCE.replaceItems(new ArrayList<>(), prefs);
        PlaylistStore.PlaylistEntry on = new PlaylistStore.PlaylistEntry("_playlist", "On", null);
        on.id = 7;
        on.url = "127.0.0.1:8080/a.m3u";
        on.enabled = true;
        PlaylistStore.PlaylistEntry off = new PlaylistStore.PlaylistEntry("_playlist", "Off", null);
        off.id = 8;
        off.login = "user";
        PlaylistStore.INSTANCE.updateItem(on, prefs);
        PlaylistStore.INSTANCE.updateItem(off, prefs);
        PlaylistStore.INSTANCE.replaceItems(new ArrayList<>(), null);

        PlaylistStore.INSTANCE.loadFromPreferences(prefs);
        List<PlaylistStore.PlaylistEntry> all = (List<PlaylistStore.PlaylistEntry>) PlaylistStore.allItems;
        assertEquals(2, all.size());
        assertEquals("127.0.0.1:8080/a.m3u", PlaylistStore.findItem(7, true).url);
        assertEquals("user", PlaylistStore.findItem(8, false).login);
        assertNull(PlaylistStore.findItem(8, true));
        assertNotNull(PlaylistStore.findItem(7, true).session);
    }

    @Test
    public void tmdbCacheFillsProgrammeWithoutNetwork() {
        TmdbMetadata.saveToCache("tmdb_77", new TmdbMetadata.TmdbData("Plot", "/p.jpg", null, 7.5, 2001,
                Arrays.asList("Actor"), null, Arrays.asList("Drama")));
        boolean[] called = {false, false};
        Epg cached = new Epg(0, 0, "k");
        cached.image = "77";
        TmdbMetadata.loadMetadataFor(cached, () -> { called[0] = true; return Unit.INSTANCE; });
        assertTrue(called[0]);
        assertEquals("Plot", cached.getDescription());
        assertEquals("https://image.tmdb.org/t/p/w500/p.jpg", cached.ratingLabel);
        assertEquals(7.5, cached.rating, 0.0);
        // Not cached and no API key set: nothing is looked up.
        Epg unknown = new Epg(0, 0, "k");
        unknown.image = "78";
        TmdbMetadata.loadMetadataFor(unknown, () -> { called[1] = true; return Unit.INSTANCE; });
        assertFalse(called[1]);
    }

    @Test
    public void eventLogPairsValuesAndSkipsNetworkFailures() {
        List<String> seen = new ArrayList<>();
        EventListener listener = new EventListener() {
            @Override
            public void onEvent(String name, Map params) {
                seen.add(name + params.get("channel") + (params.get("pos") != null));
            }

            @Override
            public void onException(Throwable error, Map params) {
                seen.add(error.getClass().getSimpleName());
            }
        };
        EventSink.listeners.add(listener);
        try {
            EventLog.logEvent("play", "channel", "two", "pos", null);
            EventLog.logException(new SocketTimeoutException());
            EventLog.logException(new RuntimeException(new SocketTimeoutException()));
            EventLog.logException(new IllegalStateException());
        } finally {
            EventSink.listeners.remove(listener);
        }
        assertEquals("[playtwotrue, IllegalStateException]", seen.toString());
    }

    /**
     * A reader that waits on a state journal's lock for ready finds it loaded: the restore looks
     * at the file (held up here until the reader has read, or half a second), and the reader must
     * still see the buffer and mode that the setup fills in.
     */
    @Test
    public void journalReaderWokenByReadySeesBufferAndMode() throws Exception {
        CountDownLatch read = new CountDownLatch(1);
        File file = new File(System.getProperty("java.io.tmpdir"), "no-such-journal") {
            @Override
            public boolean isFile() {
                try {
                    read.await(500, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return super.isFile();
            }
        };
        PlayerState state = new PlayerState(file);
        Object[] seen = new Object[2];
        CountDownLatch waiting = new CountDownLatch(1);
        Thread reader = new Thread(() -> {
            synchronized (state.lock) {
                waiting.countDown();
                try {
                    while (!state.ready) {
                        state.lock.wait();
                    }
                } catch (InterruptedException e) {
                    return;
                }
                seen[0] = state.buffer;
                seen[1] = state.mode;
            }
            read.countDown();
        });
        reader.start();
        waiting.await();
        new TaskRunnable(0, state).run();
        reader.join(5000);
        assertNotNull(seen[0]);
        assertEquals(12, seen[1]);
    }
}
