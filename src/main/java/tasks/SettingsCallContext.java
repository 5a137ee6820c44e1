package tasks;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.trace.TraceStore;

/**
 * Kind 3: writes a trace store's entries to its file in the format that its loader reads:
 * version 1, the entry count, then key, type tag and value of each entry.
 */
public final class SettingsCallContext implements Runnable {
    public final int kind;
    public final Object target;

    public SettingsCallContext(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        TraceStore store = (TraceStore) target;
        Map<?, ?> entries = (Map<?, ?>) ((AtomicReference<?>) store.cache.getValue()).get();
        File file = (File) ((kotlin.jvm.functions.Function0<?>) store.fileProvider).invoke();
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        File temp = new File(file.getPath() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(temp)))) {
            out.writeInt(1);
            out.writeInt(entries.size());
            for (Map.Entry<?, ?> entry : entries.entrySet()) {
                out.writeUTF(String.valueOf(entry.getKey()));
                Object value = entry.getValue();
                if (value instanceof Boolean) {
                    out.writeInt(2);
                    out.writeBoolean((Boolean) value);
                } else if (value instanceof Integer) {
                    out.writeInt(3);
                    out.writeInt((Integer) value);
                } else if (value instanceof Long) {
                    out.writeInt(4);
                    out.writeLong((Long) value);
                } else if (value instanceof Float) {
                    out.writeInt(5);
                    out.writeFloat((Float) value);
                } else if (value instanceof Double) {
                    out.writeInt(6);
                    out.writeDouble((Double) value);
                } else if (value instanceof String) {
                    out.writeInt(1);
                    out.writeUTF((String) value);
                } else {
                    // A value the loader keeps only as a placeholder: no records.
                    out.writeInt(7);
                    out.writeInt(0);
                    out.writeInt(0);
                }
            }
        } catch (IOException e) {
            temp.delete();
            return;
        }
        if (!temp.renameTo(file)) {
            temp.delete();
        }
    }
}
