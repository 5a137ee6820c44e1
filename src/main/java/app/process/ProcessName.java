/*
 * Returns the current process name, resolving it once and caching it in a volatile static field.
 * On API 28 and above it asks Application.getProcessName(); on older versions it reads
 * /proc/<pid>/cmdline and keeps the text before the first NUL character.
 */
package app.process;

import android.app.Application;
import android.os.Build;

import app.channels.Closeables;
import app.util2.MiscUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public final class ProcessName {

    /**
     * Null until first resolved. "unknown" is cached like any other result, so a failed read is
     * not retried.
     */
    public static volatile String cachedProcessName;

    public static final String current() {
        return getProcessName();
    }

    public static final String getProcessName() {
        String cached = cachedProcessName;
        if (cached == null) {
            String resolved;
            if (Build.VERSION.SDK_INT >= 28) {
                resolved = Application.getProcessName();
            } else {
                try {
                    File cmdline = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
                    Charset charset = db.a_2.d;

                    InputStreamReader reader = new InputStreamReader(new FileInputStream(cmdline), charset);
                    String buf;
                    try {
                        buf = MiscUtils.readText(reader);

                        int index = 0;
                        int length = buf.length();
                        // Cut the command line at the first NUL separator
                        while (true) {
                            // Example: cmdline "app:svc\0" yields "app:svc", while text with no
                            // NUL is kept whole.
                            if (index >= length) {
                                break;
                            } else if (buf.charAt(index) > 0) {
                                index++;
                            } else {
                                buf = buf.substring(0, index);
                                break;
                            }
                        }
                    } catch (Throwable readError) {
                        // The read error is rethrown after closing and then caught below, which
                        // yields "unknown".
                        Closeables.closeFinally(reader, readError);
                        throw readError;
                    }
                    reader.close();
                    resolved = buf;

                } catch (Throwable exception) {
                    resolved = "unknown";
                }
            }
            // Two threads can both resolve on first use; each writes its own result and the last
            // write stays.
            cachedProcessName = resolved;
            cached = resolved;
        }
        return cached;
    }
}
