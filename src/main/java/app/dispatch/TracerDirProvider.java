/*
 * Zero-argument function with two jobs picked by kind: kind 0 forwards a back press to a
 * dispatcher, and any other kind returns the settings.data file inside a per-process tracer cache
 * directory.
 */
package app.dispatch;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import kotlin.io.FilesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.process.ProcessName;

import app.serial.StringUtils;

public final class TracerDirProvider extends Lambda implements Function0 {
    public final int kind;
    public final Object context;

    public TracerDirProvider(int kind, Object context) {
        super(0);
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((OnBackPressedDispatcher) context).onBackPressed();
                return Unit.INSTANCE;

            default:
                Context ctx = (Context) context;
                String processName = ProcessName.getProcessName();
                // The main process gets "tracer"; any other process gets a name built from its
                // process name, with ':' replaced by '-' and the result URI-encoded, so
                // "com.example:sync" gives "tracer-com.example-sync".
                String dirName = (processName.equals(ctx.getPackageName())
                        ? "tracer"
                        : "tracer-" + Uri.encode(processName.replace(':', '-')));

                File baseDir = new File(ctx.getCacheDir(), dirName);
                StringUtils.ensureDirectory(baseDir);
                return FilesKt.resolve(baseDir, "settings.data");
        }
    }
}
