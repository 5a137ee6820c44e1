/*
 * Returns a trace file in the app's cache directory whose name depends on the current process, so
 * each process writes its own file.
 */
package app.trace;

import android.content.Context;
import android.net.Uri;

import app.process.ProcessName;

import java.io.File;

public final class TraceFiles {
    public static File traceFile(Context context) {
        String processName = ProcessName.getProcessName();
        String packageName = context.getPackageName();
        String fileName;
        if (processName.equals(packageName)) {
            fileName = "tracer";
        } else {
            // A process named app.demo:sync becomes tracer-app.demo-sync; Uri.encode
            // percent-escapes anything outside letters, digits and _-!.~'()*.
            String sanitized = processName.replace(':', '-');
            String encoded = Uri.encode(sanitized);
            fileName = "tracer-" + encoded;
        }
        return new File(context.getCacheDir(), fileName);
    }
}
