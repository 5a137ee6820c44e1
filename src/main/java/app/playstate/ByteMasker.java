package app.playstate;

import lambdas.KeySuppliers;
import app.lang.Lazy;

public final class ByteMasker {
    public static final Lazy keyTable;

    static {
        keyTable = new Lazy<>(new KeySuppliers(22));
    }

    // XORs the data with a key picked by the hash of the length written as text.
    public static byte[] mask(byte[] data) {
        byte[] masked = new byte[data.length];
        Lazy table = ByteMasker.keyTable;
        // The hash can be negative, so the remainder is shifted back into the table's index range.
        // The output has the same length as the input, so the same length always picks the same
        // key.
        byte[] key = ((byte[][]) table.getValue())[((String.valueOf(data.length).hashCode() % ((byte[][]) table.getValue()).length) + ((byte[][]) table.getValue()).length) % ((byte[][]) table.getValue()).length];
        int length = data.length;
        for (int i = 0; i < length; i++) {
            // Because XOR undoes itself, applying mask twice restores the original bytes.
            masked[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return masked;
    }
}
