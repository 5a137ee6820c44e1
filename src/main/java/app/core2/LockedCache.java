/*
 * A HashMap guarded by a read-write lock, plus a volatile copy of its size that lets get, entries,
 * values, clear and a null put return early without locking while it is empty. Writers hold the
 * write lock and recompute size from the map; readers hold the read lock and return new lists, so
 * later writes do not change a returned list. Code that writes map directly under lock must also
 * set size, since get, entries and values return empty results while size is 0.
 */
package app.core2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class LockedCache<Key, Value> implements KeyValueStore<Key, Value> {
    public final ReentrantReadWriteLock.ReadLock readLock;
    public final ReentrantReadWriteLock.WriteLock writeLock;
    /** The write lock, for callers that insert into map directly. */
    public final ReentrantReadWriteLock.WriteLock lock;
    /**
     * Set only from map.size() under the write lock; read without any lock for the empty checks.
     */
    public volatile int size;
    public final HashMap map;

    public LockedCache(int i, int i2) {
        // Bit 1 of i2 selects the default capacity; e.g. (0, 3) from the map constructor gives new
        // HashMap(16).
        if ((i2 & 1) != 0) {
            i = 16;
        }
        ReentrantReadWriteLock reentrantReadWriteLock = new ReentrantReadWriteLock();
        this.readLock = reentrantReadWriteLock.readLock();
        this.writeLock = reentrantReadWriteLock.writeLock();
        this.lock = this.writeLock;
        this.map = new HashMap(i);
    }

    public LockedCache(Map<Key, ? extends Value> map) {
        this(0, 3);
        // An empty source map returns before the lock is taken, leaving size 0.
        putAll(map);
    }

    public final void clear() {
        if (this.size == 0) {
            return;
        }
        this.writeLock.lock();
        try {
            this.map.clear();
            this.size = 0;
        } finally {
            this.writeLock.unlock();
        }
    }

    public final Value get(Key key) {
        // Null here means either an empty cache or a missing key; the two are not told apart.
        if (this.size == 0) {
            return null;
        }
        this.readLock.lock();
        try {
            return (Value) this.map.get(key);
        } finally {
            this.readLock.unlock();
        }
    }

    public final List<CacheEntry> entries() {
        if (this.size == 0) {
            return app.collections.EmptyLists.e;
        }
        this.readLock.lock();
        try {
            Set<Map.Entry<Key, Value>> entrySet = this.map.entrySet();
            // Entries are copied while the read lock is held, so no writer can change the map
            // during the copy.
            ArrayList arrayList = new ArrayList(ia.k_2.H(entrySet));
            for (Map.Entry<Key, Value> entry : entrySet) {
                arrayList.add(new CacheEntry(entry.getKey(), entry.getValue()));
            }
            return arrayList;
        } finally {
            this.readLock.unlock();
        }
    }

    public final List<Value> values() {
        if (this.size == 0) {
            return app.collections.EmptyLists.e;
        }
        this.readLock.lock();
        try {
            Set<Map.Entry<Key, Value>> entrySet = this.map.entrySet();
            ArrayList<Value> arrayList = new ArrayList<>(ia.k_2.H(entrySet));
            for (Map.Entry<Key, Value> entry : entrySet) {
                arrayList.add(entry.getValue());
            }
            return arrayList;
        } finally {
            this.readLock.unlock();
        }
    }

    public final void putAll(Map<Key, ? extends Value> map) {
        if (map.isEmpty()) {
            return;
        }
        this.writeLock.lock();
        try {
            for (Map.Entry<Key, ? extends Value> entry : map.entrySet()) {
                this.map.put(entry.getKey(), entry.getValue());
            }
            // Recomputed from the map rather than added to, so keys already present are not
            // counted twice; e.g. putting two entries, one with an existing key, into a 3-entry
            // cache gives 4.
            this.size = this.map.size();
        } finally {
            this.writeLock.unlock();
        }
    }

    public final void removeAll(ArrayList arrayList) {
        if (arrayList.isEmpty()) {
            return;
        }
        this.writeLock.lock();
        try {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // Keys not in the map are ignored.
                this.map.remove(next);
            }
            this.size = this.map.size();
        } finally {
            this.writeLock.unlock();
        }
    }

    /** put under the name that the category rename uses; a null value removes the key. */
    public final void update(Key key, Value value) {
        put(key, value);
    }

    public final void put(Key key, Value value) {
        // Removing from an empty cache returns at once without locking.
        if (value == null && this.size == 0) {
            return;
        }
        this.writeLock.lock();
        try {
            if (value == null) {
                this.map.remove(key);
            } else {
                this.map.put(key, value);
            }
            this.size = this.map.size();
        } finally {
            this.writeLock.unlock();
        }
    }

    public final class CacheEntry {
        public final Key key;
        public final Value value;

        public CacheEntry(Object obj, Object obj2) {
            // Unchecked casts: any Object is accepted here.
            this.key = (Key) obj;
            this.value = (Value) obj2;
        }

        @Override
        public final String toString() {
            // Renders as key=value, e.g. "a=1".
            return this.key + "=" + this.value;
        }
    }
}
