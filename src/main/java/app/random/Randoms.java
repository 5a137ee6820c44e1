package app.random;

import kotlin.random.Random;

/** The shared kotlin Random (ya.AppSettings.random) under the name that the id makers use. */
public final class Randoms {
    public static final Random DEFAULT = ya.AppSettings.random;

    private Randoms() {
    }
}
