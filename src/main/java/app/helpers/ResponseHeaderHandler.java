package app.helpers;

import app.cookies.CookieConsumer;
import app.iptv.PortalClient;

import java.net.HttpCookie;

/**
 * Keeps the cookies that the portal's answers set, by name, in the client's cookie store; the
 * client sends them back with its next requests. An expired cookie takes the old one out.
 */
public final class ResponseHeaderHandler implements CookieConsumer {
    public final int kind;
    public final PortalClient client;

    public ResponseHeaderHandler(int kind, PortalClient client) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public final void accept(HttpCookie cookie) {
        if (cookie.hasExpired()) {
            client.cookieStore.put(cookie.getName(), null);
        } else {
            client.cookieStore.put(cookie.getName(), cookie);
        }
    }
}
