package demo;

/**
 * Demo mode, for showing the screens without a user's own data: the description view then shows
 * a sample title and a wallpaper in place of the programme's. Off unless something turns it on.
 */
public final class DemoMode {
    public static volatile boolean active;

    private DemoMode() {
    }

    /** The title that demo mode shows for a show. */
    public static String sampleTitle() {
        return "Sample show";
    }
}
