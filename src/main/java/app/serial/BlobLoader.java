package app.serial;

import app.codec.Codec;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Reads the bytes of a long value from the file that its store keeps them in. The variant holds
 * the value's key until then.
 */
public final class BlobLoader {
    private BlobLoader() {
    }

    /** The value's bytes, decoded with the codec; null when its file is gone or unreadable. */
    public static byte[] load(PrefStore store, BlobVariant variant, Codec codec) {
        File file = store.blobFile((String) variant.value);
        if (!file.exists()) {
            return null;
        }
        try {
            byte[] raw = Files.readAllBytes(file.toPath());
            return codec != null ? codec.decodeBytes(raw) : raw;
        } catch (IOException e) {
            if (store.logger != null) {
                store.logger.error(store.name, e);
            }
            return null;
        }
    }
}
