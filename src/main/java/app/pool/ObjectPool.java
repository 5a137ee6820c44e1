/*
 * Keeps objects on a fixed-capacity stack in the type 2 mode. acquire pops the item released most
 * recently, and release pushes one after an identity check. Other modes only store a byte array,
 * or a given object, in items.
 */
package app.pool;

import player.StringFormat;

public class ObjectPool {

    public int size;

    public final Object items;

    /**
     * Type 2 makes an empty Object array of capacity n, where n must be above 0. Any other type
     * makes a byte array of length n with size n, where n runs from 1 to 256.
     */
    public ObjectPool(int n, int type) {
        switch (type) {
            default:
                    if (n < 1 || n > 256) {
                        throw new IllegalArgumentException(StringFormat.concat("Invalid distance: ", n));
                    }
                    this.size = n;
                    items = new byte[n];
                return;
            case 2:
                   if (n <= 0) {
                        throw new IllegalArgumentException("The max pool size must be > 0");
                    }
                    items = new Object[n];
                return;
        }
    }

    public ObjectPool(com.android.billingclient.api.a_2 listener, int size) {
        this.items = listener;
        this.size = size;
    }

    public Object acquire() {
        // Needs items to be an Object array. Returns null when empty; the taken slot is cleared so
        // the pool holds no reference to it.
        if (this.size <= 0) return null;
        Object[] objs = (Object[]) this.items;
        int last = this.size - 1;
        Object item = objs[last];
        objs[last] = null;
        --this.size;
        return item;
    }

    public boolean release(Object obj) {
        Object[] objs = (Object[]) this.items;
        // Throws when the same instance is already stored, and returns false when full, such as
        // capacity 2 already holding 2 items.
        for (int i = 0, n = this.size; i < n; i++) {
            if (objs[i] == obj) throw new IllegalStateException("Already in the pool!");
        }
        if (this.size < objs.length) {
            objs[this.size] = obj;
            ++this.size;
            return true;
        }
        return false;
    }
}
