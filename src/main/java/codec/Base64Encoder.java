/*
 * Encodes bytes as standard Base64. It packs three bytes into a 24-bit value per step and emits
 * four 6-bit symbols, with the final group zero-filled.
 */
package codec;

import com.google.android.gms.internal.cast.m5_2;

public final class Base64Encoder {
    public static String encode(byte[] data) {
        // (3 - length % 3) % 3 counts the missing bytes: 0, 2 or 1 for remainders 0, 1 and 2.
        byte[] padded = new byte[data.length + ((3 - (data.length % 3)) % 3)];
        System.arraycopy(data, 0, padded, 0, data.length);
        StringBuilder b64 = new StringBuilder();
        for (int i = 0; i < data.length; i += 3) {
            int bits = ((padded[i] & 255) << 16) + ((padded[i + 1] & 255) << 8) + (padded[i + 2] & 255);
            b64.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt((bits >> 18) & 63));
            b64.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt((bits >> 12) & 63));
            b64.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt((bits >> 6) & 63));
            b64.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(bits & 63));
        }
        // Example: four bytes give eight symbols; two are cut and "==" is passed with the six kept
        // symbols to m5_2.i.
        return m5_2.i(b64.substring(0, b64.length() - ((3 - (data.length % 3)) % 3)), "==".substring(0, (3 - (data.length % 3)) % 3));
    }
}
