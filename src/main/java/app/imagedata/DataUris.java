package app.imagedata;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Channel icons given inline as data: URIs: the image is written once to a file in the cache
 * folder and its file address is used instead.
 */
public final class DataUris {
    private DataUris() {
    }

    /** The file address of the decoded image, or null when the URI does not decode. */
    public static String decode(String uri) {
        int comma = uri.indexOf(',');
        if (comma < 0) {
            return null;
        }
        String header = uri.substring(0, comma);
        String payload = uri.substring(comma + 1);
        try {
            byte[] bytes = header.endsWith(";base64") ? Base64.decode(payload, Base64.DEFAULT)
                    : java.net.URLDecoder.decode(payload, "UTF-8").getBytes("UTF-8");
            File folder = new File(BaseApplication.AppAccess.get().getCacheDir(), "data_icons");
            folder.mkdirs();
            File file = new File(folder, Integer.toHexString(uri.hashCode()) + "_" + bytes.length);
            if (!file.exists()) {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                }
            }
            return file.toURI().toString();
        } catch (Exception e) {
            return null;
        }
    }
}
