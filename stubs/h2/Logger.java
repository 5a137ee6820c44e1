// Stand-in for WorkManager's Logger (package h2): register makes the log tag of a component.
package h2;

public final class Logger {
    private Logger() {
    }

    public static String register(String tag) {
        String prefixed = "WM-" + tag;
        return prefixed.length() > 23 ? prefixed.substring(0, 23) : prefixed;
    }
}
