package app.model2;

import app.settings.Settings2;

/**
 * The time offset of a seek that key presses are adding up (ProgramInfo): its steps times the
 * seek step setting, in ms; none pending gives 0.
 */
public final class ProgramUtils {
    private ProgramUtils() {
    }

    public static long getSeekOffset(ProgramInfo info) {
        if (info == null) {
            return 0L;
        }
        return info.offset * ((Number) Settings2.seekStep.get(true)).longValue() * 1000L;
    }

    public static long seekOffset(ProgramInfo info) {
        return getSeekOffset(info);
    }

    public static long positionOffset(ProgramInfo info) {
        return getSeekOffset(info);
    }
}
