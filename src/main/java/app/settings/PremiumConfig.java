package app.settings;

import app.tasks2.PremiumHandler;

/**
 * Where a screen that sells premium can register itself. Nothing sets it in this build, so locked
 * items fall back to the premium message.
 */
public final class PremiumConfig {
    public static PremiumHandler handler;

    private PremiumConfig() {
    }
}
