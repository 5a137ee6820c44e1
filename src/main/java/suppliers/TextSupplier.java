package suppliers;

import kotlin.jvm.functions.Function0;

/**
 * Default title of a launcher tile (kind 18): empty, since a slot tile's check writes its title
 * from what the slot holds.
 */
public final class TextSupplier implements Function0<String> {
    public final int kind;

    public TextSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final String invoke() {
        return "";
    }
}
