package player;

/**
 * The player engine setting's starting value.
 */
public final class PlayerInitializer {
    private PlayerInitializer() {
    }

    /**
     * A fresh engine choice: "auto", which lets the player pick the engine for each stream.
     */
    public static String createPlayerEngine() {
        return "auto";
    }
}
