package app.playback;

import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;
import app.TestRigs;
import app.settings.Settings2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import studio.daldefen.ottnavigator.MainActivity;

/** On a TV, a channel load writes the app's rows to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class TvHomeRowsTest {
    /** Later tests start without this test's playlist. */
    @After
    public void dropPlaylists() {
        PlaylistStore.INSTANCE.replaceItems(new ArrayList<>(), Settings2.preferences());
    }

    static final List<String> rows = new CopyOnWriteArrayList<>();

    /** The TV's home-screen provider: it keeps what the app writes. */
    public static class TvProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            String name = values.getAsString(TvContract.Channels.COLUMN_DISPLAY_NAME);
            rows.add(name != null ? "row " + values.getAsString(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID)
                    : values.getAsLong(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID) + " " + values.getAsString(TvContract.PreviewPrograms.COLUMN_INTENT_URI));
            return ContentUris.withAppendedId(uri, rows.size());
        }
    }

    @Test
    public void channelLoadFillsTheHomeRows() throws Exception {
        Robolectric.buildContentProvider(TvProvider.class).create(TvContract.AUTHORITY);
        // The device is a TV.
        Object tv = MainActivity.isTvLazy.value;
        MainActivity.isTvLazy.value = true;
        try {
            TestRigs.startWithPlaylist("#EXTM3U\n#EXTINF:-1 tvg-name=\"j8n1\" group-title=\"J8 News\",News One\nhttp://127.0.0.1/1.ts\n"
                    + "#EXTINF:-1 tvg-name=\"j8s2\" group-title=\"J8 Sport\",Sport Two\nhttp://127.0.0.1/2.ts\n",
                    () -> rows.toString().contains("ottnav://channel/j8s2"));
        } finally {
            MainActivity.isTvLazy.value = tv;
        }
        // The main, recent and continue rows are made, and the main row shows the channels.
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("row 123", "row 132", "row 133")));
        assertTrue(rows.toString(), rows.toString().contains(" ottnav://channel/j8n1") && rows.toString().contains(" ottnav://channel/j8s2"));
    }
}
