package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

import app.channels.Closeables;
import app.net.Service;

/**
 * Login to a network device's control service, as a provider box asks for it. The argument and
 * reply names of its actions are hidden text, so a login fails here for want of them.
 */
public final class ProviderLogin {
    private ProviderLogin() {
    }

    /** One device's login action. */
    public static final class Session {
        public final Service service;

        public Session(ob.a_2 action) {
            this.service = action::a;
        }

        /**
         * Sends the login with the given method, user and password: null when the device accepts
         * it, else the text of its error (an exception's message when the call fails).
         */
        public final String attempt(String method, String user, String password) {
            try {
                // The three argument names are hidden: one placeholder stands for each, so this
                // request can't name them apart.
                Map<String, String> arguments = new LinkedHashMap<>();
                arguments.put(Closeables.hiddenString(0L /* hidden name not in the first commit */), method);
                arguments.put(Closeables.hiddenString(0L /* hidden name not in the first commit */), user);
                arguments.put(Closeables.hiddenString(0L /* hidden name not in the first commit */), password);
                // With returnErrorResponse a refusal comes back as the fault's fields.
                Map<String, String> reply = service.request(arguments, true);
                return reply.get(Closeables.hiddenString(0L /* hidden name not in the first commit */));
            } catch (Exception e) {
                return e.getMessage();
            }
        }
    }
}
