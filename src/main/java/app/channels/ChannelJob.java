package app.channels;

import app.core2.NetworkUtils;
import app.settings.Settings2;
import app.tasks.StartupTask;

/**
 * A channel job run on its own thread once startup has warmed up. Kind 1 regroups the loaded
 * channels into alternatives (the same rebuild that a change of the grouping setting runs).
 */
public final class ChannelJob implements Runnable {
    public final int kind;

    public ChannelJob(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 1:
                    if (Settings2.GROUP_ALTERNATIVES.getBoolean(true)) {
                        new StartupTask(19).invoke();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
