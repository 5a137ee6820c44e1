package app.cookies;

import java.net.HttpCookie;

/**
 * Takes each cookie that an HTTP response sets (HttpFetcher.fetchInto hands them over one by one).
 */
public interface CookieConsumer {
    void accept(HttpCookie cookie);
}
