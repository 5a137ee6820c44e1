package app.playback;

import app.channels.Closeables;
import app.units.UnitLabels;

public final class Flags {
    public static boolean debugLog;
    public static boolean useMpv;
    /** Whether the display mode switch is used on this device; worked out once, see loggingEnabled. */
    public static boolean traceEnabled;
    /** Set once traceEnabled has been worked out for this process. */
    public static boolean loggingEnabled;
    public static final Flags INSTANCE;

    static {
        // This runs during class initialisation, before the instance is created.
        Closeables.hiddenString(99325413687296L);
        INSTANCE = new Flags();
    }
}
