package actions;

import app.playstate.Preference;

/**
 * The app's local side of the vendor account: whether accounts are used, the saved login and
 * password, the provider keys and the current session's configuration. The account server can't
 * be had (see app.auth.AuthService), so a session is never opened and the configuration stays
 * empty.
 */
public final class AccountGate {
    public static final Settings settings = new Settings();

    /** The current session's configuration; a fresh, empty one after each reset. */
    public static volatile SessionConfig config = new SessionConfig();

    private AccountGate() {
    }

    /** Whether the login prompts ask for an account (email) rather than the provider login. */
    public static final class Settings {
        public boolean accountsEnabled;
    }

    /** The saved account login and password. */
    public static final class AccountEndpoints {
        public static final Preference loginEndpoint = new Preference("accountLogin", false, null, false, null, true, null, 3582);
        public static final Preference passEndpoint = new Preference("accountPassword", false, null, false, null, true, null, 3582);
    }

    /** The two provider keys that a provider's account answer hands over. */
    public static final class Keys {
        public static final Preference primary = new Preference("accountKeyPrimary", false, null, false, null, true, null, 3582);
        public static final Preference secondary = new Preference("accountKeySecondary", false, null, false, null, true, null, 3582);
    }

    /** Drops the session: its configuration is replaced by an empty one. */
    public static void reset() {
        config = new SessionConfig();
    }

    /**
     * Opens the session again from the saved login. With no account server there is nothing to
     * open, so the session stays empty.
     */
    public static void updateSession() {
        reset();
    }

    /** Makes sure a session configuration exists before an account action runs. */
    public static void check() {
        if (config == null) {
            updateSession();
        }
    }

    public static void ensure() {
        check();
    }

    /** The keys were stored: the session is opened again with them. */
    public static void save() {
        updateSession();
    }
}
