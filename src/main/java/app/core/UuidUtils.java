package app.core;

import diag.Diagnostics;
import app.lang.Lazy;
import app.serial.CharUtils;

import java.util.UUID;

public final class UuidUtils {
    // Turns a 32-character string into dashed UUID form, or null if it is not a valid UUID
    public static String toUuid(String str) {
        // Only the first 32 characters are used; a shorter input returns null.
        String trimmed = CharUtils.take(32, str);
        if (trimmed.length() != 32) {
            trimmed = null;
        }
        if (trimmed == null) {
            return null;
        }
        // Splits into 8-4-4-4-12 groups, e.g. 32 hex digits become
        // xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx.
        String str2 = trimmed.substring(0, 8) + "-" + trimmed.substring(8, 12) + "-" + trimmed.substring(12, 16) + "-" + trimmed.substring(16, 20) + "-" + trimmed.substring(20);
        try {
            // Parsed only for validation; a parse failure returns null instead of throwing.
            UUID.fromString(str2);
            return str2;
        } catch (Exception e) {
            Lazy state = Diagnostics.state;
            return null;
        }
    }
}
