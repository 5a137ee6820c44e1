/*
 * Decrypts a byte array with a cipher whose transformation name comes from a lazily supplied
 * constant, using key material derived from a caller's string. padKey turns the string into
 * exactly 16 characters; decrypt encodes that result as UTF-8 and uses the same bytes both as the
 * secret key and as the IV. Any exception along the way is reported and turned into a null result,
 * so callers must check for null before using the plaintext.
 */
package app.core;

import app.channels.Closeables;
import app.core2.CoreUtils;
import app.lang.Lazy;
import app.tasks.AppConstantsSupplier;
import app.units.UnitLabels;
import app.serial.CharUtils;
import kotlin.text.Charsets;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesDecryptor {
    public static final Lazy cipherTransform = new Lazy<>(new AppConstantsSupplier(9));

    public static byte[] decrypt(String keyString, byte[] input) {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(5007931867136L, labels);
        Closeables.hiddenString(5029406703616L, labels);
        try {
            String keyString2 = padKey(keyString);
            Charset charset = Charsets.UTF_8;
            // The 16-character key gives 16 bytes only when every character is single-byte in
            // UTF-8; a character such as "é" makes the array longer.
            byte[] keyBytes = keyString2.getBytes(charset);
            Closeables.hiddenString(5188320493568L, labels);
            // The key algorithm name is a hidden string looked up against the labels table on
            // every call.
            String algorithm = Closeables.hiddenString(5248450035712L, labels);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, algorithm);
            // The IV is built from the same encoded key string, so key and IV always hold
            // identical bytes.
            byte[] ivBytes = keyString2.getBytes(charset);
            Closeables.hiddenString(5265629904896L, labels);
            IvParameterSpec iv = new IvParameterSpec(ivBytes);
            Cipher cipher = Cipher.getInstance((String) cipherTransform.getValue());
            // init must run before doFinal; a wrong key or IV length fails here and ends up in the
            // catch below.
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv);
            return cipher.doFinal(input);
        } catch (Exception e) {
            // Any failure, such as an unknown transformation, a bad key length or bad padding, is
            // reported and yields null instead of propagating.
            CoreUtils.reportException(e, null);
            return null;
        }
    }

    // Shorter keys are repeated 16 times, then every key is cut to 16 characters.
    public static String padKey(String keyString) {
        // Worked cases: a 20-character key is cut to its first 16; "abc" is appended 16 times (48
        // characters) and then cut to "abcabcabcabcabca".
        if (keyString.length() == 16) {
            return keyString;
        }
        if (keyString.length() > 16) {
            return CharUtils.take(16, keyString);
        }
        // count starts at 1 and the check follows the append, so exactly 16 copies go into the
        // builder.
        int count = 1;
        int length = keyString.length();
        String repeated;
        if (length != 0) {
            if (length != 1) {
                StringBuilder builder = new StringBuilder(keyString.length() * 16);
                while (true) {
                    builder = builder.append((CharSequence) keyString);
                    if (count == 16) {
                        break;
                    }
                    count++;
                }
                repeated = builder.toString();
            } else {
                // A one-character key skips the builder and fills 16 slots with that character.
                char first = keyString.charAt(0);
                char[] chars = new char[16];
                for (int i = 0; i < 16; i++) {
                    chars[i] = first;
                }
                repeated = new String(chars);
            }
        } else {
            repeated = "";
        }
        return CharUtils.take(16, repeated);
    }
}
