/*
 * Builds the settings screen as one tree of ActionConfig nodes, wholly inside the constructor. The
 * root passes a list of child entries, and group entries pass their own lists in the same
 * argument, nesting down to four levels below the root. Many leaves tie callback objects, such as
 * SettingsActionHandler and the other provider classes, to a Settings2 key or an AppSettings
 * preference. Two static helpers sit beside the tree: InfoField copies two display flags from
 * ActionMenu.MenuFlags, and itemFor passes a MenuState to ActionMenu.getPlayerActions.
 */
package app.settings;

import app.tasks2.ActionFunction;
import app.tasks2.ValueFunction;
import java.util.Arrays;

/**
 * Configured only through the super call and adds no instance state, so each new SettingsScreen
 * builds a fresh copy of the same tree. Its groups are these: one whose leaves bind the PANEL_
 * keys and PANEL_PREFERENCE; one that includes DETAIL_PRIMARY and DETAIL_SECONDARY; one for
 * SUBGROUP_ENABLED with a nested pair of SUBGROUP preferences; one for the EXTRA_ keys; and one
 * with no keys whose sub-groups nest two levels further.
 */
public final class SettingsScreen extends ActionConfig {
    // Entries of this settings screen and their nested groups.
    public SettingsScreen() {
        // Every ActionConfig constructor call here, the root included, takes the same 23
        // arguments. The second is never null, the fourteenth holds nested entries as a fixed-size
        // Arrays.asList list (null for leaves), the eighth or ninth carries a Settings2 key or
        // AppSettings preference, and the last is an int that varies per entry. SectionNode,
        // ToggleOption, SettingsList and SettingKeys sit in ActionConfig[] arrays, so they must be
        // ActionConfig subtypes.
        super(false, new SettingsOptionsFunction2(21), null, null, new SettingsOptions(0), null, null, null, null, null, null, null, null,
                Arrays.asList(new ActionConfig[]{
                        new ActionConfig(false, new SettingsOptionsFunction2(23), null, new SettingsOptionsFunction3(20), new SettingsActionHandler2(6), null, null, null, null, null, null, null, new SettingsOptionsFunction3(23), null, null, new SettingTextFunction(1), false, new SettingsOptionsFunction2(28), false, false, false, false, 8220645),
                        new ActionConfig(false, new SettingsLabelProvider2(4), null, null, new SettingsOptions(7), null, null, Settings2.MODE_SELECTION, null, new SettingsEntryProvider(28), null, null, null, null, new SettingsLabelProvider2(0), null, false, null, false, false, false, false, 8371565),
                        new SectionNode(0),
                        new ActionConfig(false, new SettingsOptionsFunction3(21), null, null, new SettingsOptions(6), null, null, null, null, null, null, null, new SettingsLabels(4), null, null, new SettingsOptionsFunction3(24), false, null, false, false, false, false, 8351725),
                        new ActionConfig(false, new SettingTextFunction(2), null, new SettingsOptionsFunction2(29), new SettingsLabelProvider2(5), null, null, null, null, null, null, null, new OptionLabels(27), null, null, new SettingsActionHandler2(1), false, null, false, true, false, false, 7827429),
                        new ActionConfig(false, new SettingsLabelResolver(29), null, new PlayerOptionsFunction(17), new KeyHintFunction(0), null, null, null, null, null, null, null, null, Arrays.asList(new ActionConfig[]{
                                new ActionConfig(false, new TextProvider(28), null, new PlayerOptionsFunction(18), null, null, null, Settings2.PANEL_VISIBLE, null, null, null, null, null, null, null, null, false, null, false, false, false, false, 8388469),
                                new ActionConfig(false, new SettingsOptionProvider(26), null, new SettingsActionHandler(0), null, null, null, Settings2.PANEL_PROVIDER_SCOPE, null, null, null, null, null, null, null, null, false, null, false, true, false, false, 7864181),
                                new ActionConfig(false, new OptionValues(1), null, new KeyHintFunction(1), null, null, null, Settings2.PANEL_COMPACT, null, null, null, null, null, null, null, null, false, null, false, false, false, false, 8388469),
                                new ActionConfig(false, new TextProvider(29), null, new SettingsLabelProvider(23), null, null, null, Settings2.PANEL_LINKED, null, null, null, null, new PlayerOptionsFunction(19), null, null, null, false, null, false, true, false, false, 7860085),
                                new ActionConfig(false, new SettingsOptionProvider(27), null, null, null, null, null, Settings2.PANEL_ADVANCED, null, null, null, null, null, null, null, null, false, null, false, true, false, false, 7864189),
                                new ActionConfig(false, new SettingsLabelProvider(24), null, null, new SettingsActionHandler(1), null, null, Settings2.PANEL_VALUE, null, null, null, null, null, null, null, null, false, null, false, true, false, false, 7864173),
                                new ActionConfig(false, new OptionValues(2), null, null, new KeyHintFunction(2), null, null, Settings2.PANEL_EXTRA, null, null, null, null, null, null, null, null, false, null, false, true, false, false, 7864173),
                                new ActionConfig(false, new OptionsFunction(0), null, null, null, null, null, Settings2.PANEL_QUICK_ACCESS, null, null, null, null, null, null, null, null, false, null, false, false, false, false, 8388477),
                                new ActionConfig(false, new PlayerOptionsFunction(20), null, null, new TextProvider(27), null, null, Settings2.PANEL_SIZE, null, new SettingsOptionProvider(25), null, null, null, null, null, null, false, null, false, false, true, false, 7339373),
                                new ActionConfig(false, new SettingsLabelProvider(22), null, null, new RuleFunctions(29), null, null, Settings2.PANEL_SIZE_EXTENDED, null, new OptionValues(0), null, null, null, null, null, null, false, null, false, false, true, false, 7339373),
                                new ActionConfig(false, new LabelFunction(12), null, null, null, null, null, null, AppSettings.PANEL_PREFERENCE, null, null, null, new SettingsLabelProvider2(19), null, new SettingsOptions(21), null, false, null, false, true, false, false, 7843581)
                        }), null, null, false, null, false, false, false, false, 8380389),
                        new ActionConfig(false, new SettingsEntryProvider(27), null, null, new SettingsOptionsFunction3(17), null, null, Settings2.LAYOUT_MODE, null, new SettingsOptionsProvider(25), null, null, new SettingsOptionsFunction2(22), null, null, null, false, null, false, false, false, false, 8383853),
                        new SectionNode(1),
                        new ActionConfig(false, new SettingsLabels(0), null, null, new SettingsOptionsProvider(28), null, null, null, null, null, null, null, null, Arrays.asList(new ActionConfig[]{
                                new ActionConfig(false, new OptionLabels(28), null, null, new SettingsOptions(1), null, null, null, null, null, null, null, new SettingsActionHandler2(2), null, null, new SettingsOptionsFunction3(18), false, null, false, false, false, false, 8351725),
                                new ActionConfig(false, new SettingsOptionsProvider(26), null, null, new OptionLabels(29), null, null, null, null, null, null, null, new SettingsOptions(2), null, null, new SettingsActionHandler2(3), false, null, false, false, false, false, 8351725),
                                new ActionConfig(false, new SettingsEntryProvider(29), null, null, new SettingsOptionsFunction3(19), null, null, Settings2.DETAIL_PRIMARY, null, null, null, null, new SettingsOptionsProvider(27), null, new SettingsOptionsFunction2(24), null, false, null, false, false, false, false, 8367981),
                                new ActionConfig(false, new SettingsOptions(3), null, null, null, null, null, Settings2.DETAIL_SECONDARY, null, null, null, null, new SettingsActionHandler2(4), null, null, null, false, null, false, false, false, false, 8384381)
                        }), null, null, false, null, false, true, false, false, 7856109),
                        new ActionConfig(false, new SettingsEntryProvider(5), new SettingsOptionsProvider(0), new SettingsOptionsFunction2(1), new SettingsOptionsFunction(9), null, null, null, null, null, null, null, new OptionSource(10), Arrays.asList(new ActionConfig[]{
                                new ActionConfig(false, new OptionLabels(5), null, null, new OptionSource(8), null, null, null, null, null, null, null, null, null, null, new OptionLabels(7), false, null, false, false, false, false, 8355821),
                                new ActionConfig(false, new SettingsEntryProvider(6), null, null, new ActionFunction(27), null, null, null, null, null, null, null, null, null, null, new SettingsOptionsProvider(1), false, null, false, false, false, false, 8355821),
                                new ActionConfig(false, new SettingsOptionsFunction2(2), null, null, new OptionLabels(8), null, null, null, null, null, null, null, new OptionSource(11), Arrays.asList(new ActionConfig[]{
                                        new ActionConfig(false, new SettingsOptionsFunction(11), null, null, new OptionSource(12), null, null, null, null, null, null, null, new SettingsEntryProvider(8), Arrays.asList(new ActionConfig[]{
                                                new ActionConfig(false, new SettingsEntryProvider(7), null, null, new ActionFunction(26), null, null, null, null, null, null, null, null, null, null, new SettingsOptionsFunction(10), false, null, false, false, false, false, 8355821),
                                                new ActionConfig(false, new SettingsOptionsProvider(2), null, null, new SettingsOptionsFunction2(3), null, null, null, null, null, null, null, null, null, null, new OptionLabels(9), false, null, false, false, false, false, 8355821)
                                        }), null, null, false, null, false, false, false, false, 6279149),
                                        new ActionConfig(false, new OptionLabels(6), null, null, new SettingsOptionsFunction(8), null, null, null, null, null, null, null, new OptionSource(9), Arrays.asList(new ActionConfig[]{
                                                new ActionConfig(false, new ActionFunction(28), null, null, new SettingsOptionsFunction(7), null, null, null, null, null, null, null, null, null, null, new SettingsEntryProvider(4), false, null, false, false, false, false, 8355821),
                                                new ActionConfig(false, new ActionFunction(25), null, null, new ValueFunction(29), null, null, null, null, null, null, null, null, null, null, new SettingsOptionsFunction2(0), false, null, false, false, false, false, 8355821)
                                        }), null, null, false, null, false, false, false, false, 6279149)
                                }), null, null, false, null, false, false, false, false, 8376301)
                        }), null, null, false, null, false, true, false, false, 7852001),
                        new ActionConfig(false, new SettingsLabels(6), null, null, new SettingsActionHandler2(8), null, null, null, null, null, null, null, null, Arrays.asList(new ActionConfig[]{
                                new ActionConfig(false, new SettingsOptions(8), null, null, new SettingsLabels(5), null, null, Settings2.SUBGROUP_ENABLED, null, null, null, null, null, null, null, null, true, null, false, false, false, false, 8322925),
                                new ActionConfig(false, new SettingsLabelProvider2(6), null, null, new SettingsOptions(9), null, null, null, null, null, null, null, new ChannelSettings(9), Arrays.asList(new ActionConfig[]{
                                        new ActionConfig(false, new SettingsOptionsFunction3(25), null, null, new SettingTextFunction(3), null, null, null, AppSettings.SUBGROUP_PRIMARY_PREFERENCE, null, null, null, null, null, null, null, false, null, false, false, false, false, 8388333),
                                        new ActionConfig(false, new LabelFunction(0), null, null, new SettingsLabels(5), null, null, null, AppSettings.SUBGROUP_SECONDARY_PREFERENCE, null, null, null, null, null, null, null, false, null, false, false, false, false, 8388333)
                                }), null, null, true, null, false, false, false, false, 8310765)
                        }), null, null, false, null, false, true, false, false, 7856109),
                        new ToggleOption(new SettingsOptionsFunction2(25), new SettingsLabelProvider2(1)),
                        new ActionConfig(false, new SettingsOptions(4), null, null, null, null, null, null, AppSettings.TOGGLE_PREFERENCE, null, null, null, null, null, null, null, false, null, false, true, false, false, 7864061),
                        new ActionConfig(false, new SettingsActionHandler2(5), null, null, null, null, null, Settings2.STANDALONE_OPTION, null, null, null, null, new SettingsLabels(1), null, null, null, false, null, false, false, true, false, 7335805),
                        new SettingsList(),
                        new ActionConfig(false, new SettingsLabelProvider2(3), null, null, new SettingsActionHandler2(7), null, null, null, null, null, null, null, new SettingsLabels(3), Arrays.asList(new ActionConfig[]{
                                new ActionConfig(false, new SettingsOptionsProvider(29), null, null, null, null, null, Settings2.EXTRA_HEADER, null, null, null, null, new OptionFunction2(26), null, null, null, false, null, false, false, false, false, 8384381),
                                new ActionConfig(false, new SettingsLabelProvider2(2), null, null, null, null, null, Settings2.EXTRA_LABELS, null, null, null, null, null, null, null, null, false, null, false, false, false, false, 8388477),
                                new ActionConfig(false, new SettingsOptions(5), null, null, null, null, null, Settings2.EXTRA_MARGINS, null, null, null, null, null, null, null, null, false, null, false, false, false, false, 8388477),
                                new ActionConfig(false, new SettingsLabels(2), null, null, null, null, null, Settings2.EXTRA_OVERLAY, null, null, null, null, null, null, null, null, false, null, false, false, false, false, 8388477),
                                new ActionConfig(false, new SettingsOptionsFunction3(22), null, null, null, null, null, Settings2.EXTRA_PADDING, null, null, null, null, null, null, new SettingTextFunction(0), null, false, null, false, false, false, false, 8372093),
                                new ActionConfig(false, new SettingsOptionsFunction2(27), null, null, null, null, null, Settings2.EXTRA_NAVIGATION, null, null, null, null, null, null, null, null, false, null, false, false, false, false, 8388477)
                        }), null, null, false, null, false, true, false, false, 7852013),
                        new SettingKeys()
                }), null, null, false, null, false, false, false, false, 8380397);
    }

    /**
     * Whether the info rows show the arrow-key and icon hints: like the menu's other display flags
     * (ActionMenu.MenuFlags), always on.
     */
    public static final class InfoField {
        /**
         * Copied from ActionMenu.MenuFlags.alwaysShown when this nested class is initialized; the
         * field is static final, so what it reports can only change through MenuFlags.
         */
        public static final boolean arrowKeys = ActionMenu.MenuFlags.alwaysShown;
        /**
         * Mirrors ActionMenu.MenuFlags.showIcons under the same rules as arrowKeys.
         */
        public static final boolean showIcons = ActionMenu.MenuFlags.showIcons;
    }

    /**
     * The value labels of a choice row of the touch-control settings (the tap zones and swipes of
     * PipPositionSettings): the player actions that a gesture can run, as their other rows list them.
     */
    public static java.util.Map<String, String> itemFor(MenuState state) {
        // Delegates straight to ActionMenu.getPlayerActions with the given state and returns its
        // map as is, so null handling and whether the map may be modified are decided there.
        return ActionMenu.getPlayerActions(state);
    }
}
