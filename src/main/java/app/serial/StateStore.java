package app.serial;

import java.io.IOException;
import java.nio.file.Files;

/**
 * Reads a state journal's file into its buffer and starts it afresh for a rewrite.
 */
public final class StateStore {
    private StateStore() {
    }

    public static boolean isRestored(PlayerState state) {
        return state.restored;
    }

    /** Loads the file's bytes (with room to add BUFFER_SIZE more); a missing file leaves it empty. */
    public static void restore(PlayerState state) {
        state.restored = true;
        try {
            if (state.file != null && state.file.isFile()) {
                byte[] stored = Files.readAllBytes(state.file.toPath());
                byte[] data = new byte[stored.length + PlayerState.BUFFER_SIZE];
                System.arraycopy(stored, 0, data, 0, stored.length);
                state.buffer = new ByteBuffer2(data, stored.length);
            }
        } catch (IOException e) {
            state.buffer = null;
        }
    }

    /** Drops the held bytes, so that what is written next replaces the file. */
    public static void prepareRewrite(PlayerState state) {
        state.buffer = new ByteBuffer2(PlayerState.BUFFER_SIZE);
        state.pending.setLength(0);
        state.needsRewrite = false;
    }
}
