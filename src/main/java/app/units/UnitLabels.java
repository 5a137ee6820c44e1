package app.units;

import app.channels.Closeables;

public final class UnitLabels {

    public static final String[] labels = new String[]{ "", "", "", "", "", "" };

    public static String formatValue(long value) {
        return Closeables.hiddenString(value, labels);
    }
}
