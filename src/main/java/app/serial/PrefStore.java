package app.serial;

import app.codec.Codec;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's key-value store, the one behind ConfigLoader: texts and byte arrays by key, held in
 * memory and written to one file in its folder after each change. Byte values longer than
 * {@link #BLOB_LIMIT} are kept in files of their own beside it and read back on first use
 * (BlobLoader). The codec, when there is one, masks the stored bytes. A damaged file is reported
 * to the logger and the store starts empty.
 */
public final class PrefStore {
    public static final int BLOB_LIMIT = 8192;
    private static final byte TYPE_TEXT = 6;
    private static final byte TYPE_BLOB = 7;

    public final String path;
    public final String name;
    public final Codec codec;
    public final Logger logger;
    public final int mode;
    /**
     * The values by key; type 6 is a TextVariant, type 7 a BlobVariant.
     */
    public final HashMap<String, Variant> variants = new HashMap<>();

    /**
     * Told of a store file that could not be read or written.
     */
    public interface Logger {
        void error(String name, Exception e);
    }

    public PrefStore(String path, String name, Codec codec, Logger logger, int mode) {
        this.path = path;
        this.name = name;
        this.codec = codec;
        this.logger = logger;
        this.mode = mode;
        load();
    }

    /**
     * Opens the store of a folder: one store per folder and name, shared through INSTANCES.
     */
    public static final class Builder {
        public static final ConcurrentHashMap<String, PrefStore> INSTANCES = new ConcurrentHashMap<>();
        public final String path;
        public String name = "store";
        public Logger callback;

        public Builder(String path) {
            this.path = path.endsWith(File.separator) ? path : path + File.separator;
        }
    }

    public final File file() {
        return new File(path, name + ".kv");
    }

    /** The file that a long byte value of the key is kept in. */
    public final File blobFile(String key) {
        return new File(new File(path, name + ".blobs"), Integer.toHexString(key.hashCode()) + "_" + key.length());
    }

    public final synchronized String getString(String key, String defaultValue) {
        Variant variant = variants.get(key);
        return variant != null && variant.getType() == TYPE_TEXT ? variant.asString() : defaultValue;
    }

    public final synchronized void putString(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        variants.put(key, new TextVariant(variants.size(), value.length(), value, 0, false));
        save();
    }

    public final synchronized void putBytes(String key, byte[] value) {
        if (value == null) {
            remove(key);
            return;
        }
        BlobVariant variant = new BlobVariant(variants.size(), value.length, value, 0, true);
        variant.data = variant.value;
        variants.put(key, variant);
        if (value.length > BLOB_LIMIT) {
            writeFile(blobFile(key), encode(value));
        } else {
            blobFile(key).delete();
        }
        save();
    }

    /** putBytes under the name that the settings copy uses. */
    public final void put(String key, byte[] value) {
        putBytes(key, value);
    }

    /** Writes the store's file now (each change already writes it; this writes it once more). */
    public final synchronized void flush() {
        save();
    }

    public final synchronized void remove(String key) {
        if (variants.remove(key) != null) {
            blobFile(key).delete();
            save();
        }
    }

    private byte[] encode(byte[] bytes) {
        return codec != null ? codec.encodeBytes(bytes) : bytes;
    }

    public final byte[] decode(byte[] bytes) {
        return codec != null ? codec.decodeBytes(bytes) : bytes;
    }

    private void load() {
        File file = file();
        if (!file.exists()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                byte type = in.readByte();
                String key = in.readUTF();
                byte[] raw = new byte[in.readInt()];
                in.readFully(raw);
                if (type == TYPE_TEXT) {
                    String text = new String(decode(raw), StandardCharsets.UTF_8);
                    variants.put(key, new TextVariant(i, text.length(), text, 0, false));
                } else {
                    BlobVariant variant;
                    if (raw.length == 0) {
                        // A long value: it holds its key, and its bytes are read from its own
                        // file when first asked for.
                        variant = new BlobVariant(i, key.length(), key, 0, false);
                        variant.dirty = true;
                    } else {
                        variant = new BlobVariant(i, raw.length, raw, 0, false);
                        variant.data = decode(raw);
                    }
                    variants.put(key, variant);
                }
            }
        } catch (IOException | RuntimeException e) {
            variants.clear();
            if (logger != null) {
                logger.error(name, e instanceof IOException ? (IOException) e : new IOException(e));
            }
        }
    }

    private void save() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(variants.size());
            for (Map.Entry<String, Variant> entry : variants.entrySet()) {
                Variant variant = entry.getValue();
                byte[] raw;
                if (variant.getType() == TYPE_TEXT) {
                    raw = encode(variant.asString().getBytes(StandardCharsets.UTF_8));
                } else {
                    byte[] data = (byte[]) ((BlobVariant) variant).data;
                    // Long values and ones not read back yet stay in their own files.
                    raw = data == null || data.length > BLOB_LIMIT ? new byte[0] : encode(data);
                }
                out.writeByte(variant.getType());
                out.writeUTF(entry.getKey());
                out.writeInt(raw.length);
                out.write(raw);
            }
        } catch (IOException e) {
            return;
        }
        writeFile(file(), bytes.toByteArray());
    }

    /** Writes through a temporary file, so that a failed write leaves the old file whole. */
    private void writeFile(File file, byte[] content) {
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        File temp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(content);
        } catch (IOException e) {
            if (logger != null) {
                logger.error(name, e);
            }
            return;
        }
        if (!temp.renameTo(file)) {
            file.delete();
            temp.renameTo(file);
        }
    }
}
