package app.search;

/**
 * The online subtitle search of the VOD options. Its service needs an account and a client that
 * this copy does not hold, so it is never available and the entry stays hidden.
 */
public final class SubtitleSearch {
    public static boolean isAvailable() {
        return false;
    }
}
