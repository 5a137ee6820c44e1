package app.playstate;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import app.core2.NetworkUtils;

/**
 * Stored entries too large for the preference store, kept as files under one folder: each key
 * goes to a bucket folder and a file named from its hash, and a file holds every entry whose key
 * has that hash (key and bytes, one after the other).
 */
public final class DiskStore {
    public final File dir;
    private final HashMap<String, ReentrantLock> locks = new HashMap<>();

    public DiskStore(File dir) {
        this.dir = dir;
    }

    /** One of 16 bucket folders, from the key's hash. */
    public static String bucketName(String key) {
        return Integer.toHexString(key.hashCode() & 15);
    }

    public static String fileName(String key) {
        return Integer.toHexString(key.hashCode());
    }

    public final void lock(String key) {
        ReentrantLock lock;
        synchronized (locks) {
            lock = locks.get(key);
            if (lock == null) {
                lock = new ReentrantLock();
                locks.put(key, lock);
            }
        }
        lock.lock();
    }

    public final void unlock(String key) {
        ReentrantLock lock;
        synchronized (locks) {
            lock = locks.get(key);
        }
        if (lock != null && lock.isHeldByCurrentThread()) {
            lock.unlock();
        }
    }

    /** The file's bytes, or null when it can't be read. */
    public static byte[] readFile(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /** The entries of a file; a damaged tail is dropped. */
    public static Map<String, byte[]> parseEntries(byte[] raw) {
        LinkedHashMap<String, byte[]> entries = new LinkedHashMap<>();
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(raw));
        try {
            while (in.available() > 0) {
                byte[] key = new byte[in.readInt()];
                in.readFully(key);
                byte[] value = new byte[in.readInt()];
                in.readFully(value);
                entries.put(new String(key, StandardCharsets.UTF_8), value);
            }
        } catch (IOException | RuntimeException e) {
            // Entries read before the damage are kept.
        }
        return entries;
    }

    /** Stores the bytes under the key; null removes the entry, and an empty file is deleted. */
    public final void put(String key, byte[] value) {
        File bucket = new File(dir, bucketName(key));
        File file = new File(bucket, fileName(key));
        lock(key);
        try {
            Map<String, byte[]> entries = new LinkedHashMap<>();
            if (file.exists()) {
                byte[] raw = readFile(file);
                if (raw != null) {
                    entries.putAll(parseEntries(raw));
                }
            }
            if (value == null) {
                entries.remove(key);
            } else {
                entries.put(key, value);
            }
            if (entries.isEmpty()) {
                file.delete();
                return;
            }
            bucket.mkdirs();
            File temp = new File(bucket, file.getName() + ".tmp");
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(temp))) {
                for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                    byte[] name = entry.getKey().getBytes(StandardCharsets.UTF_8);
                    out.writeInt(name.length);
                    out.write(name);
                    out.writeInt(entry.getValue().length);
                    out.write(entry.getValue());
                }
            }
            if (!temp.renameTo(file)) {
                temp.delete();
            }
        } catch (IOException e) {
            NetworkUtils.reportException(e, key);
        } finally {
            unlock(key);
        }
    }
}
