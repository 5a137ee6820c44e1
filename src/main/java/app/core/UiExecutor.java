package app.core;

import kotlin.jvm.functions.Function0;

/**
 * Animates the next layout change of a container that a dialog answers once it is shown (the
 * letter search's content as its results fill in).
 */
public final class UiExecutor {
    /** The platform's default transition length. */
    private static final long DURATION = 300L;

    private UiExecutor() {
    }

    public static void post(Function0<?> container) {
        Animations.runDelayed(DURATION, container);
    }
}
