package app.core;

import android.app.Activity;
import android.net.Uri;

import app.net.NetworkCache;
import app.playback.PlaylistStore;
import app.playback.Provider;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Imports a picked playlist file as a new provider of the playlist-file kind: the file is copied
 * into the app's files directory under the entry's own name, then the entry is saved.
 */
public final class SourceImporter {
    private SourceImporter() {
    }

    /**
     * Returns the saved entry, or null when the playlist-file kind is not registered. A failing
     * copy throws, and nothing is saved.
     */
    public static PlaylistStore.PlaylistEntry importSource(Activity activity, Uri uri, String label) throws IOException {
        // The same kind key that the provider menu's "playlist file" entry uses.
        String key = NetworkCache.get(82);
        Provider provider = PlaylistStore.find(key);
        if (provider == null) {
            return null;
        }
        PlaylistStore.PlaylistEntry entry = new PlaylistStore.PlaylistEntry(key, label, provider);
        // Ids come from the clock in seconds, so files of one batch would share one id: the next
        // free id is taken instead.
        while (PlaylistStore.findItem(entry.id, false) != null) {
            entry.id++;
        }
        // As the provider menu names a playlist file: the id plus ".playlist".
        entry.url = entry.id + ".playlist";
        InputStream in = (activity != null ? activity : BaseApplication.AppAccess.get()).getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new java.io.FileNotFoundException(String.valueOf(uri));
        }
        try (OutputStream out = new FileOutputStream(new java.io.File(BaseApplication.AppAccess.get().getFilesDir(), entry.url))) {
            byte[] buffer = new byte[16384];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        entry.enabled = true;
        PlaylistStore.INSTANCE.updateItem(entry, null);
        return entry;
    }
}
