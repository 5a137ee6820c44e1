package app.settings;

import app.channels.Closeables;
import app.functions.Callback;
import app.ui.LauncherPanel;
import app.units.UnitLabels;

/**
 * One function by kind that turns a value into its stored text; kind 25 writes a launcher item
 * override in the form that LauncherPanel.ItemOverride.ItemOverrideParser reads back.
 */
public final class OverrideFormatter implements Callback {
    public final int kind;

    public OverrideFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 25:
                return formatOverride((LauncherPanel.ItemOverride) value);
            default:
                return String.valueOf(value);
        }
    }

    /**
     * Key, visibility flag and position joined by the parser's separator; an unset flag or position
     * is left empty, which the parser reads back as null.
     */
    private static String formatOverride(LauncherPanel.ItemOverride override) {
        String[] labels = UnitLabels.labels;
        String separator = Closeables.hiddenString(108980500168704L, labels);
        Boolean enabled = override.enabled;
        String flag = enabled == null ? ""
                : enabled ? Closeables.hiddenString(108989090103296L, labels) : Closeables.hiddenString(108997680037888L, labels);
        Integer order = override.order;
        return override.key + separator + flag + separator + (order == null ? "" : String.valueOf(order));
    }
}
