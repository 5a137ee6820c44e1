package app.serial;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a state journal's held bytes to its file.
 */
public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    public static void save(PlayerState state) {
        ByteBuffer2 buffer = state.buffer;
        if (buffer == null || state.file == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(state.file)) {
            out.write((byte[]) buffer.data, 0, buffer.position);
        } catch (IOException e) {
            // kept in memory; written again on the next save
        }
    }
}
