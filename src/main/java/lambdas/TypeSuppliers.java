package lambdas;

import app.playstate.Payload;
import kotlin.jvm.functions.Function0;

/** Kind 22: the cached payload kinds, which CacheEntry searches by their stored code. */
public final class TypeSuppliers implements Function0<Payload.PayloadType[]> {
    public final int kind;

    public TypeSuppliers(int kind) {
        this.kind = kind;
    }

    @Override
    public final Payload.PayloadType[] invoke() {
        return Payload.PayloadType.values();
    }
}
