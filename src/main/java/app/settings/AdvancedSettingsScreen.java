/*
 * Builds the advanced settings screen as one ActionConfig node whose children come from
 * createChildren. There are forty-eight children: thirty-two options bound to
 * AppSettings.advancedOption fields, twelve entries bound to AppSettings.keyF1 to keyF12, two
 * entries with no bound setting, and two ToggleOption rows that split the options into groups.
 * Every ActionConfig is built with the same long positional constructor. Small provider objects,
 * each built with an int, fill some of the slots, and the bound AppSettings field always goes in
 * the eighth slot. All wiring happens once, inside the super call of the constructor.
 */
package app.settings;

import app.collections.ArrayUtils;

import java.util.List;

/**
 * Extends ActionConfig and hands the whole screen definition to super, so the screen is itself an
 * ActionConfig whose fourteenth argument carries its child entries.
 */
public final class AdvancedSettingsScreen extends ActionConfig {

    public AdvancedSettingsScreen() {
        // Arguments are positional: slots two, three and five hold providers, thirteen holds a
        // SettingsTextProvider, and fourteen holds the children. OptionLabelMapper(7) in slot five
        // resolves to DividerItem(46), whereas each child's fifth-slot OptionLabelMapper uses a
        // kind that gives DividerItem(47).
        super(false, new OptionValues(18), new OptionsFunction(17), null, new OptionLabelMapper(7), null, null, null, null, null, null, null, new SettingsTextProvider(14), createChildren(), null, null, false, null, false, false, false, false, 8376297);
    }

