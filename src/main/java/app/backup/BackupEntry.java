package app.backup;

import java.util.List;

/**
 * A saved VOD folder shortcut: its title, the names of the folders on its path, the source it
 * came from and a stamp. Stored in this field order by ListOperation and read back the same way.
 */
public final class BackupEntry extends SymlinkEntry {
    public final String title;
    public final List names;
    public final String url;
    public final int stamp;

    public BackupEntry(String title, List names, String url, int stamp) {
        super(title, url, names, stamp);
        this.title = title;
        this.names = names;
        this.url = url;
        this.stamp = stamp;
    }
}
