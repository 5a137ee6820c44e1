/*
 * Builds an ActionConfig from one of three fixed presets chosen by an integer. The public
 * constructor passes that integer to a static helper that assembles the full 23-value argument
 * array, and a private constructor unpacks the array by position into the superclass constructor.
 * Presets 1 and 2 describe a parent entry carrying a list of child ActionConfig rows, most of them
 * bound to a Settings2 value, a Preference or callbacks; every other integer yields a single entry
 * with no children.
 */
package app.settings;

import app.functions.Callback;
import app.playstate.Preference;

import java.util.Arrays;
import java.util.List;

public final class SettingsPresetFactory extends ActionConfig {
    public SettingsPresetFactory(int i) {
        // The static helper runs before the superclass constructor, so it can use no instance
        // state; each call builds new callback and child objects rather than sharing them.
        this(presetArguments(i));
    }

    // Java allows no super call inside a switch, so each preset's constructor arguments are built first
    private SettingsPresetFactory(Object[] args) {
        // Slots are read by position, so the array must follow ActionConfig's parameter order;
        // slots 0, 16 and 18 to 21 are unboxed to boolean and 22 to int, so a null there throws
        // NullPointerException, and a wrong type throws ClassCastException.
        super((boolean) args[0], (Callback) args[1], (Callback) args[2], (Callback) args[3], (Callback) args[4],
                (Callback) args[5], (Callback) args[6], (Settings2) args[7], (Preference) args[8], (Callback) args[9],
                (Callback) args[10], (Callback) args[11], (Callback) args[12], (List) args[13], (Callback) args[14],
                (Callback) args[15], (boolean) args[16], (Callback) args[17], (boolean) args[18], (boolean) args[19],
                (boolean) args[20], (boolean) args[21], (int) args[22]);
    }

