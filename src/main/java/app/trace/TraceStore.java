/*
 * Keeps string-keyed trace values in memory, loaded from a file and updated without locks. cache
 * holds a Lazy built from Loader, which reads the file named by fileProvider and wraps the entries
 * in an AtomicReference. put swaps that reference's map for an edited copy by compare-and-set, so
 * a published map is never modified. scheduleFlush hands this store to a SettingsCallContext on
 * the single-thread pool, so queued flush tasks never overlap.
 */
package app.trace;

import tasks.SettingsCallContext;

import app.lang.Lazy;
import kotlin.Unit;

import app.collections.EmptyMaps;

import app.channels.Closeables;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class TraceStore {
    /**
     * Loader invokes this when loading runs, so the file is resolved then, not at construction.
     */
    public final kotlin.jvm.internal.Lambda fileProvider;
    public final Lazy cache;

    public TraceStore(kotlin.jvm.functions.Function0<? extends File> fileProvider) {
        this.fileProvider = (kotlin.jvm.internal.Lambda) fileProvider;
        this.cache = new Lazy<>(new Loader());
    }

    public final void put(String key, Object value) {
        AtomicReference current = (AtomicReference) cache.getValue();
        while (true) {
            Map previousMap = (Map) current.get();
            // The copy keeps the existing key order, and new keys go to the end.
            LinkedHashMap newMap = new LinkedHashMap(previousMap);
            // A null value removes the key, so null is never stored as a value.
            if (value == null) {
                newMap.remove(key);
            } else {
                newMap.put(key, value);
            }

            // Retry the swap while the map is unchanged; rebuild it if another writer got in first.
            do {
                if (current.compareAndSet(previousMap, newMap)) {
                    return;
                }
            } while (current.get() == previousMap);
        }
    }

    public final void scheduleFlush() {
        Executors2.runOnSinglePool(new SettingsCallContext(3, this));
    }

    private final class Loader extends kotlin.jvm.internal.Lambda implements ua.a_2 {
        public Loader() {
            super(0);
        }

        // Reads the stored entries: format version, entry count, then key, type tag and value per entry.
        @Override
        public final Object b() {
            Map readEntries = EmptyMaps.e;
            try {
                File file = (File) ((kotlin.jvm.functions.Function0) fileProvider).invoke();
                // A missing file is not an error: the initial map is returned without opening
                // anything.
                if (!file.exists()) {
                    return new AtomicReference<>(readEntries);
                }
                FileInputStream fileIn = new FileInputStream(file);
                BufferedInputStream buffered = new BufferedInputStream(fileIn);
                DataInputStream dataIn = new DataInputStream(buffered);
                Map entries;
                try {
                    // Versions above 1 keep the initial map and read nothing further; 1, 0 or a
                    // negative version is read in this layout.
                    if (dataIn.readInt() > 1) {
                        entries = readEntries;
                    } else {
                        int entryCount = dataIn.readInt();
                        LinkedHashMap entriesMap = new LinkedHashMap();
                        // A count of zero or less yields an empty map; otherwise exactly
                        // entryCount entries are read, stopping once i reaches it. For ints 1 and
                        // 1, then UTF "k", int 3 and int 42, the result is {k=42}.
                        if (1 <= entryCount) {
                            int i = 1;
                            do {
                                String key = dataIn.readUTF();
                                int valueType = dataIn.readInt();
                                Object value;
                                switch (valueType) {
                                    case 1:
                                        value = dataIn.readUTF();
                                        break;
                                    case 2:
                                        value = dataIn.readBoolean();
                                        break;
                                    case 3:
                                        value = dataIn.readInt();
                                        break;
                                    case 4:
                                        value = dataIn.readLong();
                                        break;
                                    case 5:
                                        value = dataIn.readFloat();
                                        break;
                                    case 6:
                                        value = dataIn.readDouble();
                                        break;
                                    case 7:
                                        // Records of this type are skipped; only a placeholder value is kept.
                                        int flags = dataIn.readInt();
                                        int blobLength = dataIn.readInt();
                                        // Each skipped record is a string and a long, then three
                                        // strings and a long, plus an int only when flags is 1.
                                        for (int j = 0; j < blobLength; j++) {
                                            dataIn.readUTF();
                                            dataIn.readLong();
                                            dataIn.readUTF();
                                            dataIn.readUTF();
                                            dataIn.readUTF();
                                            dataIn.readLong();
                                            if (flags == 1) {
                                                dataIn.readInt();
                                            }
                                        }
                                        value = Unit.INSTANCE;
                                        break;
                                    default:
                                        String errorMessage = "Read unknown type " + valueType + " with key " + key;
                                        // An unknown type ends the whole load: the outer catch
                                        // drops every entry read so far and keeps the initial map.
                                        throw new IllegalArgumentException(errorMessage);
                                }
                                // A repeated key keeps the last value read.
                                entriesMap.put(key, value);
                                if (i == entryCount) {
                                    break;
                                }
                                i++;
                            } while (true);
                        }
                        entries = entriesMap;
                    }
                } catch (Throwable th) {
                    // The stream is closed without hiding the original error, which is rethrown;
                    // the outer catch handles only Exception, so Errors escape Loader.
                    Closeables.closeAndSuppress(dataIn, th);
                    throw th;
                }
                dataIn.close();
                readEntries = entries;
            } catch (Exception e) {
                // An unreadable store leaves the entries empty.
            }
            // The AtomicReference lets put swap maps by compare-and-set.
            return new AtomicReference<>(readEntries);
        }
    }
}
