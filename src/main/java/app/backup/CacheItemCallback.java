/*
 * Packs a list of items into a MessagePack stream for a cache save, in one of two layouts chosen
 * by mode. CacheTask builds it with its own mode and list and passes it to CacheStore.save as the
 * body callback, and a writes into the ValuePacker it is given.
 */
package app.backup;

import app.core2.ValuePacker;

import app.writers.ItemWriter;

import java.util.ArrayList;

public final class CacheItemCallback implements ua.l_2 {
    /**
     * 0 selects the plain string-list layout; every other value selects the flagged layout that a
     * writes in its default branch.
     */
    public final int mode;

    public final ArrayList items;


    public CacheItemCallback(int i, ArrayList hashSet) {
        this.mode = i;
        this.items = hashSet;
    }

    @Override
    public final Object a(Object obj) {
        try {

        switch (mode) {
            case 0:
                ValuePacker packer = (ValuePacker) obj;
                ArrayList arrayList1 = this.items;
                packer.packStringList(arrayList1);

                return kotlin.Unit.INSTANCE;
            default:
                ValuePacker packer2 = (ValuePacker) obj;
                packer2.packer.packBoolean(true);
                packer2.packByte((byte) 1);

                app.functions.Callback subscription = new ItemWriter(6, packer2);
                org.msgpack.core.MessagePacker writer = packer2.packer;
                ArrayList list = this.items;

                // An empty list is written as nil, not as an array header of size 0, so whatever
                // reads this layout must accept both nil and an array here.
                if (list.isEmpty()) {
                    writer.packNil();
                } else {
                    writer.packArrayHeader(list.size());
                    for (Object k : list){
                        subscription.invoke(k);
                    }
                }

                return kotlin.Unit.INSTANCE;
        }
        } catch (Throwable thrown) {
            // Checked exceptions thrown by the packer, such as IOException, leave this method
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
