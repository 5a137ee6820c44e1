/*
 * Runnable that opens the system storage-management screen with a requested byte count in the
 * intent's extra. Any exception while starting it, such as no screen handling the action, is
 * passed to NetworkUtils.reportException instead of being thrown.
 */
package app.core2;

import android.content.Context;
import android.content.Intent;

/**
 * The context is kept until run is called.
 */
public final class StorageSettingsLauncher implements Runnable {
    public final Context context;

    public StorageSettingsLauncher(Context context) {
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            Context context = this.context;
            Intent intent = new Intent();
            intent.setAction("android.os.storage.action.MANAGE_STORAGE");
            intent.addFlags(268435456);
            intent.putExtra("android.os.storage.extra.REQUESTED_BYTES", 157286400);
            context.startActivity(intent);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
