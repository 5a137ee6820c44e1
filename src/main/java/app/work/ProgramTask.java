package app.work;

import java.util.Map;

import app.core2.NetworkUtils;
import app.playback.ShortcutHelper;
import kotlin.Unit;

/**
 * The background job that fills the TV home screen's programme rows; start runs it on the shared
 * pool when the device has a TV home screen.
 */
public final class ProgramTask {
    /** Starts the named job with its input; the name and input only label the run. */
    public final void start(String name, Map input, Object constraints) {
        if (!ShortcutHelper.isSupported()) {
            return;
        }
        NetworkUtils.runAsync(() -> {
            ShortcutHelper.refresh();
            return Unit.INSTANCE;
        });
    }
}
