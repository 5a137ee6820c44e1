package app.backup;

import java.util.List;

/**
 * A saved VOD folder shortcut as the catalogue reads it: the folder's name, its poster, the
 * names of the folders on its path and the provider that it belongs to (0: none). The stored
 * record is a BackupEntry, which fills these fields.
 */
public abstract class SymlinkEntry {
    public final String name;
    public final String ratingLabel;
    public final List path;
    public final int providerId;

    protected SymlinkEntry(String name, String ratingLabel, List path, int providerId) {
        this.name = name;
        this.ratingLabel = ratingLabel;
        this.path = path;
        this.providerId = providerId;
    }
}
