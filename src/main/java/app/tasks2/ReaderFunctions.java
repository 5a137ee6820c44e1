package app.tasks2;

import app.backup.FileCache;
import app.backup.ProfileCodec;
import app.core2.ArrayUnpacker;
import app.model2.Channel2;
import kotlin.jvm.functions.Function2;

/**
 * Item readers of the file caches, chosen by kind. Kind 7: one channel of the last-channels cache,
 * its category shared through the cache's category map.
 */
public final class ReaderFunctions implements Function2<ArrayUnpacker, Byte, Channel2> {
    public final int kind;

    public ReaderFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Channel2 invoke(ArrayUnpacker unpacker, Byte version) {
        return ProfileCodec.readProfile(unpacker, FileCache.LchlEntry.models, version);
    }
}
