package app.playback;

/**
 * The external player launchers under the name that the defaults table uses: it inherits
 * IntentLauncher's LaunchTarget and launcher kinds, so Launchers.X is IntentLauncher.X.
 */
public abstract class Launchers extends IntentLauncher {
    private Launchers() {
    }
}
