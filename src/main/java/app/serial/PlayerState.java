package app.serial;

import java.io.File;

/**
 * A small state journal kept in one file: its stored bytes are held in buffer (a ByteBuffer2)
 * while open and new text waits in pending until saved; a reader waits on lock until ready is
 * set. mode 0 is unset; needsRewrite asks for the file to be written anew.
 */
public final class PlayerState {
    public static final int BUFFER_SIZE = 4096;

    public final Object lock = new Object();
    public final File file;
    public final String name;
    public boolean ready;
    public boolean restored;
    public int pendingCount;
    public Object buffer;
    public final StringBuilder pending = new StringBuilder();
    public int mode;
    public boolean needsRewrite;

    public PlayerState(File file) {
        this.file = file;
        this.name = file.getName();
    }
}