    private static Object[] presetArguments(int i) {
        // Only 1 and 2 have their own case; 0, negatives and every other value share the default
        // preset.
        switch (i) {
            case 1:
                // Children are built first because the parent's argument array needs the finished
                // list at index 13.
                ActionConfig actionConfig0 = new ActionConfig(false, new SettingsItemFunction(17), null, new OptionValues(25), new SettingsItemFunction(18), null, null, null, null, null, null, null, null, null, null, new SettingsActionHandler(25), false, null, false, false, false, false, 8355813);
                ActionConfig actionConfig = new ActionConfig(false, new OptionValues(26), null, new KeyHintFunction(27), new OptionLabelMapper(15), null, null, null, null, null, null, null, null, null, null, new SettingsTextProvider(21), false, null, false, false, false, false, 8355813);
                ActionConfig actionConfig2 = new ActionConfig(false, new SettingsItemFunction(19), null, null, new SettingsLabels(5), null, null, Settings2.LIST_LAYOUT, null, new OptionsFunction(25), null, null, null, null, null, null, false, null, false, false, false, false, 8387949);
                ActionConfig actionConfig3 = new ActionConfig(false, new SettingsActionHandler(26), null, null, null, null, null, Settings2.SHOW_CLOCK, null, null, null, null, null, null, null, null, false, null, false, false, false, false, 8388477);
                ActionConfig actionConfig4 = new ActionConfig(false, new OptionValues(27), null, null, null, null, null, Settings2.SHOW_CHANNEL_NUMBERS, null, null, null, null, null, null, null, null, false, null, false, false, false, false, 8388477);
                ActionConfig actionConfig5 = new ActionConfig(false, new KeyHintFunction(28), null, null, null, null, null, Settings2.SHOW_LOGOS, null, null, null, null, null, null, null, null, false, null, false, false, false, false, 8388477);
                ActionConfig toggleOption = new ToggleOption(new OptionsFunction(26));
                ActionConfig actionConfig6 = new ActionConfig(false, new OptionLabelMapper(16), null, null, new SettingsTextProvider(22), null, null, null, null, null, null, null, new SettingsItemFunction(20), null, null, new SettingsActionHandler(27), false, null, false, false, false, false, 6254573);
                Preference preference = AppSettings.LIST_PREFERENCE;
                // Arrays.asList returns a fixed-size list backed by its arguments, so adding or
                // removing children later throws UnsupportedOperationException; this preset has
                // nine children, the last bound to AppSettings.LIST_PREFERENCE instead of a
                // Settings2 value.
                List asList = Arrays.asList(actionConfig0, actionConfig, actionConfig2, actionConfig3, actionConfig4, actionConfig5, toggleOption, actionConfig6, new ActionConfig(false, new SettingsActionHandler(24), null, null, null, null, null, null, preference, null, null, null, new KeyHintFunction(26), null, null, null, false, null, false, false, false, false, 8384253));
                // The parent sets slots 18 and 19 to true, which DefaultSettingsItem's parameters
                // name expanded and dense, and keeps slot 16 false.
                return new Object[]{false, new OptionsFunction(24), new OptionLabelMapper(14), null, new SettingsTextProvider(20), null, null, null, null, null, null, null, null, asList, null, null, false, null, true, true, false, false, 7593961};
            case 2:
                // Preset 2 creates its title and value callbacks first, then six child rows, one
                // each for PLAYER_ENGINE, HARDWARE_DECODING, ASPECT_RATIO, AUDIO_TRACK, SUBTITLES
                // and PLAYBACK_SPEED.
                SettingsTextSupplier textSupplier = new SettingsTextSupplier(14);
                SettingsValueProvider valueProvider = new SettingsValueProvider(4);
                ActionConfig actionConfig7 = new ActionConfig(false, new SettingValueProvider(9), null, null, null, null, null, Settings2.PLAYER_ENGINE, null, null, null, null, null, null, new SettingsSwitchFunction(8), null, false, null, false, false, false, false, 8372093);
                ActionConfig actionConfig8 = new ActionConfig(false, new SettingsLabelFunction(15), null, null, null, null, null, Settings2.HARDWARE_DECODING, null, null, null, null, null, null, null, null, false, null, false, false, false, false, 8388477);
                Settings2 settings23 = Settings2.ASPECT_RATIO;
                ActionConfig actionConfig9 = new ActionConfig(false, new SettingsLabelFunction2(11), null, null, new OptionLabels(20), null, null, settings23, null, new SettingsValueProvider(3), null, null, null, null, null, null, false, null, false, false, false, false, 8387949);
                Settings2 settings24 = Settings2.AUDIO_TRACK;
                List asList2 = Arrays.asList(actionConfig7, actionConfig8, actionConfig9, new ActionConfig(false, new SettingValueProvider(8), null, null, new ChannelLabel(13), null, null, settings24, null, new SettingsSwitchFunction(7), null, null, new SettingsLabelFunction(14), null, null, null, false, null, false, false, false, false, 8383853), new ActionConfig(false, new SettingsTitleFunction(12), null, null, null, null, null, Settings2.SUBTITLES, null, null, null, null, null, null, null, null, false, null, false, false, false, false, 8388477), new ActionConfig(false, new SettingsTextSupplier(15), null, null, null, null, null, Settings2.PLAYBACK_SPEED, null, null, null, null, new SettingsLabelFunction2(12), null, null, null, false, null, false, false, false, false, 8384381));
                // Unlike preset 1, this parent leaves slots 18 and 19 false while attaching
                // asList2 at index 13.
                return new Object[]{false, textSupplier, null, null, valueProvider, null, null, null, null, null, null, null, null, asList2, null, null, false, null, false, false, false, false, 8380397};
            default:
                // The default preset has no children, since slot 13 is null; it sets slots 16 and
                // 19 to true and places a callback in slot 12, the position DefaultSettingsItem
                // names visibility.
                return new Object[]{false, new SettingsCaptionFunction(26), null, new PlayerOptionsFunction(16), new SettingsStateFunction(24), null, null, null, null, null, null, null, new SettingsLabelProvider(21), null, null, new RuleFunctions(28), true, null, false, true, false, false, 7761893};
        }
    }
}
