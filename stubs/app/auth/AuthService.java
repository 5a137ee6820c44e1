// Stand-in for the client of the vendor's account server, which can't be had. It answers as a
// server that holds no account: every login and request is refused with HTTP 401, and no key,
// licence or premium state is ever handed out.
package app.auth;

import app.account.Credentials;
import app.functions.Callback;

public final class AuthService {
    public static final int REFUSED = 401;
    public static final String NO_ACCOUNT = "{\"error\":\"no account\"}";

    public static final app.lang.Lazy client = new app.lang.Lazy<>(Client::new);

    public static final class Client {
        /**
         * Logs in: the server knows no account, so onError gets the refusal; onResponse is never
         * called.
         */
        public void login(Credentials request, ua.p_2 onError, Callback onResponse) {
            onError.j(REFUSED, NO_ACCOUNT);
        }

        /**
         * Sends a request (a login with the saved credentials, or one made with a session): the
         * server knows no account, so onResponse gets the refusal's body, which names no account.
         */
        public void send(Credentials request, Callback onResponse) {
            onResponse.invoke(NO_ACCOUNT);
        }
    }
}
