/*
 * Declares a settings menu as a tree of ActionConfig objects, plus the Settings2 keys its rows
 * read and write. Two section configs are created once as statics and shared under several names.
 * Each SettingKeys instance is a root config whose child list holds those shared sections followed
 * by rows built fresh in its constructor. These include a nested group of theme rows and a
 * ToggleOption. Most rows are bound to a Settings2 theme entry or an AppSettings preference. The
 * rest carry only function objects.
 */
package app.settings;

import java.util.Arrays;

/**
 * Extends ActionConfig so that the instance itself is the root node passed to the menu code.
 */
public final class SettingKeys extends ActionConfig {

    /**
     * Built once at class load; this same instance is the first child of every SettingKeys root
     * and is also reachable as first and config.
     */
    public static final ActionConfig sectionOne = new ActionConfig(false, new SettingsLabels(10), null, null, new SettingsOptionsFunction3(29), null, null, null, null, null, null, null, new SettingTextFunction(8), null, null, new LabelFunction(5), false, null, false, false, false, false, 8351725);
    /**
     * Built once at class load; it is every root's second child and is also reachable as second.
     */
    public static final ActionConfig sectionTwo = new ActionConfig(false, new SettingsLabelProvider2(11), null, null, new SettingsOptions(14), null, null, null, null, null, null, null, new SettingsActionHandler2(14), null, null, new SettingsValueProvider2(0), false, null, false, false, false, false, 8351725);

    // The two sections under the names other menus use.
    public static final ActionConfig first = sectionOne;
    public static final ActionConfig second = sectionTwo;
    /** The section table as a whole, under the name that the row functions read before answering. */
    public static final ActionConfig config = sectionOne;

    /**
     * The stored values of the main settings menu's rows (see ActionTask kind 18): the player to
     * use, the EPG update frequency, a flag row, the group and menu rows; and whether the VOD
     * screen shows its directory list (Settings2.showDirSepFromVideos, its settings row).
     */
    public static final Settings2<String> LIST_ENTRY_KEY = new Settings2<>("LIST_ENTRY_KEY", 'S', null);
    /**
     * Created fresh here with the type char 'S' and a null third argument, like LIST_ENTRY_KEY and
     * GROUP_ENTRY_KEY.
     */
    public static final Settings2<String> SWITCH_ENTRY_KEY = new Settings2<>("SWITCH_ENTRY_KEY", 'S', null);
    // The media library's "Media library dnla": the network (DLNA) source lists nothing while it is off.
    public static final Settings2<Boolean> FLAG_ENTRY_KEY = Settings2.networkEnabled;
    /**
     * A string key of its own, not an alias of any existing Settings2 entry.
     */
    public static final Settings2<String> GROUP_ENTRY_KEY = new Settings2<>("GROUP_ENTRY_KEY", 'S', null);
    // Its row's change handler hands AppSettings.dispatchSetting to the listeners.
    public static final Settings2<String> MENU_ENTRY_KEY = new Settings2<>(AppSettings.dispatchSetting, 'S', null);
    /**
     * An alias, not a new key: reads and writes through VOD_SETTING_KEY and
     * Settings2.showDirSepFromVideos reach the same object, as with FLAG_ENTRY_KEY and
     * Settings2.networkEnabled.
     */
    public static final Settings2<Boolean> VOD_SETTING_KEY = Settings2.showDirSepFromVideos;

