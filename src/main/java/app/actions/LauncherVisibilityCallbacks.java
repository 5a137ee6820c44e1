package app.actions;

import kotlin.jvm.functions.Function0;

/**
 * One Function0 whose work is picked by kind: icon and visible of the home launcher's tiles
 * (SettingValueProvider). The texts, icons and conditions of these kinds are not in this copy, so
 * each role answers its plain neutral value.
 */
public final class LauncherVisibilityCallbacks implements Function0 {
    public final int kind;

    public LauncherVisibilityCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 14:
                // A launcher tile icon: not in this copy, so the tile shows none.
                return null;
            case 15:
            case 17:
            default:
                // Whether the launcher tile shows or is enabled: no condition is in this copy, so it is.
                return Boolean.TRUE;
        }
    }
}
