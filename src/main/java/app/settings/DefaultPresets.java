/*
 * Builds a fixed, nested tree of ActionConfig entries and hands its root list to the superclass
 * constructor. buildActions works bottom-up: it creates helper objects for each leaf, passes them
 * to an ActionConfig constructor, gathers leaves into arrays, wraps each array with Arrays.asList,
 * and passes that list as the fourteenth argument of a parent entry. Six such groups (A to F) hang
 * under parents, and group E is nested one level deeper, inside group F. Apart from the Settings2
 * and AppSettings constants it reads, every object is created anew on each call, so two
 * DefaultPresets instances share no tree nodes.
 */
package app.settings;

import app.playstate.Preference;
import java.util.Arrays;
import java.util.List;

/**
 * Is itself an ActionConfig, so it can go wherever one is accepted; its own entry carries the
 * whole preset tree as its child list. Being final, it has no subclasses that could change that
 * tree.
 */
public final class DefaultPresets extends ActionConfig {
    /**
     * Every construction runs buildActions again inside the super call, producing a fresh tree;
     * Java allows the call there because buildActions is static and touches no instance state.
     */
    public DefaultPresets() {
        // Uses the same twenty-three-argument ActionConfig signature as every entry below:
        // argument one and arguments seventeen to twenty-two are literals, the last is an int, and
        // here only arguments two, five and fourteen carry objects, with fourteen being the root
        // list.
        super(
                false,
                new SettingsLabels(20),
                null,
                null,
                new SettingTextFunction(17),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                buildActions(),
                null,
                null,
                false,
                null,
                false,
                false,
                false,
                false,
                8380397);
    }

