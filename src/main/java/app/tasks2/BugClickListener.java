package app.tasks2;

import java.io.File;

import kotlin.jvm.functions.Function0;

/**
 * Values that the startup steps ask for lazily, by kind. Kind 21: the directory of the old MMKV
 * store (files/mmkv), whose keys are copied into the new store once.
 */
public final class BugClickListener implements Function0<Object> {
    public final int kind;

    public BugClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 21) {
            return new File(app.playstate.ConfigLoader.context.getFilesDir(), "mmkv");
        }
        return null;
    }
}
