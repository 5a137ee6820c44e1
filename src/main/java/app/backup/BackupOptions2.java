package app.backup;

public final class BackupOptions2 {
    public final boolean includeUserData;
    public final boolean includeSettings;
    public final boolean includeProviders;
    public final boolean includeMedia;
    /**
     * Tell the user when the restore is done.
     */
    public final boolean notifyOnRestore;
    /**
     * Add the backup's playlists to the stored ones instead of replacing them: the merging restore
     * differs from the plain providers restore only in bit 8.
     */
    public final boolean mergePlaylists;
    public String password;

    // Each set bit in flags turns the matching part off.
    public BackupOptions2(int flags) {
        boolean z = (flags & 1) == 0;
        boolean z2 = (flags & 2) == 0;
        boolean z3 = (flags & 4) == 0;
        boolean z4 = (flags & 8) == 0;
        this.includeUserData = z;
        this.includeSettings = z2;
        this.includeProviders = z3;
        this.includeMedia = z4;
        this.notifyOnRestore = (flags & 16) == 0;
        this.mergePlaylists = z4;
        this.password = null;
    }
}