    /**
     * Returns a raw List from Arrays.asList, so the list is fixed-size: set can replace an entry,
     * but add or remove throws UnsupportedOperationException, and the same holds for every nested
     * group list. A parent's constructor takes its finished child list, so each group must be
     * fully built first: configsE before listConfig, listConfig before configsF, configsF before
     * config40.
     */
    private static List buildActions() {
        // Becomes the first root entry, although it is only placed at the very end; storing it in
        // the ActionConfig[] literal means SettingsPresetFactory must be assignable to
        // ActionConfig.
        SettingsPresetFactory presetFactory = new SettingsPresetFactory(2);
        ChannelSettings channelSettings23 = new ChannelSettings(23);
        SettingsLabelProvider2 labelProvider2_24 = new SettingsLabelProvider2(24);
        // Two-argument ToggleOption; it goes straight into the root list as its second entry, not
        // into any group.
        ToggleOption toggle1 = new ToggleOption(channelSettings23, labelProvider2_24);
        SettingsLabelProvider labelProvider19 = new SettingsLabelProvider(19);
        // Group A leaves mostly share one shape: an object at argument two and a Settings2 screen
        // at argument eight, with every other object argument null and all booleans false.
        Settings2 screenOne = Settings2.SCREEN_ONE;
        // Arguments two and eight are the only ones set; every entry below with exactly this
        // layout and all booleans false (config2, config4, config6, config12, config13, config39)
        // passes the same trailing 8388477.
        ActionConfig config1 = new ActionConfig(
                false,
                labelProvider19,
                null,
                null,
                null,
                null,
                null,
                screenOne,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                false,
                false,
                false,
                false,
                8388477);
        // Same layout and trailing value as config1, with a PlayerOptionsFunction in argument two
        // and SCREEN_TWO in argument eight.
        PlayerOptionsFunction playerOptions15 = new PlayerOptionsFunction(15);
        Settings2 screenTwo = Settings2.SCREEN_TWO;
        ActionConfig config2 = new ActionConfig(
                false,
                playerOptions15,
                null,
                null,
                null,
                null,
                null,
                screenTwo,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                false,
                false,
                false,
                false,
                8388477);
        // config3 fills arguments two, five, eight and ten; config7 and config9 fill the same four
        // and pass the same 8387949, while config14 does too but with argument twenty-one true and
        // a different trailing value.
        Settings2 screenThree = Settings2.SCREEN_THREE;
        SettingsTextProvider textProvider23 = new SettingsTextProvider(23);
        SettingsOptionsFunction2 optionsFunction2_8 = new SettingsOptionsFunction2(8);
        SettingsLabelProvider labelProvider20 = new SettingsLabelProvider(20);
        ActionConfig config3 = new ActionConfig(
                false,
                textProvider23,
                null,
                null,
                optionsFunction2_8,
                null,
                null,
                screenThree,
                null,
                labelProvider20,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                false,
                false,
                false,
                false,
                8387949);
        // Same two-object layout as config1, holding a RuleFunctions and SCREEN_FOUR.
        RuleFunctions ruleFunctions27 = new RuleFunctions(27);
        Settings2 screenFour = Settings2.SCREEN_FOUR;
        ActionConfig config4 = new ActionConfig(
                false,
                ruleFunctions27,
                null,
                null,
                null,
                null,
                null,
                screenFour,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                false,
                false,
                false,
                false,
                8388477);
        // The only group A entry with no screen: its AppSettings preference goes in argument nine,
        // leaving argument eight null.
        SettingsLabelSupplier labelSupplier29 = new SettingsLabelSupplier(29);
        Preference prefE = AppSettings.PREFERENCE_E;
        // Arguments two and nine are set with all booleans false; 8388349 appears nowhere else,
        // while config33, also filling two and nine but with argument twenty true, passes 7864061.
        ActionConfig config5 = new ActionConfig(
                false,
                labelSupplier29,
                null,
                null,
                null,
                null,
                null,
                null,
                prefE,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                false,
                false,
                false,
                false,
                8388349);
        // Another plain two-object entry, a SettingsLabelResolver with SCREEN_FIVE.
        SettingsLabelResolver labelResolver28 = new SettingsLabelResolver(28);
        Settings2 screenFive = Settings2.SCREEN_FIVE;
        ActionConfig config6 = new ActionConfig(
                false,
                labelResolver28,
                null,
                null,
                null,
                null,
                null,
                screenFive,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                false,
                false,
                false,
                false,
                8388477);
        // config7 repeats config3's four-object layout with a different class in each slot:
        // RuleFunctions, PlayerOptionsFunction, SCREEN_SIX, SettingsLabelSupplier.
        RuleFunctions ruleFunctions26 = new RuleFunctions(26);
        PlayerOptionsFunction playerOptions12 = new PlayerOptionsFunction(12);
        Settings2 screenSix = Settings2.SCREEN_SIX;
        SettingsLabelSupplier labelSupplier28 = new SettingsLabelSupplier(28);
        ActionConfig config7 = new ActionConfig(
                false,
                ruleFunctions26,
                null,
                null,
                playerOptions12,
                null,
                null,
                screenSix,
                null,
                labelSupplier28,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                false,
                false,
                false,
                false,
                8387949);
        // The literal order config1 to config7 is the order of actionsA; the order in which the
        // locals were built above plays no part.
        ActionConfig[] configsA = new ActionConfig[]{config1, config2, config3, config4, config5, config6,
                config7};
        // The fixed-size list goes into listItem1 as its fourteenth argument.
        List actionsA = Arrays.asList(configsA);
        SettingsLabelResolver labelResolver27 = new SettingsLabelResolver(27);
        SettingsRuleFactory ruleFactory25 = new SettingsRuleFactory(25);
        // ListSettingsItem must be an ActionConfig subtype, since it sits in rootConfigs as the
        // third root entry. It passes true in arguments seventeen and twenty; listConfig is the
        // only other call with that pair and shares its trailing 7790573.
        ListSettingsItem listItem1 = new ListSettingsItem(
                false,
                labelResolver27,
                null,
                null,
                ruleFactory25,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                actionsA,
                null,
                null,
                true,
                null,
                false,
                true,
                false,
                false,
                7790573);
        // Group B leaves mostly carry objects in argument thirteen as well as two and eight.
        Settings2 screenSeven = Settings2.SCREEN_SEVEN;
        OptionSource optionSource22 = new OptionSource(22);
        Callback callback8 = new Callback(8);
        // Sets arguments two, eight and thirteen and passes true in argument twenty-one; the other
        // entries with twenty-one true are config14, config21 and config41, each with a trailing
        // value in the 733xxxx range.
        ActionConfig config8 = new ActionConfig(
                false,
                optionSource22,
                null,
                null,
                null,
                null,
                null,
                screenSeven,
                null,
                null,
                null,
                null,
                callback8,
                null,
                null,
                null,
                false,
                null,
                false,
                false,
                true,
                false,
                7335805);
        // Same four-object layout and trailing 8387949 as config3 and config7, here with two
        // option functions, ItemLabels and SCREEN_EIGHT.
        SettingsOptionsFunction2 optionsFunction2_14 = new SettingsOptionsFunction2(14);
        ItemLabels itemLabels20 = new ItemLabels(20);
        Settings2 screenEight = Settings2.SCREEN_EIGHT;
        SettingsOptionsFunction optionsFunction22 = new SettingsOptionsFunction(22);
        ActionConfig config9 = new ActionConfig(
                false,
                optionsFunction2_14,
                null,
                null,
                itemLabels20,
                null,
                null,
                screenEight,
                null,
                optionsFunction22,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                false,
                false,
                false,
                false,
                8387949);
        // config10 and config11 are the only entries filling arguments two, five, eight, ten and
        // thirteen together, and both pass 8383853.
        Settings2 screenNine = Settings2.SCREEN_NINE;
        OptionSource optionSource23 = new OptionSource(23);
        LabelSource labelSource18 = new LabelSource(18);
        Callback callback9 = new Callback(9);
        ChannelLabel channelLabel14 = new ChannelLabel(14);
        // Compared with config9 this adds a fifth object, a ChannelLabel, in argument thirteen.
        ActionConfig config10 = new ActionConfig(
                false,
                optionSource23,
                null,
                null,
                labelSource18,
                null,
                null,
                screenNine,
                null,
                callback9,
                null,
                null,
                channelLabel14,
                null,
                null,
                null,
                false,
                null,
                false,
                false,
                false,
                false,
                8383853);
        // Mirrors config10's five-slot layout with an OptionSource in argument thirteen instead of
        // a ChannelLabel.
        Settings2 screenTen = Settings2.SCREEN_TEN;
        ItemLabels itemLabels21 = new ItemLabels(21);
        SettingsOptionsFunction2 optionsFunction2_15 = new SettingsOptionsFunction2(15);
        SettingsOptionsFunction optionsFunction23 = new SettingsOptionsFunction(23);
        OptionSource optionSource24 = new OptionSource(24);
        ActionConfig config11 = new ActionConfig(
                false,
                itemLabels21,
                null,
                null,
                optionsFunction2_15,
                null,
                null,
                screenTen,
                null,
                optionsFunction23,
                null,
                null,
                optionSource24,
                null,
                null,
                null,
                false,
                null,
                false,
                false,
                false,
                false,
                8383853);
        // Plain two-object entry with SCREEN_ELEVEN; same trailing value as config1.
        LabelSource labelSource19 = new LabelSource(19);
        Settings2 screenEleven = Settings2.SCREEN_ELEVEN;
        ActionConfig config12 = new ActionConfig(
                false,
                labelSource19,
                null,
                null,
                null,
                null,
                null,
                screenEleven,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                false,
                false,
                false,
                false,
                8388477);
        // Plain two-object entry whose argument two holds a Callback and argument eight
        // SCREEN_TWELVE.
        Callback callback10 = new Callback(10);
        Settings2 screenTwelve = Settings2.SCREEN_TWELVE;
        ActionConfig config13 = new ActionConfig(
                false,
                callback10,
                null,
                null,
                null,
                null,
                null,
                screenTwelve,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                false,
                false,
                false,
                false,
                8388477);
        // Closes group B and, like config8 which opens it, passes true in argument twenty-one.
        Settings2 screenThirteen = Settings2.SCREEN_THIRTEEN;
        ChannelLabel channelLabel15 = new ChannelLabel(15);
        SettingsOptionsFunction2 optionsFunction2_16 = new SettingsOptionsFunction2(16);
        ItemLabels itemLabels22 = new ItemLabels(22);
        // Same four object slots as config3, but argument twenty-one is true, and the trailing
        // value becomes 7339373 instead of 8387949.
        ActionConfig config14 = new ActionConfig(
                false,
                channelLabel15,
                null,
                null,
                optionsFunction2_16,
                null,
                null,
                screenThirteen,
                null,
                itemLabels22,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                false,
                false,
                true,
                false,
                7339373);
        // Seven entries in literal order config8 to config14; the array must be complete before
        // itemAction1 can take it.
        ActionConfig[] configsB = new ActionConfig[]{config8, config9, config10, config11, config12,
                config13, config14};
        // Becomes the child list of itemAction1, the fourth root entry.
        List actionsB = Arrays.asList(configsB);
        SettingsOptionsFunction optionsFunction24 = new SettingsOptionsFunction(24);
        LabelSource labelSource17 = new LabelSource(17);
        ChannelLabel channelLabel13 = new ChannelLabel(13);
        // Fills arguments two, three and five and puts actionsB in fourteen, with all booleans
        // false; config22 has the same layout and the same 8380393, while config40, which also
        // sets argument twenty, passes 7856105. Argument three is filled only in these three
        // container entries.
        ItemAction itemAction1 = new ItemAction(
                false,
                optionsFunction24,
                labelSource17,
                null,
                channelLabel13,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                actionsB,
                null,
                null,
                false,
                null,
                false,
                false,
                false,
                false,
                8380393);
        // Second two-argument ToggleOption, placed directly in the root as its fifth entry.
        SettingTextFunction textFunction22 = new SettingTextFunction(22);
        ChannelSettings channelSettings28 = new ChannelSettings(28);
        ToggleOption toggle2 = new ToggleOption(textFunction22, channelSettings28);
        // The only use of PREFERENCE_A is in config15, just below.
        Preference prefA = AppSettings.PREFERENCE_A;
        SettingsLabelProvider2 labelProvider2_29 = new SettingsLabelProvider2(29);
        SettingTextFunction textFunction27 = new SettingTextFunction(27);
        RuleFunctions ruleFunctions2 = new RuleFunctions(2);
        // Sits directly in the root as its sixth entry, not in group C, even though it is built
        // among the preference-based entries. It fills arguments two, nine, thirteen and sixteen
        // and sets argument twenty true.
        ActionConfig config15 = new ActionConfig(
                false,
                labelProvider2_29,
                null,
                null,
                null,
                null,
                null,
                null,
                prefA,
                null,
                null,
                null,
                textFunction27,
                null,
                null,
                ruleFunctions2,
                false,
                null,
                false,
                true,
                false,
                false,
                7827197);
        // No-argument GeneralSettingsScreen held under its ActionConfig type; it becomes the
        // seventh root entry.
        ActionConfig playback0 = new GeneralSettingsScreen();
        SettingsLabelSupplier labelSupplier4 = new SettingsLabelSupplier(4);
        // Single-argument ToggleOption form; it becomes the eighth root entry.
        ToggleOption labelOption = new ToggleOption(labelSupplier4);
        // Group C leaves below each carry an AppSettings preference in argument nine and no
        // screen.
        Preference prefB = AppSettings.PREFERENCE_B;
        SettingsLabelProvider2 labelProvider2_22 = new SettingsLabelProvider2(22);
        Decorator decorator12 = new Decorator(12);
        SettingsOptions settingsOptions27 = new SettingsOptions(27);
        SettingTextFunction textFunction23 = new SettingTextFunction(23);
        // Fills arguments two, five, nine, ten and fifteen; with all booleans false it passes
        // 8371437, a value no other entry uses.
        ActionConfig config16 = new ActionConfig(
                false,
                labelProvider2_22,
                null,
                null,
                decorator12,
                null,
                null,
                null,
                prefB,
                settingsOptions27,
                null,
                null,
                null,
                null,
                textFunction23,
                null,
                false,
                null,
                false,
                false,
                false,
                false,
                8371437);
        // config17 fills arguments two, five, nine, ten and thirteen, giving 8383725.
        Preference prefC = AppSettings.PREFERENCE_C;
        ChannelSettings channelSettings29 = new ChannelSettings(29);
        LabelFunction labelFunction23 = new LabelFunction(23);
        SettingsRuleFactory ruleFactory1 = new SettingsRuleFactory(1);
        Decorator decorator21 = new Decorator(21);
        ActionConfig config17 = new ActionConfig(
                false,
                channelSettings29,
                null,
                null,
                labelFunction23,
                null,
                null,
                null,
                prefC,
                ruleFactory1,
                null,
                null,
                decorator21,
                null,
                null,
                null,
                false,
                null,
                false,
                false,
                false,
                false,
                8383725);
        // config18 is a three-object entry: arguments two, nine and thirteen, with trailing
        // 8384253.
        SettingTextFunction textFunction29 = new SettingTextFunction(29);
        Preference prefD = AppSettings.PREFERENCE_D;
        Decorator decorator9 = new Decorator(9);
        ActionConfig config18 = new ActionConfig(
                false,
                textFunction29,
                null,
                null,
                null,
                null,
                null,
                null,
                prefD,
                null,
                null,
                null,
                decorator9,
                null,
                null,
                null,
                false,
                null,
                false,
                false,
                false,
                false,
                8384253);
        // config19 and config20 share the layout two, five, nine and ten with all booleans false,
        // and both pass 8387821; config25 has the same slots plus argument twenty true and passes
        // 7863533.
        Preference prefH = AppSettings.PREFERENCE_H;
        LabelFunction labelFunction14 = new LabelFunction(14);
        SettingsLabelProvider2 labelProvider2_21 = new SettingsLabelProvider2(21);
        SettingsOptions settingsOptions23 = new SettingsOptions(23);
        ActionConfig config19 = new ActionConfig(
                false,
                labelFunction14,
                null,
                null,
                labelProvider2_21,
                null,
                null,
                null,
                prefH,
                settingsOptions23,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                false,
                false,
                false,
                false,
                8387821);
        // ChannelSettings(22) is built here under the name channelSettings22b and goes into
        // argument two of config20.
        Preference prefF = AppSettings.PREFERENCE_F;
        ChannelSettings channelSettings22b = new ChannelSettings(22);
        SettingsLabels optionLabels21 = new SettingsLabels(21);
        Decorator decorator10 = new Decorator(10);
        ActionConfig config20 = new ActionConfig(
                false,
                channelSettings22b,
                null,
                null,
                optionLabels21,
                null,
                null,
                null,
                prefF,
                decorator10,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                false,
                false,
                false,
                false,
                8387821);
        // config21 closes group C and sets argument twenty-one true, as config8 and config14 do.
        SettingTextFunction textFunction18 = new SettingTextFunction(18);
        Preference prefG = AppSettings.PREFERENCE_G;
        // Only arguments two and nine carry objects; with argument twenty-one true the trailing
        // value is 7339773.
        ActionConfig config21 = new ActionConfig(
                false,
                textFunction18,
                null,
                null,
                null,
                null,
                null,
                null,
                prefG,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                false,
                false,
                true,
                false,
                7339773);
        // Six entries config16 to config21 in literal order; config15 is not among them.
        ActionConfig[] configsC = new ActionConfig[]{config16, config17, config18, config19,
                config20, config21};
        // Child list for config22, the ninth root entry.
        List actionsC = Arrays.asList(configsC);
        LabelFunction labelFunction15 = new LabelFunction(15);
        SettingsOptions settingsOptions24 = new SettingsOptions(24);
        // A separate Decorator(12) instance from decorator12 in config16; the two are not shared.
        Decorator decorator12b = new Decorator(12);
        // Container entry with the same object layout and trailing value as itemAction1; its
        // argument three holds a SettingsOptions.
        ActionConfig config22 = new ActionConfig(
                false,
                labelFunction15,
                settingsOptions24,
                null,
                decorator12b,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                actionsC,
                null,
                null,
                false,
                null,
                false,
                false,
                false,
                false,
                8380393);
        // Group D leaves all pass true in argument twenty, unlike groups A, B and C.
        Settings2 screenFourteen = Settings2.SCREEN_FOURTEEN;
        SettingsLabels optionLabels22b = new SettingsLabels(22);
        Decorator decorator11 = new Decorator(11);
        SettingTextFunction textFunction19 = new SettingTextFunction(19);
        // Fills arguments two, five, eight and ten with argument twenty true, giving 7863661;
        // config24, config30 and config32 repeat this exact layout and value, while the same slots
        // without argument twenty give 8387949 in config3.
        ActionConfig config23 = new ActionConfig(
                false,
                optionLabels22b,
                null,
                null,
                decorator11,
                null,
                null,
                screenFourteen,
                null,
                textFunction19,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                false,
                true,
                false,
                false,
                7863661);
        // Same layout as config23, holding a LabelFunction, a SettingsLabelProvider2,
        // SCREEN_FIFTEEN and a SettingsOptions.
        Settings2 screenFifteen = Settings2.SCREEN_FIFTEEN;
        LabelFunction labelFunction16 = new LabelFunction(16);
        SettingsLabelProvider2 labelProvider2_23 = new SettingsLabelProvider2(23);
        SettingsOptions settingsOptions25 = new SettingsOptions(25);
        ActionConfig config24 = new ActionConfig(
                false,
                labelFunction16,
                null,
                null,
                labelProvider2_23,
                null,
                null,
                screenFifteen,
                null,
                settingsOptions25,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                false,
                true,
                false,
                false,
                7863661);
        // config25 is the only group D leaf with a preference in argument nine rather than a
        // screen in eight.
        Preference prefI = AppSettings.PREFERENCE_I;
        ChannelSettings channelSettings24 = new ChannelSettings(24);
        SettingsLabels optionLabels23 = new SettingsLabels(23);
        SettingTextFunction textFunction20 = new SettingTextFunction(20);
        ActionConfig config25 = new ActionConfig(
                false,
                channelSettings24,
                null,
                null,
                optionLabels23,
                null,
                null,
                null,
                prefI,
                textFunction20,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                false,
                true,
                false,
                false,
                7863533);
        // config26 and config31 both fill arguments two, eight and thirteen with argument twenty
        // true, and both pass 7860093.
        Settings2 screenSixteen = Settings2.SCREEN_SIXTEEN;
        LabelFunction labelFunction17 = new LabelFunction(17);
        SettingsOptions settingsOptions26 = new SettingsOptions(26);
        ActionConfig config26 = new ActionConfig(
                false,
                labelFunction17,
                null,
                null,
                null,
                null,
                null,
                screenSixteen,
                null,
                null,
                null,
                null,
                settingsOptions26,
                null,
                null,
                null,
                false,
                null,
                false,
                true,
                false,
                false,
                7860093);
        // labelOption2 is built here but placed fifth in configsD, between config26 and config27.
        ChannelSettings channelSettings25 = new ChannelSettings(25);
        SettingsLabels optionLabels24 = new SettingsLabels(24);
        ToggleOption labelOption2 = new ToggleOption(channelSettings25, optionLabels24);
        Settings2 screenSeventeen = Settings2.SCREEN_SEVENTEEN;
        Decorator decorator13 = new Decorator(13);
        SettingTextFunction textFunction21 = new SettingTextFunction(21);
        // Fills arguments two, eight and fifteen with argument twenty true, giving 7847805;
        // config36 fills the same slots with argument twenty false and passes 8372093.
        ActionConfig config27 = new ActionConfig(
                false,
                decorator13,
                null,
                null,
                null,
                null,
                null,
                screenSeventeen,
                null,
                null,
                null,
                null,
                null,
                null,
                textFunction21,
                null,
                false,
                null,
                false,
                true,
                false,
                false,
                7847805);
        // config28 has neither a screen, a preference nor a child list: only arguments two, five
        // and fifteen carry objects.
        LabelFunction labelFunction18 = new LabelFunction(18);
        SettingsLabelProvider2 labelProvider2_25 = new SettingsLabelProvider2(25);
        ChannelSettings channelSettings26 = new ChannelSettings(26);
        // With argument twenty true this layout gives 7847917, differing from config27's 7847805
        // only because argument five is set instead of eight.
        ActionConfig config28 = new ActionConfig(
                false,
                labelFunction18,
                null,
                null,
                labelProvider2_25,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                channelSettings26,
                null,
                false,
                null,
                false,
                true,
                false,
                false,
                7847917);
        // Seven entries, six ActionConfig calls plus the ToggleOption labelOption2, which the
        // array literal accepts because ToggleOption is assignable to ActionConfig.
        ActionConfig[] configsD = new ActionConfig[]{config23, config24, config25, config26,
                labelOption2, config27, config28};
        List actionsD = Arrays.asList(configsD);
        SettingsLabels optionLabels25 = new SettingsLabels(25);
        Decorator decorator14 = new Decorator(14);
        // Container for group D with objects in arguments two and five, actionsD in fourteen and
        // argument twenty true; it becomes the tenth root entry. Unlike listItem1 and listConfig,
        // argument seventeen stays false.
        ActionConfig config29 = new ActionConfig(
                false,
                optionLabels25,
                null,
                null,
                decorator14,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                actionsD,
                null,
                null,
                false,
                null,
                false,
                true,
                false,
                false,
                7856109);
        // Group F leaves resume the argument-twenty-true pattern of group D; config30 repeats
        // config23's layout and trailing 7863661.
        Settings2 screenEighteen = Settings2.SCREEN_EIGHTEEN;
        LabelFunction labelFunction19 = new LabelFunction(19);
        SettingsLabelProvider2 labelProvider2_26 = new SettingsLabelProvider2(26);
        SettingsOptions settingsOptions28 = new SettingsOptions(28);
        ActionConfig config30 = new ActionConfig(
                false,
                labelFunction19,
                null,
                null,
                labelProvider2_26,
                null,
                null,
                screenEighteen,
                null,
                settingsOptions28,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                false,
                true,
                false,
                false,
                7863661);
        // Same layout and value as config26: arguments two, eight and thirteen.
        ChannelSettings channelSettings27 = new ChannelSettings(27);
        Settings2 screenNineteen = Settings2.SCREEN_NINETEEN;
        SettingsLabels optionLabels26 = new SettingsLabels(26);
        ActionConfig config31 = new ActionConfig(
                false,
                channelSettings27,
                null,
                null,
                null,
                null,
                null,
                screenNineteen,
                null,
                null,
                null,
                null,
                optionLabels26,
                null,
                null,
                null,
                false,
                null,
                false,
                true,
                false,
                false,
                7860093);
        // config32 is the fourth entry with config23's layout and 7863661, its argument five
        // holding optionLabels21b.
        Settings2 screenTwenty = Settings2.SCREEN_TWENTY;
        Decorator decorator15 = new Decorator(15);
        // This is a second SettingsLabels(21), separate from optionLabels21 in group C.
        SettingsLabels optionLabels21b = new SettingsLabels(21);
        LabelFunction labelFunction20 = new LabelFunction(20);
        ActionConfig config32 = new ActionConfig(
                false,
                decorator15,
                null,
                null,
                optionLabels21b,
                null,
                null,
                screenTwenty,
                null,
                labelFunction20,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                false,
                true,
                false,
                false,
                7863661);
        // The local is named prefT but holds PREFERENCE_J; it is used only in config33's argument
        // nine.
        SettingsLabelProvider2 labelProvider2_27 = new SettingsLabelProvider2(27);
        Preference prefT = AppSettings.PREFERENCE_J;
        ActionConfig config33 = new ActionConfig(
                false,
                labelProvider2_27,
                null,
                null,
                null,
                null,
                null,
                null,
                prefT,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                false,
                true,
                false,
                false,
                7864061);
        // labelOption3 pairs a SettingsOptions with a SettingsLabels and is placed fifth in
        // configsF.
        SettingsOptions settingsOptions29 = new SettingsOptions(29);
        SettingsLabels optionLabels27 = new SettingsLabels(27);
        ToggleOption labelOption3 = new ToggleOption(settingsOptions29, optionLabels27);
        Settings2 screenTwentyOne = Settings2.SCREEN_TWENTY_ONE;
        Decorator decorator16 = new Decorator(16);
        SettingTextFunction textFunction24 = new SettingTextFunction(24);
        LabelFunction labelFunction21 = new LabelFunction(21);
        // config34 and config35 both fill arguments two, eight, thirteen and fifteen with argument
        // twenty true, and both pass 7843709.
        ActionConfig config34 = new ActionConfig(
                false,
                decorator16,
                null,
                null,
                null,
                null,
                null,
                screenTwentyOne,
                null,
                null,
                null,
                null,
                textFunction24,
                null,
                labelFunction21,
                null,
                false,
                null,
                false,
                true,
                false,
                false,
                7843709);
        // Same layout as config34, holding a SettingsLabelProvider2, SCREEN_TWENTY_TWO, a
        // SettingsLabelSupplier and a SettingsLabels.
        Settings2 screenTwentyTwo = Settings2.SCREEN_TWENTY_TWO;
        SettingsLabelProvider2 labelProvider2_28 = new SettingsLabelProvider2(28);
        SettingsLabelSupplier labelSupplier0 = new SettingsLabelSupplier(0);
        SettingsLabels optionLabels28 = new SettingsLabels(28);
        ActionConfig config35 = new ActionConfig(
                false,
                labelProvider2_28,
                null,
                null,
                null,
                null,
                null,
                screenTwentyTwo,
                null,
                null,
                null,
                null,
                labelSupplier0,
                null,
                optionLabels28,
                null,
                false,
                null,
                false,
                true,
                false,
                false,
                7843709);
        // labelOption4 is built from a Decorator and a SettingTextFunction and placed eighth in
        // configsF.
        Decorator decorator17 = new Decorator(17);
        SettingTextFunction textFunction25 = new SettingTextFunction(25);
        ToggleOption labelOption4 = new ToggleOption(decorator17, textFunction25);
        // Group E leaves below all keep argument twenty false, though their container listConfig
        // sets it true.
        LabelFunction labelFunction22 = new LabelFunction(22);
        Settings2 screenTwentyThree = Settings2.SCREEN_TWENTY_THREE;
        SettingsLabelSupplier labelSupplier1 = new SettingsLabelSupplier(1);
        // Arguments two, eight and fifteen with all booleans false give 8372093, compared with
        // 7847805 in config27, which has the same slots but argument twenty true.
        ActionConfig config36 = new ActionConfig(
                false,
                labelFunction22,
                null,
                null,
                null,
                null,
                null,
                screenTwentyThree,
                null,
                null,
                null,
                null,
                null,
                null,
                labelSupplier1,
                null,
                false,
                null,
                false,
                false,
                false,
                false,
                8372093);
        Settings2 screenTwentyFour = Settings2.SCREEN_TWENTY_FOUR;
        SettingsLabelResolver labelResolver0 = new SettingsLabelResolver(0);
        SettingsLabels optionLabels29 = new SettingsLabels(29);
        Decorator decorator18 = new Decorator(18);
        // Adds argument five to config36's layout; the trailing value drops by 16 to 8372077.
        ActionConfig config37 = new ActionConfig(
                false,
                labelResolver0,
                null,
                null,
                optionLabels29,
                null,
                null,
                screenTwentyFour,
                null,
                null,
                null,
                null,
                null,
                null,
                decorator18,
                null,
                false,
                null,
                false,
                false,
                false,
                false,
                8372077);
        Settings2 screenTwentyFive = Settings2.SCREEN_TWENTY_FIVE;
        SettingTextFunction textFunction26 = new SettingTextFunction(26);
        RuleFunctions ruleFunctions0 = new RuleFunctions(0);
        SettingsLabelSupplier labelSupplier2 = new SettingsLabelSupplier(2);
        SettingsLabelResolver labelResolver1 = new SettingsLabelResolver(1);
        // Fills arguments two, five, eight, ten and fifteen, the widest group E layout, giving
        // 8371565.
        ActionConfig config38 = new ActionConfig(
                false,
                textFunction26,
                null,
                null,
                ruleFunctions0,
                null,
                null,
                screenTwentyFive,
                null,
                labelSupplier2,
                null,
                null,
                null,
                null,
                labelResolver1,
                null,
                false,
                null,
                false,
                false,
                false,
                false,
                8371565);
        SettingsRuleFactory factory0 = new SettingsRuleFactory(0);
        Settings2 screenTwentySix = Settings2.SCREEN_TWENTY_SIX;
        // Plain two-object entry with the same trailing 8388477 as config1.
        ActionConfig config39 = new ActionConfig(
                false,
                factory0,
                null,
                null,
                null,
                null,
                null,
                screenTwentySix,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                false,
                false,
                false,
                false,
                8388477);
        // Four entries in literal order; listConfig needs this finished list, so the array is
        // built only after config36 to config39 exist.
        ActionConfig[] configsE = new ActionConfig[]{config36, config37, config38, config39};
        List actionsE = Arrays.asList(configsE);
        Decorator decorator19 = new Decorator(19);
        LabelFunction labelFunction24 = new LabelFunction(24);
        // Holds group E and itself goes ninth into configsF, so group E sits two levels below the
        // root list. It shares arguments seventeen and twenty true and the trailing 7790573 with
        // listItem1.
        ActionConfig listConfig = new ActionConfig(
                false,
                decorator19,
                null,
                null,
                labelFunction24,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                actionsE,
                null,
                null,
                true,
                null,
                false,
                true,
                false,
                false,
                7790573);
        // Ten entries. They mix ActionConfig leaves, two ToggleOptions, the nested listConfig,
        // and, last, a BlankActionConfig created inline with no local variable.
        ActionConfig[] configsF = new ActionConfig[]{config30, config31, config32, config33, labelOption3, config34, config35, labelOption4, listConfig, new BlankActionConfig()};
        List actionsF = Arrays.asList(configsF);
        RuleFunctions ruleFunctions1 = new RuleFunctions(1);
        SettingsLabelSupplier labelSupplier3 = new SettingsLabelSupplier(3);
        SettingsLabelResolver labelResolver2 = new SettingsLabelResolver(2);
        // Container for group F with objects in arguments two, three and five and argument twenty
        // true; it becomes the eleventh root entry.
        ActionConfig config40 = new ActionConfig(
                false,
                ruleFunctions1,
                labelSupplier3,
                null,
                labelResolver2,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                actionsF,
                null,
                null,
                false,
                null,
                false,
                true,
                false,
                false,
                7856105);
        Decorator decorator20 = new Decorator(20);
        SettingTextFunction textFunction28 = new SettingTextFunction(28);
        // labelOption5 is another two-argument ToggleOption; it goes directly into the root as its
        // twelfth entry.
        ToggleOption labelOption5 = new ToggleOption(decorator20, textFunction28);
        Settings2 screenTwentySeven = Settings2.SCREEN_TWENTY_SEVEN;
        LabelFunction labelFunction25 = new LabelFunction(25);
        // Last root entry, filling only arguments two and eight with argument twenty-one true;
        // that gives 7339901, where the same slots with all booleans false give 8388477.
        ActionConfig config41 = new ActionConfig(
                false,
                labelFunction25,
                null,
                null,
                null,
                null,
                null,
                screenTwentySeven,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                false,
                false,
                true,
                false,
                7339901);
        // Thirteen root entries; this literal alone sets root order. For example, presetFactory is
        // built first and is first here, while config15 and playback0 are built in the middle yet
        // sit sixth and seventh.
        ActionConfig[] rootConfigs = new ActionConfig[]{presetFactory, toggle1, listItem1, itemAction1, toggle2, config15, playback0, labelOption, config22, config29, config40, labelOption5, config41};
        // The returned list becomes the fourteenth constructor argument of DefaultPresets, and it
        // keeps the fixed-size behaviour of Arrays.asList.
        return Arrays.asList(rootConfigs);
    }
}
