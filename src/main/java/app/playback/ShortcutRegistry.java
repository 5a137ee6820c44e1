package app.playback;

/**
 * The TV home shortcuts that follow playback (see ShortcutUpdater): the scope that their
 * listener is registered in, the app's.
 */
public final class ShortcutRegistry {
    public static final Object scope = ShortcutRegistry.class;

    private ShortcutRegistry() {
    }
}
