package tasks;

import kotlin.jvm.functions.Function0;

import app.core.DeviceInfo;

/**
 * Lazy values, one per kind. Kind 27 tells whether the app runs on a TV (the main screen's
 * orientation rule).
 */
public final class ValueInitializer implements Function0 {
    public final int kind;

    public ValueInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 27:
                return DeviceInfo.isTv();
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
