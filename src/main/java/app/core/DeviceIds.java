package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.security.MessageDigest;
import java.util.UUID;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * The id of this device as the app reports it: the system's Android id, or, where there is none,
 * a random id made once and kept in the preferences.
 */
public final class DeviceIds {
    public static final Object lock = new Object();
    public static volatile String cachedId;

    private DeviceIds() {
    }

    public static String generate(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null && !androidId.isEmpty()) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String stored = prefs.getString("id", null);
        if (stored == null) {
            stored = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("id", stored).apply();
        }
        return stored;
    }

    public static String getDeviceId() {
        String id = cachedId;
        if (id == null) {
            synchronized (lock) {
                id = cachedId;
                if (id == null) {
                    id = generate(BaseApplication.AppAccess.get());
                    cachedId = id;
                }
            }
        }
        return id;
    }

    /**
     * The id as it is shown and sent: the hex SHA-256 of the raw id, cut to 16 characters.
     */
    public static String hash(String rawId) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(rawId).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                hex.append(String.format("%02x", digest[i]));
            }
            return hex.toString();
        } catch (Exception e) {
            return String.valueOf(rawId);
        }
    }
}
