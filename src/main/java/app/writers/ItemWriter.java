package app.writers;

import app.backup.WatchEntry;
import app.core2.ValuePacker;

import kotlin.Unit;

/**
 * Writes one record of a cached list to a packer; the kind picks the record. Kind 6 (the VOD
 * bookmarks, "vsgst") writes a WatchEntry's fields in their declared order.
 */
public final class ItemWriter implements app.functions.Callback<Object, Unit> {
    public final int kind;
    public final ValuePacker packer;

    public ItemWriter(int kind, ValuePacker packer) {
        this.kind = kind;
        this.packer = packer;
    }

    @Override
    public final Unit invoke(Object item) {
        ValuePacker packer = this.packer;
        WatchEntry entry = (WatchEntry) item;
        packer.writeString(entry.title);
        packer.writeString(entry.subtitle);
        packer.writeNumber(entry.index);
        packer.writeNumber(entry.providerId);
        packer.writeNumber(entry.season);
        packer.writeNumber(entry.episode);
        packer.writeNumber(entry.part);
        packer.writeString(entry.label);
        packer.writeString(entry.sourceUrl);
        packer.writeString(entry.ratingLabel);
        return Unit.INSTANCE;
    }
}
