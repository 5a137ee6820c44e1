package app.tasks;

import app.channels.Closeables;
import kotlin.jvm.functions.Function0;

/**
 * Fixed values of the portal catalogue's request keys, by kind (kinds 5 and 6 in the catalogue's
 * input keys). The values are hidden text that the first commit does not hold.
 */
public final class ProviderSupplier implements Function0<String> {
    public final int kind;

    public ProviderSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final String invoke() {
        return Closeables.hiddenString(0L /* hidden name not in the first commit */);
    }
}
