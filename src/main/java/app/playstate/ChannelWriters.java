package app.playstate;

import app.backup.ProfileCodec;
import app.core2.ValuePacker;
import app.model2.Channel2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Item writers of the file caches, chosen by kind. Kind 5: one channel of the last-channels cache.
 */
public final class ChannelWriters implements Function2<ValuePacker, Channel2, Unit> {
    public final int kind;

    public ChannelWriters(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(ValuePacker packer, Channel2 channel) {
        ProfileCodec.writeProfile(packer, channel);
        return Unit.INSTANCE;
    }
}
