package app.playback;

import app.channels.Closeables;
import app.units.UnitLabels;

public final class Flags {
    public static boolean debugLog;
    public static boolean useMpv;
    public static final Flags INSTANCE;

    static {
        // This runs during class initialisation, before the instance is created.
        Closeables.hiddenString(99325413687296L);
        INSTANCE = new Flags();
    }
}
