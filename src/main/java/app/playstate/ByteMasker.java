package app.playstate;

import lambdas.KeySuppliers;
import app.lang.Lazy;

public final class ByteMasker {
    public static final Lazy keyTable;

    static {
        keyTable = new Lazy<>(new KeySuppliers(22));
    }

    // XORs the data with a key picked by the hash of the length written as text.
    public static byte[] mask(byte[] bArr) {
        byte[] bArr2 = new byte[bArr.length];
        Lazy table = ByteMasker.keyTable;
        // The hash can be negative, so the remainder is shifted back into the table's index range.
        // The output has the same length as the input, so the same length always picks the same
        // key.
        byte[] bArr3 = ((byte[][]) table.getValue())[((String.valueOf(bArr.length).hashCode() % ((byte[][]) table.getValue()).length) + ((byte[][]) table.getValue()).length) % ((byte[][]) table.getValue()).length];
        int length = bArr.length;
        for (int i = 0; i < length; i++) {
            // Because XOR undoes itself, applying mask twice restores the original bytes.
            bArr2[i] = (byte) (bArr[i] ^ bArr3[i % bArr3.length]);
        }
        return bArr2;
    }
}
