package app.serial;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes a state journal's held bytes and pending text to its file.
 */
public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    public static void save(PlayerState state) {
        if (state.file == null) {
            return;
        }
        ByteBuffer2 buffer = (ByteBuffer2) state.buffer;
        try (FileOutputStream out = new FileOutputStream(state.file)) {
            if (buffer != null) {
                out.write((byte[]) buffer.data, 0, buffer.position);
            }
            out.write(state.pending.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // kept in memory; written again on the next save
        }
    }
}
