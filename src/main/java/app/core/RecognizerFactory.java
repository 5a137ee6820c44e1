package app.core;

import java.util.UUID;

/**
 * Makes the app's install token (a random UUID) and the event that announces a new one.
 */
public final class RecognizerFactory {

    /** A new random install token; the offset and mask are not used. */
    public static String createToken(int offset, int mask) {
        return UUID.randomUUID().toString();
    }

    /** The event that tells the listeners a new install token was stored. */
    public static TokenCreated wrapToken(String token) {
        return new TokenCreated(token);
    }

    /** A new install token. */
    public static final class TokenCreated {
        public final String token;

        public TokenCreated(String token) {
            this.token = token;
        }
    }
}
