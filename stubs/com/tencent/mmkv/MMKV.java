// Stand-in for com.tencent.mmkv.MMKV: a key-value store kept in memory and written whole to a file
// (files/mmkv/<id>) after each change; values are stored as bytes, strings as UTF-8.
package com.tencent.mmkv;

import android.content.Context;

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

public class MMKV {
    private static File root;
    private static MMKVHandler handler;
    private static final Map<String, MMKV> OPEN = new HashMap<>();

    public final File file;
    public final LinkedHashMap<String, byte[]> values = new LinkedHashMap<>();

    MMKV(File file) {
        this.file = file;
        load();
    }

    public static String initialize(Context context) {
        root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        return root.getAbsolutePath();
    }

    /** registerHandler. */
    public static void f(MMKVHandler mmkvHandler) {
        handler = mmkvHandler;
    }

    public static synchronized MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public static synchronized MMKV mmkvWithID(String id) {
        if (root == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV store = OPEN.get(id);
        if (store == null) {
            store = new MMKV(new File(root, id));
            OPEN.put(id, store);
        }
        return store;
    }

    /** allKeys, or null when empty. */
    public final synchronized String[] a() {
        return this.values.isEmpty() ? null : this.values.keySet().toArray(new String[0]);
    }

    /** decodeBytes. */
    public final synchronized byte[] b(String key) {
        return this.values.get(key);
    }

    public final synchronized String decodeString(String key) {
        byte[] bytes = this.values.get(key);
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public final synchronized boolean encode(String key, String value) {
        return encode(key, value != null ? value.getBytes(StandardCharsets.UTF_8) : null);
    }

    public final synchronized boolean encode(String key, byte[] value) {
        if (value == null) {
            this.values.remove(key);
        } else {
            this.values.put(key, value);
        }
        return save();
    }

    public final synchronized boolean containsKey(String key) {
        return this.values.containsKey(key);
    }

    public final synchronized void removeValueForKey(String key) {
        this.values.remove(key);
        save();
    }

    final void load() {
        if (!this.file.exists()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(this.file))) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = in.readUTF();
                byte[] value = new byte[in.readInt()];
                in.readFully(value);
                this.values.put(key, value);
            }
        } catch (IOException e) {
            // A damaged file is discarded unless the handler asks to keep what was read.
            if (handler == null || handler.onMMKVFileLengthError(this.file.getName()) == 0) {
                this.values.clear();
            }
        }
    }

    final boolean save() {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(this.file))) {
            out.writeInt(this.values.size());
            for (Map.Entry<String, byte[]> entry : this.values.entrySet()) {
                out.writeUTF(entry.getKey());
                out.writeInt(entry.getValue().length);
                out.write(entry.getValue());
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
