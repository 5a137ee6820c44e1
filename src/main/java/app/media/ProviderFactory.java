/*
 * When kind is 0, b() returns a new CookieManager that accepts all cookies and uses the default
 * in-memory store; any other kind yields kotlin.Unit.
 */
package app.media;

import java.net.CookieManager;
import java.net.CookiePolicy;

public final class ProviderFactory implements ua.a_2 {
    public final int kind;

    public ProviderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object b() {
        switch (kind) {
            case 0:
                return new CookieManager(null, CookiePolicy.ACCEPT_ALL);
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
