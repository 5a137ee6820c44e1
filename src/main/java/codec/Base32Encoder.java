/*
 * Encodes bytes as Base32 text using a digits-then-letters alphabet. It takes five bytes at a time
 * into a 40-bit value and emits eight 5-bit symbols per group, then trims surplus symbols and adds
 * '=' padding.
 */
package codec;

import com.google.android.gms.internal.cast.m5_2;

public final class Base32Encoder {
    public static String encode(byte[] data) {
        // (int)(8 - (length % 5) * 1.6) % 8 gives the pad count: remainders 0, 1, 2, 3, 4 give 0,
        // 6, 4, 3, 1. Adding that many zero bytes is always enough for the last group to read five
        // entries.
        byte[] padded = new byte[data.length + (((int) (8.0d - (((double) (data.length % 5)) * 1.6d))) % 8)];
        System.arraycopy(data, 0, padded, 0, data.length);
        StringBuilder b32 = new StringBuilder();
        for (int i = 0; i < data.length; i += 5) {
            // Each byte is masked with 255 so negative Java bytes contribute 0..255, and the first
            // byte is shifted as a long to reach bit 32.
            long bits = (((long) (padded[i] & 255)) << 32) + (((long) (padded[i + 1] & 255)) << 24) + ((long) ((padded[i + 2] & 255) << 16)) + ((long) ((padded[i + 3] & 255) << 8)) + ((long) (padded[i + 4] & 255));
            b32.append("0123456789ABCDEFGHIJKLMNOPQRSTUV".charAt((int) ((bits >> 35) & 31L)));
            b32.append("0123456789ABCDEFGHIJKLMNOPQRSTUV".charAt((int) ((bits >> 30) & 31L)));
            b32.append("0123456789ABCDEFGHIJKLMNOPQRSTUV".charAt((int) ((bits >> 25) & 31L)));
            b32.append("0123456789ABCDEFGHIJKLMNOPQRSTUV".charAt((int) ((bits >> 20) & 31L)));
            b32.append("0123456789ABCDEFGHIJKLMNOPQRSTUV".charAt((int) ((bits >> 15) & 31L)));
            b32.append("0123456789ABCDEFGHIJKLMNOPQRSTUV".charAt((int) ((bits >> 10) & 31L)));
            b32.append("0123456789ABCDEFGHIJKLMNOPQRSTUV".charAt((int) ((bits >> 5) & 31L)));
            b32.append("0123456789ABCDEFGHIJKLMNOPQRSTUV".charAt((int) (31L & bits)));
        }
        // Example: one input byte yields eight symbols, six are cut and six '=' are taken, so two
        // real symbols plus six '=' go to m5_2.i; empty input passes two empty strings.
        return m5_2.i(b32.substring(0, b32.length() - (((int) (8.0d - (((double) (data.length % 5)) * 1.6d))) % 8)), "======".substring(0, ((int) (8.0d - (((double) (data.length % 5)) * 1.6d))) % 8));
    }
}
