package app.playback;

import app.units.UnitLabels;

public final class Flags {
    public static boolean debugLog;
    public static boolean useMpv;
    public static final Flags INSTANCE;

    static {
        // This runs during class initialisation, before the instance is created.
        UnitLabels.formatValue(99325413687296L);
        INSTANCE = new Flags();
    }
}