    /**
     * The child list holds 14 entries, in this order: sectionOne and sectionTwo, then a
     * SettingsItemTwo group of 11 rows. The group's rows are bound to themeOne through themeEight,
     * then AppSettings.pref46, themeNine and AppSettings.pref66. After the group come a
     * ToggleOption, four rows carrying only function objects (one bound to AppSettings.pref21),
     * rows bound to themeTen through themeFourteen, and a final row bound to AppSettings.pref55.
     * Reordering this list reorders the menu's rows, and the two static sections must stay shared
     * rather than rebuilt.
     */
    public SettingKeys(){
        super(false, new SettingTextFunction(4), null, null, new SettingsLabelProvider2(7), null, null, null, null, null, null, null, null, Arrays.asList(new ActionConfig[]{sectionOne, sectionTwo, new SettingsItemTwo(false, new SettingsLabelProvider(2), null, null, new SettingsLabelResolver(7), null, null, null, null, null, null, null, null, Arrays.asList(new ActionConfig[]{new ActionConfig(false, new SettingsLabelSupplier(8), null, null, null, null, null, Settings2.themeOne, null, null, null, null, null, null, null, null, false, null, false, false, false, false, 8388477), new ActionConfig(false, new SettingsItemFactoryG(5), null, null, null, null, null, Settings2.themeTwo, null, null, null, null, null, null, null, null, false, null, false, false, false, false, 8388477), new ActionConfig(false, new SettingsValueProvider2(25), null, null, null, null, null, Settings2.themeThree, null, null, null, null, null, null, null, null, false, null, false, false, false, false, 8388477), new ActionConfig(false, new SettingsOptionProvider(3), null, null, null, null, null, Settings2.themeFour, null, null, null, null, null, null, null, null, false, null, false, false, false, false, 8388477), new ActionConfig(false, new SettingsLabelProvider(0), null, null, null, null, null, Settings2.themeFive, null, null, null, null, null, null, null, null, false, null, false, false, false, false, 8388477), new ActionConfig(false, new RuleFunctions(7), null, null, null, null, null, Settings2.themeSix, null, null, null, null, new SettingsLabelSupplier(9), null, null, null, false, null, false, false, false, false, 8384381), new ActionConfig(false, new SettingsLabelResolver(8), null, null, null, null, null, Settings2.themeSeven, null, null, null, null, null, null, null, null, false, null, false, false, false, false, 8388477), new ActionConfig(false, new SettingsItemFactoryG(6), null, null, null, null, null, Settings2.themeEight, null, null, null, null, new SettingsValueProvider2(26), null, new SettingsOptionProvider(4), null, false, null, false, false, false, false, 8367997), new ActionConfig(false, new SettingsLabelProvider(1), null, new RuleFunctions(8), null, null, null, null, AppSettings.pref46, null, null, null, new SettingsLabelSupplier(10), null, null, null, false, null, false, false, false, false, 8384245), new ActionConfig(false, new SettingsLabelResolver(9), null, null, null, null, null, Settings2.themeNine, null, null, null, null, new SettingsItemFactoryG(7), null, null, null, false, null, false, false, false, false, 8384381), new ActionConfig(false, new SettingsValueProvider2(27), null, null, null, null, null, null, AppSettings.pref66, null, null, null, new SettingsOptionProvider(5), null, null, null, false, null, false, false, false, false, 8384253)}), null, null, false, null, false, true, false, false, 7856109), new ToggleOption(new SettingTextFunction(6), new SettingsActionHandler2(12)), new ActionConfig(false, new SettingsLabels(9), null, null, new SettingsOptionsFunction3(28), null, null, null, null, null, null, null, new SettingTextFunction(7), null, null, new SettingsLabelProvider2(10), true, null, false, true, false, false, 7761901), new ActionConfig(false, null, null, null, new SettingsOptions(13), null, null, null, AppSettings.pref21, null, null, null, null, null, new SettingsActionHandler2(13), null, false, null, false, true, false, false, 7847663), new ActionConfig(false, new SettingsActionHandler2(11), null, null, new LabelFunction(4), null, null, null, null, null, null, null, new SettingsLabels(11), null, null, new SettingsLabelProvider2(12), true, null, false, true, false, false, 7761901), new ActionConfig(false, new SettingsOptions(15), null, null, new SettingsActionHandler2(15), null, null, null, null, null, null, null, null, null, null, new SettingsLabels(12), true, null, false, false, true, false, 7241709), new ActionConfig(false, new SettingsValueProvider2(1), null, null, null, null, null, Settings2.themeTen, null, null, null, null, new SettingTextFunction(9), null, null, null, false, null, false, false, true, false, 7335805), new ActionConfig(false, new LabelFunction(1), null, null, null, null, null, Settings2.themeEleven, null, null, null, null, new SettingsOptions(10), null, new SettingsActionHandler2(10), null, false, null, false, true, false, false, 7843709), new ActionConfig(false, new SettingsLabels(7), null, null, null, null, null, Settings2.themeTwelve, null, null, null, null, new SettingsOptionsFunction3(26), null, new SettingTextFunction(5), null, false, null, false, true, false, false, 7843709), new ActionConfig(false, new LabelFunction(2), null, null, null, null, null, Settings2.themeThirteen, null, null, null, null, null, null, new SettingsLabelProvider2(8), null, false, new SettingsOptions(11), false, true, false, false, 7716733), new ActionConfig(false, new SettingsLabels(8), null, null, null, null, null, Settings2.themeFourteen, null, null, null, null, new SettingsOptionsFunction3(27), null, new LabelFunction(3), null, false, null, false, false, false, false, 8367997), new ActionConfig(false, new SettingsLabelProvider2(9), null, null, null, null, null, null, AppSettings.pref55, null, null, null, new SettingsOptions(12), null, null, null, false, null, false, false, false, false, 8384253)}), null, null, false, null, false, false, false, false, 8380397);
    }
}
