package handlers;

import android.app.Activity;

import app.settings.SettingKeys;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One Function2 of (activity, main fragment) whose work is picked by kind; kind 9 is the click of
 * the launcher's settings tile, which opens the settings screen.
 */
public final class SettingsAction implements Function2 {
    public final int kind;

    public SettingsAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object activity, Object owner) {
        switch (this.kind) {
            default:
                new SettingKeys().launch((Activity) activity, null);
                return Unit.INSTANCE;
        }
    }
}
