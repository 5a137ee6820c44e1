package app.playstate;

import java.util.List;

import org.msgpack.value.Value;

/** A saved state: its entries in the order they were read. */
public final class StateSnapshot {
    public final List<Entry> entries;

    public StateSnapshot(List<Entry> entries) {
        this.entries = entries;
    }

    /** One named value with its type, time (ms), flags and extra number. */
    public static final class Entry {
        public final String name;
        public final byte type;
        public final long time;
        public final short flags;
        public final int extra;
        public final Value value;

        public Entry(String name, byte type, long time, short flags, int extra, Value value) {
            this.name = name;
            this.type = type;
            this.time = time;
            this.flags = flags;
            this.extra = extra;
            this.value = value;
        }
    }
}
