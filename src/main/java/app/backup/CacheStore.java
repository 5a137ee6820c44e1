/*
 * Stores named data as files in the app's files directory. save lets a callback write through
 * MiscUtils.writeCompressed into <name>.data. load opens that file, passes it through
 * MiscUtils.detectAndDecompress and hands an ArrayUnpacker over a MessagePack unpacker to a
 * callback. The shared inUse list holds the names being saved: save claims a name atomically and
 * frees it in finally, and load returns at once for a held name. Exceptions are swallowed, and
 * other throwables are rethrown unchanged.
 */
package app.backup;

import app.channels.Closeables;
import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;
import app.core2.ArrayUnpacker;
import app.core2.NetworkUtils;
import app.core2.SharedInstanceHolderM;
import app.functions.Callback;
import app.iptv.StreamConsumer;
import app.lang.Lazy;
import kotlin.Unit;
import app.util2.MiscUtils;
import studio.daldefen.ottnavigator.BaseApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CacheStore {
    /**
     * A copy-on-write list, so saves and loads on different threads can check and change it
     * without a lock.
     */
    public static final CopyOnWriteArrayList<String> inUse = new CopyOnWriteArrayList<>();

    public static final void load(String str, Callback callback) {
        try {
            if (inUse.contains(str)) {
                return;
            }
            try {
                File file = new File(BaseApplication.AppAccess.get().getFilesDir(), str + ".data");
                FileInputStream fileInputStream = new FileInputStream(file);
                try {
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
                    try {
                        InputStream detectAndDecompress = MiscUtils.detectAndDecompress(bufferedInputStream);
                        // A null here skips the callback, but both file streams are still closed.
                        if (detectAndDecompress != null) {
                            try {
                                MessageUnpacker decode = MessagePack.newDefaultUnpacker(detectAndDecompress);
                                try {
                                    // The callback runs once. If it throws, every stream is closed
                                    // on the way out and the exception then lands in the Exception
                                    // handler below, so the caller never sees it.
                                    callback.invoke(new ArrayUnpacker(decode));
                                } catch (Throwable th) {
                                    try {
                                        throw th;
                                    } catch (Throwable th2) {
                                        // This works like try-with-resources: the resource is
                                        // closed through Closeables.closeSuppressed with the
                                        // original throwable, which is then rethrown. The nesting
                                        // closes the innermost stream first.
                                        Closeables.closeSuppressed(decode, th);
                                        throw th2;
                                    }
                                }
                                decode.close();
                            } catch (Throwable th3) {
                                try {
                                    throw th3;
                                } catch (Throwable th4) {
                                    Closeables.closeSuppressed(detectAndDecompress, th3);
                                    throw th4;
                                }
                            }
                            detectAndDecompress.close();
                        }
                    } catch (Throwable th5) {
                        try {
                            throw th5;
                        } catch (Throwable th6) {
                            Closeables.closeSuppressed(bufferedInputStream, th5);
                            throw th6;
                        }
                    }
                    bufferedInputStream.close();
                } catch (Throwable th7) {
                    try {
                        throw th7;
                    } catch (Throwable th8) {
                        Closeables.closeSuppressed(fileInputStream, th7);
                        throw th8;
                    }
                }
                fileInputStream.close();
            } catch (Exception exc) {
                // A missing file is the plain empty case, and every other Exception also ends here
                // without being rethrown.
                if (!(exc instanceof FileNotFoundException)) {
                    Lazy lazy = NetworkUtils.mainHandler;
                }
            }
        } catch (Throwable th9) {
            // Only throwables that are not Exceptions, such as Errors, get here.
            throw rethrowUnchecked(th9);
        }
    }

    public static final void saveBundle(String str, Callback callback) {
        save(str, callback);
    }

    public static final void save(String str, Callback callback) {
        try {
            CopyOnWriteArrayList<String> copyOnWriteArrayList = inUse;
            // Returns without writing when another save of the same name is running, so two saves
            // of one name do not write the file at once.
            if (!copyOnWriteArrayList.addIfAbsent(str)) {
                return;
            }
            try {
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(new File(BaseApplication.AppAccess.get().getFilesDir(), str + ".data"));
                    try {
                        // Opening the FileOutputStream has already truncated the old file, so a
                        // failure inside the callback or writer leaves it empty or partly written.
                        MiscUtils.writeCompressed(SharedInstanceHolderM.instance, fileOutputStream, new StreamConsumer(callback, 2));
                        Unit unit = Unit.INSTANCE;
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } catch (Throwable th1) {
                            Closeables.closeSuppressed(fileOutputStream, th);
                            throw th1;
                        }
                    }
                    fileOutputStream.close();
                } catch (Exception e) {
                    Lazy lazy = NetworkUtils.mainHandler;
                }
            } finally {
                // Freed in finally so that a failed save does not block later saves and loads of
                // the name.
                copyOnWriteArrayList.remove(str);
            }
        } catch (Throwable th2) {
            throw rethrowUnchecked(th2);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unwrapped and undeclared. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
