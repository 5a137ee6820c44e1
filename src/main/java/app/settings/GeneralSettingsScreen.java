/*
 * Defines the general settings screen as one ActionConfig node with three children, each bound to
 * an AppSettings.generalOption field in the eighth constructor slot.
 */
package app.settings;

import java.util.Arrays;
import java.util.List;

public final class GeneralSettingsScreen extends ActionConfig {

    public GeneralSettingsScreen() {
        // createChildren must be static because it runs inside the super call. This node sets the
        // twenty-first flag and carries 7327725 as its last int.
        super(false, new SettingsOptions(16), null, null, new SettingsActionHandler2(17), null, null, null, null, null, null, null, new SettingsLabels(14), createChildren(), null, null, false, null, false, false, true, false, 7327725);
    }

    private static List createChildren() {
        ActionConfig generalOption1 = new ActionConfig(false, new SettingsActionHandler2(16), null, null, new SettingsValueProvider2(3), null, null, AppSettings.generalOption1, null, new SettingTextFunction(11), null, null, null, null, new LabelFunction(8), null, false, null, false, false, false, false, 8371565);

        // Unlike its siblings, this entry leaves slot ten null and fills slots thirteen and
        // sixteen instead.
        ActionConfig generalOption2 = new ActionConfig(false, new SettingsLabelProvider2(15), null, null, new SettingsOptions(17), null, null, AppSettings.generalOption2, null, null, null, null, new SettingsLabels(13), null, null, new SettingsValueProvider2(2), false, null, false, false, false, false, 8351597);

        ActionConfig generalOption3 = new ActionConfig(false, new SettingTextFunction(10), null, null, new LabelFunction(7), null, null, AppSettings.generalOption3, null, null, null, null, null, null, new SettingsLabelProvider2(14), null, false, null, false, false, false, false, 8372077);
        // Arrays.asList returns a fixed-size list backed by these three entries in this order.
        return Arrays.asList(generalOption1, generalOption2, generalOption3);
    }
}
