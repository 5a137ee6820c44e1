/*
 * Deletes one file in the app's files directory, run as a no-argument Kotlin function that returns
 * Unit. The file name is built from a fixed prefix and the stored index.
 */
package app.backup;

import com.google.android.gms.internal.cast.m5_2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.text.StringChecks;
import studio.daldefen.ottnavigator.BaseApplication;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CacheFileDeleter implements Function0 {
    public final int index;

    public CacheFileDeleter(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        CopyOnWriteArrayList<String> copyOnWriteArrayList = CacheStore.inUse;
        String name = StringChecks.concat("f_knch_p", this.index);
        File file = new File(BaseApplication.AppAccess.get().getFilesDir(), m5_2.i(name, ".data"));
        // The boolean from delete is ignored, so a file that is already gone is not an error.
        file.delete();
        return Unit.INSTANCE;
    }
}
