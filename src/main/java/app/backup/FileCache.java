/*
 * Reads and writes compressed MessagePack files in the app's cache directory. loadEntry opens a
 * named file, detects its compression and hands an ArrayUnpacker to a callback. saveEntry packs
 * through a callback into a swap file and then moves it over the target, while activeFiles stops
 * two saves of one name from overlapping. CacheEntry and its subclasses tie a file name and type
 * byte to reader and writer functions and collect loaded items into a list; the channel entries
 * also reset a model map before each load.
 */
package app.backup;

import app.channels.RunnableAdapter;

import app.core2.ArrayUnpacker;
import app.core2.NetworkUtils;
import app.core2.SharedInstanceHolderM;
import app.core2.ValuePacker;

import app.model2.Channel;
import app.model2.Channel2;

import actions.PackingConsumer;

import app.playstate.ChannelWriters;

import app.tasks2.ReaderFunctions;
import app.tasks2.ResponseHandler;
import app.tasks2.SwitchActionHandler;

import app.util2.MiscUtils;

import player.StringFormat;

import studio.daldefen.ottnavigator.BaseApplication;

import com.google.android.gms.internal.cast.m5_2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public final class FileCache {
    /**
     * Synchronized so that add and remove are atomic across threads; a name is present only while
     * saveEntry for it is running.
     */
    public static final Set<String> activeFiles = Collections.synchronizedSet(new LinkedHashSet<String>());

    public static final class PlaylistCache {
        public final PlaylistEntry entry_stream;
        /** entry_stream under the name that the cached VOD source reads. */
        public final PlaylistEntry entry;

        public PlaylistCache(int playlistId) {
            // The file name is "plml" joined with the playlist id by concatInt, and both fields
            // refer to the same entry object.
            String filename = StringFormat.concatInt("plml", playlistId);
            entry_stream = new PlaylistEntry(filename);
            entry = entry_stream;
        }
    }


    /**
     * A missing file returns silently, and a null from compression detection skips the callback;
     * any other failure, including one thrown by the callback, is caught and dropped, so callers
     * see only what the callback has already collected.
     */
    public static void loadEntry(String fileName, app.functions.Callback callback) {
        try {
            app.lang.Lazy lazy = NetworkUtils.sharedLogger;
            System.currentTimeMillis();
            BaseApplication app = BaseApplication.instance;
            File dir = BaseApplication.AppAccess.get().getCacheDir();
            File file = new File(dir, fileName);
            try (FileInputStream s = new FileInputStream(file)) {
                try (BufferedInputStream content = new BufferedInputStream(s)) {
                    InputStream decompressed = MiscUtils.detectAndDecompress(content);
                    if (decompressed != null) {
                        // try-with-resources closes in reverse order, so the unpacker and
                        // decompressed stream close before the buffered and file streams.
                        try (InputStream s1 = decompressed) {
                            try (org.msgpack.core.MessageUnpacker a = org.msgpack.core.MessagePack.newDefaultUnpacker(s1)) {
                                callback.invoke(new ArrayUnpacker(a));
                            }
                        }
                    }
                }
            }
        } catch (Exception error) {
            // A missing file is treated as nothing to load and returns before the logger is
            // touched.
            if (error instanceof FileNotFoundException) return;
            app.lang.Lazy lazy2 = NetworkUtils.sharedLogger;
        }
    }

    /**
     * Writes to a ".swp" file first and then replaces the cache file with it.
     */
    public static void saveEntry(String name, boolean delete, app.functions.Callback packBody) {
        // A save of a name that is already being saved returns at once without writing; the
        // finally block releases the name even when packing fails.
        if (!(activeFiles.add(name))) return;
        BaseApplication app = BaseApplication.instance;
        File dir = BaseApplication.AppAccess.get().getCacheDir();
        File swapFile = new File(dir, m5_2.i(name, ".swp"));
        try {

            try {

                app.lang.Lazy lazy = NetworkUtils.sharedLogger;
                System.currentTimeMillis();
                try (FileOutputStream outputStream = new FileOutputStream(swapFile)) {
                    MiscUtils.writeCompressed(SharedInstanceHolderM.format, outputStream, new PackingConsumer(packBody));
                }

                // The old target is deleted before the rename; a load running between the two
                // steps finds no file and, through loadEntry, loads nothing.
                File proveFile = new File(BaseApplication.AppAccess.get().getCacheDir(), name);
                proveFile.delete();
                swapFile.renameTo(proveFile);
                // With delete set, the new file stays for the rest of this process and is removed
                // when the JVM exits.
                if (delete) {
                    proveFile.deleteOnExit();
                }
            } catch (Exception error3) {
                app.lang.Lazy lazy2 = NetworkUtils.sharedLogger;
                // A failure while packing leaves the old target untouched and only removes the
                // partial swap file.
                swapFile.delete();
            }
        } finally {
            activeFiles.remove(name);
        }
    }


    /**
     * reader turns an ArrayUnpacker plus the entry's type byte into one item, and writer packs one
     * item; subclasses assign both before load is used.
     */
    public static class CacheEntry<D> {
        public final String name;
        /** The name, which is the file's name in the cache folder, as the playlist store reads it. */
        public final String fileName;
        public final byte type;
        public kotlin.jvm.functions.Function2<? super ArrayUnpacker, ? super Byte, ? extends D> reader;
        public kotlin.jvm.functions.Function2<? super ValuePacker, ? super D, kotlin.Unit> writer;

        public CacheEntry(String name, byte type) {
            this.name = name;
            this.fileName = name;
            this.type = type;
        }

        public ArrayList load() {
            // The list is handed to a ResponseHandler together with this entry while loadEntry
            // streams the file; it stays empty when loadEntry never reaches the callback.
            final ArrayList<D> data = new ArrayList<>();
            ResponseHandler handler = new ResponseHandler(this, 14, data);
            loadEntry(name, handler);
            return data;
        }
    }


    /**
     * Channel entry per index, stored in the file "lchl" joined with the index, with type byte 2;
     * models holds Channel objects by string key and belongs to this instance.
     */
    public static final class IndexedEntry extends CacheEntry<Channel2> {
        public HashMap<String, Channel> models = new HashMap<>();

        {
            // An instance initializer runs before the constructor body, so every IndexedEntry has
            // its reader and writer set.
            reader = new RunnableAdapter(2, this);
            writer = new SwitchActionHandler(7);
        }

        public IndexedEntry(int index) {
            super(StringFormat.concatInt("lchl", index), (byte) 2);

        }


        @Override
        public final ArrayList load() {
            // A fresh map on every load keeps Channel objects from an earlier load out of this
            // one.
            this.models = new HashMap<>();
            return super.load();
        }

    }
    /**
     * One shared entry for the file "lchl"; unlike IndexedEntry its models map is static, so each
     * load resets it for every user of the class.
     */
    public static final class LchlEntry extends CacheEntry<Channel2> {
        public static final LchlEntry instance;
        public static HashMap<String, Channel> models;

        static {
            // The instance is created first and its reader and writer are assigned in this same
            // static block, so anyone reaching instance sees both set.
            instance = new LchlEntry("lchl", (byte) 2);
            models = new HashMap<>();
            instance.reader = new ReaderFunctions(7);
            instance.writer = new ChannelWriters(5);

        }

        /**
         * The same instance under its other name.
         */
        public static final LchlEntry INSTANCE = instance;

        public LchlEntry(String name, byte type) {
            super(name, type);
        }

        @Override
        public final ArrayList load() {
            // Replaces the shared map before reading, for the same reason as in IndexedEntry.
            models = new HashMap<>();
            return super.load();
        }
    }

}
