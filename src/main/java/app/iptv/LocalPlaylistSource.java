package app.iptv;

import android.net.Uri;

import kotlin.jvm.functions.Function0;
import app.settings.Settings2;
import player.StringFormat;
import studio.daldefen.ottnavigator.BaseApplication;

import java.io.File;

/**
 * Serves a playlist kept as a file in the app's files directory. The file is named by account.url
 * or, when that is null, by the account id plus ".playlist". hasAuthData treats the source as
 * usable only when that file exists and is within size bounds.
 */
public final class LocalPlaylistSource extends PlaylistSource {
    @Override
    public final Uri getUri() {
        File file = getPlaylistFile();
        return Uri.fromFile(file);
    }

    public final File getPlaylistFile() {
        BaseApplication app = BaseApplication.instance;
        File dataDir = BaseApplication.AppAccess.get().getFilesDir();
        String url = this.account.url;
        if (url == null) {
            url = StringFormat.format(this.account.id, ".playlist");
        }
        return new File(dataDir, url);
    }

    @Override
    public final boolean hasAuthData() {
        File file = getPlaylistFile();

        // A setting of zero or less means no upper limit. For example, 5 allows files over 100
        // bytes and under 5242880 bytes.
        int maxSize = (int) Settings2.maxSizeMb.get(true);
        Integer maxSizeMb = maxSize;
        if (maxSize <= 0)
            maxSizeMb = null;

        if (file.exists() && file.length() > 100L) {
            if (maxSizeMb == null || file.length() < maxSizeMb * 1024 * 1024)
                return true;
        }
        return false;
    }

    public LocalPlaylistSource(Integer trash, Function0 action, int i) {
        super(trash, action, i);
    }
}
