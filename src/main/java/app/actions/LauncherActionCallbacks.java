package app.actions;

import kotlin.jvm.functions.Function0;

/**
 * One Function0 whose work is picked by kind: icon, title of the home launcher's tiles
 * (SettingValueProvider). The texts, icons and conditions of these kinds are not in this copy, so
 * each role answers its plain neutral value.
 */
public final class LauncherActionCallbacks implements Function0 {
    public final int kind;

    public LauncherActionCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 16:
                // A launcher tile title: its text is not in this copy, so the title is empty.
                return "";
            case 17:
            case 18:
            default:
                // A launcher tile icon: not in this copy, so the tile shows none.
                return null;
        }
    }
}
