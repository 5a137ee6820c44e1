package app.tasks;

import android.net.Uri;

import app.iptv.PortalSource;
import kotlin.jvm.functions.Function0;

/**
 * Lazy values of the portal providers, by kind. Kind 7: the server address of a PortalSource, the
 * base address of its Xtream config, or null while it has none.
 */
public final class ValueSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public ValueSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Uri base = ((PortalSource) this.target).getConfig().buildBaseUri();
        return base != null ? base.toString() : null;
    }
}
