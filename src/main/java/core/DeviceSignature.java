package core;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The form of the device id that leaves the device: its SHA-256 digest in hex, so that a page
 * can tell devices apart without seeing the raw id.
 */
public final class DeviceSignature {
    private DeviceSignature() {
    }

    public static String sign(String deviceId) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(deviceId).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
