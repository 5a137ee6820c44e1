package app.tasks;

import java.io.IOException;
import java.util.List;

import app.backup.BackupEntry;
import app.backup.CacheStore;
import app.core2.ValuePacker;
import app.functions.Callback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A list save by kind; kind 22 writes the VOD shortcut list ("vdfd"): a version byte, then per
 * entry its title, address, stamp and path names, the order that its reader reads them in.
 */
public class ListTask implements Function0<Unit> {
    public final int kind;
    public final List list;

    public ListTask(int kind, List list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 22:
            default:
                CacheStore.save("vdfd", new ShortcutWriter(this.list));
                return Unit.INSTANCE;
        }
    }

    /** Packs the shortcut entries for CacheStore.save. */
    public static final class ShortcutWriter implements Callback<Object, Unit> {
        public final List entries;

        public ShortcutWriter(List entries) {
            this.entries = entries;
        }

        @Override
        public final Unit invoke(Object output) {
            ValuePacker packer = (ValuePacker) output;
            try {
                packer.packByte((byte) 1);
                packer.packer.packArrayHeader(this.entries.size());
                for (Object item : this.entries) {
                    BackupEntry entry = (BackupEntry) item;
                    packer.packString(entry.title);
                    packer.packString(entry.url);
                    packer.packInt(entry.stamp);
                    packer.packStringList(entry.names);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return Unit.INSTANCE;
        }
    }
}
