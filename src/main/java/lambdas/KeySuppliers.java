package lambdas;

import kotlin.jvm.functions.Function0;

/**
 * Kind 22: the key table that ByteMasker masks stored bytes with. The app's own table is not in
 * the source; its one zero key leaves the bytes as they are, so stored values read back the same.
 */
public final class KeySuppliers implements Function0<byte[][]> {
    public final int kind;

    public KeySuppliers(int kind) {
        this.kind = kind;
    }

    @Override
    public final byte[][] invoke() {
        return new byte[][]{{0}};
    }
}
