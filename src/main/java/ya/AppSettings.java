package ya;

import kotlin.random.Random;

/** App-wide settings shared by the providers: the random source that host picks draw from. */
public final class AppSettings {
    /** The default kotlin Random; providers pass it to ListUtils.randomOrNull to pick a host. */
    public static final Random random = Random.Default;

    private AppSettings() {
    }
}