    /**
     * Must be static because it is evaluated as an argument to super, before the instance exists.
     * It builds each child in sequence and returns them in the order of the array at the end.
     */
    private static List createChildren() {
        // Template shape used by most options: providers in slots two, five and ten, the
        // AppSettings field in slot eight, every boolean false, and 8387949 as the last int. Here
        // the fifth-slot OptionLabelMapper(8) resolves to DividerItem(47).
        ActionConfig advancedOption1 = new ActionConfig(false, new SettingsLabelProvider(25), null, null, new OptionLabelMapper(8), null, null, AppSettings.advancedOption1, null, new KeyHintFunction(22), null, null, null, null, null, null, false, null, false, false, false, false, 8387949);

        // Same template shape, but OptionValues fills both slot two and slot five, with different
        // kinds (23 and 3).
        ActionConfig advancedOption2 = new ActionConfig(false, new OptionValues(23), null, null, new OptionValues(3), null, null, AppSettings.advancedOption2, null, new SettingsLabelProvider(27), null, null, null, null, null, null, false, null, false, false, false, false, 8387949);

        // Differs from the template only by a provider in the thirteenth slot, and its last int
        // becomes 8383853. Option 5 has the same shape and the same value.
        ActionConfig advancedOption3 = new ActionConfig(false, new PlayerOptionsFunction(24), null, null, new KeyHintFunction(8), null, null, AppSettings.advancedOption3, null, new SettingsActionHandler(9), null, null, new SettingsTextProvider(6), null, null, null, false, null, false, false, false, false, 8383853);

        ActionConfig advancedOption4 = new ActionConfig(false, new SettingsActionHandler(5), null, null, new OptionsFunction(11), null, null, AppSettings.advancedOption4, null, new OptionValues(14), null, null, null, null, null, null, false, null, false, false, false, false, 8387949);

        // Second entry with a thirteenth-slot provider; its fifth-slot OptionLabelMapper(6) gives
        // DividerItem(47), like option 1.
        ActionConfig advancedOption5 = new ActionConfig(false, new SettingsLabelProvider3(8), null, null, new OptionLabelMapper(6), null, null, AppSettings.advancedOption5, null, new SettingsLabelProvider3(11), null, null, new SettingsActionHandler(18), null, null, null, false, null, false, false, false, false, 8383853);

        ActionConfig advancedOption6 = new ActionConfig(false, new OptionValues(19), null, null, new KeyHintFunction(20), null, null, AppSettings.advancedOption6, null, new OptionsFunction(18), null, null, null, null, null, null, false, null, false, false, false, false, 8387949);

        ActionConfig advancedOption7 = new ActionConfig(false, new SettingsTextProvider(15), null, null, new SettingsActionHandler(19), null, null, AppSettings.advancedOption7, null, new OptionValues(20), null, null, null, null, null, null, false, null, false, false, false, false, 8387949);

        // From here through option 17, and again for options 20, 21 and 23, the twentieth argument
        // is true and the last int is 7863661. The tenth-slot OptionLabelMapper(9) returns
        // ActionMenu.getPlayerActions for whatever MenuState it is invoked with.
        ActionConfig advancedOption8 = new ActionConfig(false, new KeyHintFunction(21), null, null, new OptionsFunction(19), null, null, AppSettings.advancedOption8, null, new OptionLabelMapper(9), null, null, null, null, null, null, false, null, false, true, false, false, 7863661);

        ActionConfig advancedOption9 = new ActionConfig(false, new SettingsTextProvider(16), null, null, new SettingsLabelProvider3(13), null, null, AppSettings.advancedOption9, null, new SettingsActionHandler(20), null, null, null, null, null, null, false, null, false, true, false, false, 7863661);

        // The fifth-slot OptionLabelMapper(10) resolves to DividerItem(47), matching options 1, 5
        // and 14 and the F5 entry.
        ActionConfig advancedOption10 = new ActionConfig(false, new OptionValues(21), null, null, new OptionLabelMapper(10), null, null, AppSettings.advancedOption10, null, new SettingsTextProvider(17), null, null, null, null, null, null, false, null, false, true, false, false, 7863661);

        ActionConfig advancedOption11 = new ActionConfig(false, new SettingsLabelProvider3(14), null, null, new SettingsActionHandler(21), null, null, AppSettings.advancedOption11, null, new OptionValues(22), null, null, null, null, null, null, false, null, false, true, false, false, 7863661);

        ActionConfig advancedOption12 = new ActionConfig(false, new KeyHintFunction(23), null, null, new OptionsFunction(21), null, null, AppSettings.advancedOption12, null, new OptionLabelMapper(11), null, null, null, null, null, null, false, null, false, true, false, false, 7863661);

        ActionConfig advancedOption13 = new ActionConfig(false, new SettingsTextProvider(18), null, null, new SettingsLabelProvider3(15), null, null, AppSettings.advancedOption13, null, new KeyHintFunction(24), null, null, null, null, null, null, false, null, false, true, false, false, 7863661);

        ActionConfig advancedOption14 = new ActionConfig(false, new OptionsFunction(22), null, null, new OptionLabelMapper(12), null, null, AppSettings.advancedOption14, null, new SettingsTextProvider(19), null, null, null, null, null, null, false, null, false, true, false, false, 7863661);

        ActionConfig advancedOption15 = new ActionConfig(false, new SettingsLabelProvider3(16), null, null, new SettingsActionHandler(23), null, null, AppSettings.advancedOption15, null, new OptionValues(24), null, null, null, null, null, null, false, null, false, true, false, false, 7863661);

        ActionConfig advancedOption16 = new ActionConfig(false, new KeyHintFunction(25), null, null, new OptionsFunction(23), null, null, AppSettings.advancedOption16, null, new SettingsActionHandler(2), null, null, null, null, null, null, false, null, false, true, false, false, 7863661);

        ActionConfig advancedOption17 = new ActionConfig(false, new KeyHintFunction(3), null, null, new OptionsFunction(1), null, null, AppSettings.advancedOption17, null, new PlayerOptionsFunction(21), null, null, null, null, null, null, false, null, false, true, false, false, 7863661);

        // Options 18, 19, 22, 24 and 25 go back to the template shape with the twentieth flag
        // false. They are interleaved with options 20, 21 and 23, which set it, so check the flag
        // entry by entry when editing this range.
        ActionConfig advancedOption18 = new ActionConfig(false, new SettingOptionProvider(28), null, null, new SettingsLabelProvider(26), null, null, AppSettings.advancedOption18, null, new SettingsActionHandler(3), null, null, null, null, null, null, false, null, false, false, false, false, 8387949);

        ActionConfig advancedOption19 = new ActionConfig(false, new OptionValues(4), null, null, new KeyHintFunction(4), null, null, AppSettings.advancedOption19, null, new PlayerOptionsFunction(22), null, null, null, null, null, null, false, null, false, false, false, false, 8387949);

        // Twentieth flag true again, with 7863661, even though its neighbours 18, 19 and 22 keep
        // it false.
        ActionConfig advancedOption20 = new ActionConfig(false, new SettingOptionProvider(29), null, null, new SettingsActionHandler(4), null, null, AppSettings.advancedOption20, null, new OptionValues(5), null, null, null, null, null, null, false, null, false, true, false, false, 7863661);

        ActionConfig advancedOption21 = new ActionConfig(false, new KeyHintFunction(5), null, null, new OptionsFunction(3), null, null, AppSettings.advancedOption21, null, new PlayerOptionsFunction(23), null, null, null, null, null, null, false, null, false, true, false, false, 7863661);

        ActionConfig advancedOption22 = new ActionConfig(false, new SettingsTextProvider(0), null, null, new SettingsLabelProvider(28), null, null, AppSettings.advancedOption22, null, new OptionValues(6), null, null, null, null, null, null, false, null, false, false, false, false, 8387949);

        ActionConfig advancedOption23 = new ActionConfig(false, new KeyHintFunction(6), null, null, new OptionsFunction(4), null, null, AppSettings.advancedOption23, null, new SettingsTextProvider(1), null, null, null, null, null, null, false, null, false, true, false, false, 7863661);

        ActionConfig advancedOption24 = new ActionConfig(false, new SettingsLabelProvider(29), null, null, new SettingsActionHandler(6), null, null, AppSettings.advancedOption24, null, new OptionValues(7), null, null, null, null, null, null, false, null, false, false, false, false, 8387949);

        ActionConfig advancedOption25 = new ActionConfig(false, new KeyHintFunction(7), null, null, new OptionsFunction(5), null, null, AppSettings.advancedOption25, null, new SettingsTextProvider(2), null, null, null, null, null, null, false, null, false, false, false, false, 8387949);

        // ToggleOption is stored in the ActionConfig array below, so it must be an ActionConfig
        // subtype. It takes only one provider and lands between option 25 and option 26 in the
        // returned list.
        ToggleOption firstSectionToggle = new ToggleOption(new SettingsLabelProvider3(0));

        // Options 26 to 31 all follow the template shape, with every boolean false and 8387949 as
        // the last int.
        ActionConfig advancedOption26 = new ActionConfig(false, new SettingsActionHandler(7), null, null, new OptionValues(8), null, null, AppSettings.advancedOption26, null, new OptionsFunction(6), null, null, null, null, null, null, false, null, false, false, false, false, 8387949);

        ActionConfig advancedOption27 = new ActionConfig(false, new PlayerOptionsFunction(26), null, null, new SettingsTextProvider(3), null, null, AppSettings.advancedOption27, null, new SettingsLabelProvider3(1), null, null, null, null, null, null, false, null, false, false, false, false, 8387949);

        ActionConfig advancedOption28 = new ActionConfig(false, new SettingsActionHandler(8), null, null, new KeyHintFunction(9), null, null, AppSettings.advancedOption28, null, new OptionsFunction(7), null, null, null, null, null, null, false, null, false, false, false, false, 8387949);

        ActionConfig advancedOption29 = new ActionConfig(false, new PlayerOptionsFunction(27), null, null, new SettingsTextProvider(4), null, null, AppSettings.advancedOption29, null, new SettingsLabelProvider3(2), null, null, null, null, null, null, false, null, false, false, false, false, 8387949);

        ActionConfig advancedOption30 = new ActionConfig(false, new OptionValues(10), null, null, new KeyHintFunction(10), null, null, AppSettings.advancedOption30, null, new OptionsFunction(8), null, null, null, null, null, null, false, null, false, false, false, false, 8387949);

        ActionConfig advancedOption31 = new ActionConfig(false, new PlayerOptionsFunction(28), null, null, new SettingsLabelProvider3(3), null, null, AppSettings.advancedOption31, null, new SettingsActionHandler(10), null, null, null, null, null, null, false, null, false, false, false, false, 8387949);

        // Second divider-style row; it sits between option 31 and option 32 in the returned list.
        ToggleOption secondSectionToggle = new ToggleOption(new OptionValues(11));

        // Only entry with null in both slot five and slot ten, and the only option with the
        // twenty-first flag set. Its last int, 7339901, appears nowhere else in this list.
        ActionConfig advancedOption32 = new ActionConfig(false, new KeyHintFunction(11), null, null, null, null, null, AppSettings.advancedOption32, null, null, null, null, null, null, null, null, false, null, false, false, true, false, 7339901);

        // The twelve F-key entries share one shape: providers in slots two, five, ten and
        // thirteen, the matching AppSettings.keyF field in slot eight, the twenty-first flag true,
        // and 7335277 as the last int. Here the thirteenth-slot OptionLabelMapper(2) evaluates to
        // a Boolean that is true only outside debug builds.
        ActionConfig keyF1 = new ActionConfig(false, new OptionsFunction(9), null, null, new PlayerOptionsFunction(29), null, null, AppSettings.keyF1, null, new SettingsActionHandler(11), null, null, new OptionLabelMapper(2), null, null, null, false, null, false, false, true, false, 7335277);

        ActionConfig keyF2 = new ActionConfig(false, new OptionValues(15), null, null, new SettingsTextProvider(12), null, null, AppSettings.keyF2, null, new KeyHintFunction(19), null, null, new SettingsLabelProvider3(12), null, null, null, false, null, false, false, true, false, 7335277);

        // F3, F6, F9 and F12 each put an OptionLabelMapper in slot ten whose kind (13, 1, 3, 5)
        // returns ActionMenu.getPlayerActions(context).
        ActionConfig keyF3 = new ActionConfig(false, new OptionsFunction(20), null, null, new SettingsActionHandler(22), null, null, AppSettings.keyF3, null, new OptionLabelMapper(13), null, null, new OptionsFunction(2), null, null, null, false, null, false, false, true, false, 7335277);

        ActionConfig keyF4 = new ActionConfig(false, new PlayerOptionsFunction(25), null, null, new OptionValues(9), null, null, AppSettings.keyF4, null, new SettingsTextProvider(5), null, null, new KeyHintFunction(12), null, null, null, false, null, false, false, true, false, 7335277);

        // The fifth-slot OptionLabelMapper(0) gives DividerItem(47), the same item the fifth-slot
        // mappers of several options produce.
        ActionConfig keyF5 = new ActionConfig(false, new OptionsFunction(10), null, null, new OptionLabelMapper(0), null, null, AppSettings.keyF5, null, new SettingsTextProvider(7), null, null, new SettingsLabelProvider3(4), null, null, null, false, null, false, false, true, false, 7335277);

        ActionConfig keyF6 = new ActionConfig(false, new OptionValues(12), null, null, new KeyHintFunction(13), null, null, AppSettings.keyF6, null, new OptionLabelMapper(1), null, null, new SettingsTextProvider(8), null, null, null, false, null, false, false, true, false, 7335277);

        ActionConfig keyF7 = new ActionConfig(false, new SettingsLabelProvider3(5), null, null, new SettingsActionHandler(12), null, null, AppSettings.keyF7, null, new OptionValues(13), null, null, new KeyHintFunction(14), null, null, null, false, null, false, false, true, false, 7335277);

        ActionConfig keyF8 = new ActionConfig(false, new OptionsFunction(12), null, null, new SettingsTextProvider(9), null, null, AppSettings.keyF8, null, new SettingsLabelProvider3(6), null, null, new SettingsActionHandler(13), null, null, null, false, null, false, false, true, false, 7335277);

        ActionConfig keyF9 = new ActionConfig(false, new KeyHintFunction(15), null, null, new OptionsFunction(13), null, null, AppSettings.keyF9, null, new OptionLabelMapper(3), null, null, new SettingsTextProvider(10), null, null, null, false, null, false, false, true, false, 7335277);

        ActionConfig keyF10 = new ActionConfig(false, new SettingsLabelProvider3(7), null, null, new SettingsActionHandler(14), null, null, AppSettings.keyF10, null, new KeyHintFunction(16), null, null, new OptionsFunction(14), null, null, null, false, null, false, false, true, false, 7335277);

        // This is the only key entry whose second slot holds an OptionLabelMapper, and kind 4
        // returns the literal text "F11".
        ActionConfig keyF11 = new ActionConfig(false, new OptionLabelMapper(4), null, null, new SettingsTextProvider(11), null, null, AppSettings.keyF11, null, new SettingsActionHandler(15), null, null, new OptionValues(16), null, null, null, false, null, false, false, true, false, 7335277);

        ActionConfig keyF12 = new ActionConfig(false, new KeyHintFunction(17), null, null, new OptionsFunction(15), null, null, AppSettings.keyF12, null, new OptionLabelMapper(5), null, null, new SettingsLabelProvider3(9), null, null, null, false, null, false, false, true, false, 7335277);

        // Binds no AppSettings field (slot eight is null) and fills the sixteenth slot with a
        // provider instead. Its twentieth flag is true and its last int is 7831533.
        ActionConfig firstExtraEntry = new ActionConfig(false, new SettingsActionHandler(16), null, null, new OptionValues(17), null, null, null, null, null, null, null, null, null, null, new KeyHintFunction(18), false, null, false, true, false, false, 7831533);

        // Same shape as the entry above plus a thirteenth-slot provider, and its last int differs
        // accordingly (7827437 instead of 7831533).
        ActionConfig secondExtraEntry = new ActionConfig(false, new OptionsFunction(16), null, null, new SettingsTextProvider(13), null, null, null, null, null, null, null, new SettingsLabelProvider3(10), null, null, new SettingsActionHandler(17), false, null, false, true, false, false, 7827437);

        // The array order fixes the order of the children handed to listOf: options 1–25, the
        // first toggle, options 26–31, the second toggle, option 32, F1–F12, then the two extra
        // entries. An entry built above but left out of this array never reaches the screen.
        return ArrayUtils.listOf(new ActionConfig[]{advancedOption1, advancedOption2, advancedOption3, advancedOption4, advancedOption5, advancedOption6, advancedOption7, advancedOption8, advancedOption9, advancedOption10, advancedOption11, advancedOption12, advancedOption13, advancedOption14, advancedOption15, advancedOption16, advancedOption17, advancedOption18, advancedOption19, advancedOption20, advancedOption21, advancedOption22, advancedOption23, advancedOption24, advancedOption25, firstSectionToggle, advancedOption26, advancedOption27, advancedOption28, advancedOption29, advancedOption30, advancedOption31, secondSectionToggle, advancedOption32, keyF1, keyF2, keyF3, keyF4, keyF5, keyF6, keyF7, keyF8, keyF9, keyF10, keyF11, keyF12, firstExtraEntry, secondExtraEntry});
    }
}
