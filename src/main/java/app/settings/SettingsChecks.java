package app.settings;

import java.util.Map;

/** The value labels of an advanced settings choice row, under the name that PlayerOptionsFunction calls. */
public final class SettingsChecks {
    public static Map<String, String> isAvailable(SettingsCallContext context) {
        return SettingsValues.forContext(context);
    }
}
