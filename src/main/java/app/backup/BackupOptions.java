package app.backup;

/**
 * What a backup holds: the settings, the playlists (providers), the channel flags and the user
 * data (favourites, history and the other cached lists), and the password it is sealed with.
 * Bits of mask mark the arguments that are left at their default (false), as in the callers'
 * "settings only" and "channels and user data" backups.
 */
public final class BackupOptions {
    public final boolean includeSettings;
    public final boolean includePlaylists;
    public final boolean includeChannelFlags;
    public final boolean includeUserData;
    /**
     * Keep the flags of channels that the playlists no longer hold.
     */
    public final boolean keepMissing;
    public String password;
    /**
     * Marks the backup so that its restore is reported together with the address to play; no
     * backup menu sets it.
     */
    public boolean notifyOnRestore;

    public BackupOptions(boolean settings, boolean playlists, boolean channelFlags, boolean userData, boolean keepMissing, int mask) {
        this.includeSettings = (mask & 1) == 0 && settings;
        this.includePlaylists = (mask & 2) == 0 && playlists;
        this.includeChannelFlags = (mask & 4) == 0 && channelFlags;
        this.includeUserData = (mask & 8) == 0 && userData;
        this.keepMissing = (mask & 16) == 0 && keepMissing;
    }

    public final boolean includeMissing() {
        return keepMissing;
    }

    public final boolean isFullBackup() {
        return includeSettings && includePlaylists && includeChannelFlags && includeUserData;
    }
}
