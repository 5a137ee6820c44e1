/*
 * Stores into target.value what it receives or what it unpacks, chosen by mode. Any failure, from
 * a wrong argument type or from unpacking, propagates unchanged.
 */
package app.iptv;

import app.backup.KeySetHolder;
import app.core2.ArrayUnpacker;
import java.util.ArrayList;
import java.util.Map;

/**
 * Stores the result in target.value. Mode 0 stores the map as given; any other mode unpacks a string
 * list.
 */
public final class ResultSetter implements ua.l_2
{
    public final int mode;
    public final app.refs.CategoryHolder target;

    public ResultSetter(app.refs.CategoryHolder target, int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object a(Object obj)
    {
        try {
        switch (this.mode)
        {
            case 0:
            {
                Map map = (Map) obj;

                this.target.value = map;
                return kotlin.Unit.INSTANCE;
            }
            default:
            {
                ArrayUnpacker unpacker = (ArrayUnpacker) obj;
                // One byte is read from the source before the string list, and its value is not
                // used.
                unpacker.source.unpackByte();
                ArrayList list = unpacker.unpackStringList();

                // A null list becomes app.collections.EmptySets.e; otherwise the list is passed
                // through ia.q_2.t0 before being wrapped.
                KeySetHolder holder = new KeySetHolder(list != null
                        ? ia.q_2.t0(list)
                        : app.collections.EmptySets.e);

                // The holder replaces any earlier value in target.
                this.target.value = holder;
                return kotlin.Unit.INSTANCE;
            }
        }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
