package app.media;

/**
 * The player's listener base under the name that the VOD player's listener extends: the same
 * PlayerErrorListener as PlayerFactory's (errors are sorted there and handed to reportError).
 */
public final class PlayerEngine {
    private PlayerEngine() {
    }

    public static class PlayerErrorListener extends PlayerFactory.PlayerErrorListener {
    }
}
