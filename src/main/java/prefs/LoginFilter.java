package prefs;

import app.playstate.Preference;
import kotlin.jvm.functions.Function1;

/**
 * Picks the preferences that a backup writes: the persistent ones, and the locked ones (the
 * login and access settings) only in a full backup.
 */
public final class LoginFilter implements Function1<Preference, Boolean> {
    public final boolean fullBackup;

    public LoginFilter(boolean fullBackup) {
        this.fullBackup = fullBackup;
    }

    @Override
    public final Boolean invoke(Preference preference) {
        return preference.persistent && (this.fullBackup || !preference.locked);
    }
}
