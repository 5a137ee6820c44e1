package c;

import app.actions.ProviderFlags;
import app.channels.CategoryManager;

/**
 * A catalogue step by kind, run every second while the catalogue runs; kind 5 starts loading the
 * VOD sources once the live channels are loaded (flag 2) and no refresh is running (0x10), and
 * again whenever the VOD-loaded flag (0x80) has been cleared since.
 */
public final class RefreshTask implements Runnable {
    public final int kind;
    public final CategoryManager manager;
    private boolean started;

    public RefreshTask(int kind, CategoryManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5:
            default: {
                int flags = ProviderFlags.flags;
                if ((flags & 0x80) == 0x80) {
                    this.started = false;
                } else if ((flags & 2) == 2 && (flags & 0x10) == 0 && !this.started) {
                    this.started = true;
                    this.manager.refreshSources(false);
                }
            }
        }
    }
}
