package app.core;

/**
 * The default hooks of a playback listener, which the merged listener calls pass their value to:
 * a listener that does not override a hook ignores the value. describe gives a source's label.
 */
public final class FocusListener {
    public static final FocusListener instance = new FocusListener();

    private FocusListener() {
    }

    /** A listener's default hook for a value it does not take: nothing is done. */
    public static void onValue(Object value) {
    }

    /** A listener's default hook for a message text it does not show: nothing is done. */
    public static void notifyText(String text) {
    }

    /** A source's label: its name, or an empty text when it has none. */
    public final String describe(String name) {
        return name == null ? "" : name;
    }
}
