package actions;

import app.playstate.Preference;

/**
 * The saved account login and password under the names that the login prompt reads; they are the
 * same preferences as AccountGate.AccountEndpoints.
 */
public final class LoginSettings {
    public static final class Stored {
        public static final Preference login = AccountGate.AccountEndpoints.loginEndpoint;
        public static final Preference password = AccountGate.AccountEndpoints.passEndpoint;
    }
}
