package app.serial;

import java.io.File;

/**
 * A small state journal kept in one file: its bytes are held in buffer while open; a reader waits
 * on lock until ready is set. mode 0 is unset; needsRewrite asks for the file to be written anew.
 */
public final class PlayerState {
    public static final int BUFFER_SIZE = 4096;

    public final Object lock = new Object();
    public final File file;
    public boolean ready;
    public boolean restored;
    public int pendingCount;
    public ByteBuffer2 buffer;
    public int mode;
    public boolean needsRewrite;

    public PlayerState(File file) {
        this.file = file;
    }
}
