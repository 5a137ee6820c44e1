package app.tasks2;

import app.iptv.XtreamProvider;
import app.serial.StringUtils;

import kotlin.jvm.functions.Function0;

/**
 * The catch-up stream duration in hours that the user chose for an Xtream account (its "stream
 * duration" setting); 0 means detected automatically. The int is the kind of the supplier, as
 * its caller passes it.
 */
public final class ValueSupplier implements Function0 {
    public final int kind;
    public final XtreamProvider provider;

    public ValueSupplier(int kind, XtreamProvider provider) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        return StringUtils.parseIntOr(0, provider.account.attributes.get(""));
    }
}
