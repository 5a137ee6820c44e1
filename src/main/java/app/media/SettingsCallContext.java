package app.media;

import java.net.CookieManager;
import java.net.CookiePolicy;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0: the cookie handler that the stream requests share, made once, which keeps the cookies
 * that stream servers set and accepts them all.
 */
public final class SettingsCallContext implements Function0<CookieManager> {
    public final int kind;

    public SettingsCallContext(int kind) {
        this.kind = kind;
    }

    @Override
    public final CookieManager invoke() {
        return new CookieManager(null, CookiePolicy.ACCEPT_ALL);
    }
}
