package app.tracer;

import android.content.Context;

import java.io.File;

/**
 * The tracer's log file writer: SerialTask appends each record to the current file, and switches
 * between a.log and b.log when the current one passes 64 KiB, so at most two files are kept.
 */
public final class LogWriter {
    public final Context context;
    public Slot slot = Slot.START;
    public File currentFile;
    public State state = State.ACTIVE;

    public LogWriter(Context context) {
        this.context = context;
    }

    public final void setState(State state) {
        this.state = state;
    }

    /** Which file is written: none yet, a.log or b.log. */
    public enum Slot {
        START,
        WRITE_A,
        WRITE_B
    }

    /** ACTIVE keeps records in memory; STASHED once they are being written to disk. */
    public enum State {
        ACTIVE,
        STASHED
    }

    public static final class Rotator {
        /** Empties the given files, so that writing starts over in them. */
        public static void rotate(File[] files) {
            for (File file : files) {
                if (file != null && file.exists()) {
                    file.delete();
                }
            }
        }
    }
}
