package app.settings;

import java.util.Map;

/** The value labels of an advanced settings choice row, under the name that OptionsFunction calls. */
public final class SettingsHelper {
    public static Map<String, String> labelFor(SettingsCallContext context) {
        return SettingsValues.forContext(context);
    }
}
