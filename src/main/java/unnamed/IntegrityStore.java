package unnamed;

import android.util.Base64;

import app.actions.ProviderFlags;
import app.playstate.ConfigLoader;

/**
 * The reference signing certificate that the signature check compares the app's own with, as the
 * account configuration stores it (global setting "sigref", Base64), and what a mismatch records:
 * the failed-integrity flag bit 0x200.
 */
public final class IntegrityStore {
    public static final IntegrityStore INSTANCE = new IntegrityStore();

    private IntegrityStore() {
    }

    /** The reference certificate bytes, or null while none is stored. */
    public final byte[] expectedSignature() {
        String stored = ConfigLoader.getGlobalString("sigref");
        if (stored == null || stored.isEmpty()) {
            return null;
        }
        try {
            return Base64.decode(stored, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public final void onMismatch() {
        ProviderFlags.set(0x200, true);
    }
}
