package actions;

import android.util.JsonReader;

import app.collections.EmptyLists;
import app.core2.JsonReaders;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.lang.Lazy;
import kotlin.Unit;
import app.channels.Closeables;
import app.units.UnitLabels;
import app.text.StringChecks;

import java.util.List;

/**
 * Parsed playlist settings; name, entries and code are fixed at construction, while enabled, count
 * and message are set after parsing.
 */
public final class PlaylistConfig {
    public boolean enabled;
    public int count;
    public String message;
    /** A provider login that the configuration hands over, as a JSON object; null when none. */
    public String data;
    public final String name;
    public final List<Entry> entries;
    public final int code;
    // Account details shown by the devices menu: the device limit, the listed devices (Item),
    // devices counted beyond the list, and whether the account may change its password.
    /** The account session's token for later requests; the account server can't be had, so none is set. */
    public String token;
    public int deviceLimit;
    public List devices = EmptyLists.INSTANCE;
    public int extraDevices;
    public boolean readOnly;

    public PlaylistConfig(int code, String name, List entries) {
        String[] table = UnitLabels.labels;
        Closeables.hiddenString(68719476736L, table);
        Closeables.hiddenString(111669149696L, table);
        this.name = name;
        this.entries = entries;
        this.code = code;
    }

    public static final class Parser {
        /** Returns null unless the text is a JSON object that has a name. */
        public static PlaylistConfig parse(String json) {
            try {
                // Blank text or text not starting with '{' returns null without opening a reader.
                if (json != null && !StringChecks.isBlank(json) && StringChecks.startsWith(json, '{')) {
                    ObjectRef name = new ObjectRef<>();
                    IntRef code = new IntRef();
                    ObjectRef entries = new ObjectRef<>();
                    // Default so a config without the entries member still has a non-null list.
                    entries.element = EmptyLists.INSTANCE;
                    BooleanRef enabled = new BooleanRef();
                    IntRef count = new IntRef();
                    ObjectRef message = new ObjectRef<>();
                    Lazy readersCache = JsonReaders.cache;
                    JsonReader reader = JsonReaders.open(json);
                    try {
                        JsonReaders.readObject(reader, new ConfigJsonReader(name, reader, entries, code, enabled, message, count));
                        Unit done = Unit.INSTANCE;
                    } catch (Throwable e) {
                        // Closes the reader on failure while keeping the original exception as the
                        // one thrown.
                        try {
                            throw e;
                        } finally {
                            Closeables.closeFinally(reader, e);
                        }
                    }
                    // Reached only on success; the failure path already closed the reader.
                    reader.close();
                    String parsedName = (String) name.element;
                    // Name is the only required member; without it the whole result is null even
                    // if other members parsed.
                    if (parsedName != null) {
                        List parsedEntries = (List) entries.element;
                        int parsedCode = code.element;
                        PlaylistConfig config = new PlaylistConfig(parsedCode, parsedName, parsedEntries);
                        config.enabled = enabled.element;
                        config.count = count.element;
                        config.message = (String) message.element;
                        return config;
                    }
                }
                return null;
            } catch (Throwable error) {
                throw sneakyThrow(error);
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /** One device of the account: its id, its given name and when it was last seen (seconds). */
    public static final class Item {
        public String id;
        public String name;
        public long lastSeen;
    }

    public static final class Entry {
        public final String key;
        public final String value;
        public final int kind;

        public Entry(String key, String value, int kind) {
            Closeables.hiddenString(4767413698560L, UnitLabels.labels);
            this.key = key;
            this.value = value;
            this.kind = kind;
        }
    }
}
