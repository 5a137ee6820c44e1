package app.settings;

/**
 * The settings rows' builder that the picture-in-picture menu calls by this name: a choice row
 * titled by a string resource and bound to one setting.
 */
public final class CharUtils {
    private CharUtils() {
    }

    /**
     * A row titled by the string titleRes whose value is the setting; every other argument keeps
     * its default (the mask leaves only bits 1, title, and 7, setting, clear).
     */
    public static ActionConfig choiceItem(int titleRes, Settings2<String> setting) {
        return new ActionConfig(false, new StringResourceFunction(titleRes), null, null, null, null, null, setting,
                null, null, null, null, null, null, null, null, false, null, false, false, false, false, 8388477);
    }
}
