package app.settings;

import android.os.Handler;

import app.core2.NetworkUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.MainActivity;

/**
 * Kind 0 is the click of a plain toggle row: it flips the entry's setting, then runs the entry's
 * click handler. Kind 1 is the row's long-click listener: it runs the entry's dismiss handler.
 */
public final class ConfigStateAction implements Function0<Unit> {
    public final ActionConfig config;
    public final MenuState state;
    public final int kind;

    public ConfigStateAction(ActionConfig config, MenuState state, int kind) {
        this.config = config;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        if (kind == 0) {
            Settings2 setting = config.theme;
            Settings2.put(Settings2.Companion, setting, !setting.getBoolean(true));
            if (config.onClick != null) {
                config.onClick.invoke(state);
            }
            // As a preference's switch (ItemAction) and a picked option (DeferredSelectionTask) do,
            // the main screen is redrawn with the change.
            if (state.activity instanceof MainActivity) {
                ((Handler) NetworkUtils.sharedLogger.getValue()).post(new MainTaskRetryRunnable(state));
            }
        } else if (config.onDismiss != null) {
            config.onDismiss.invoke(state);
        }
        return Unit.INSTANCE;
    }
}
