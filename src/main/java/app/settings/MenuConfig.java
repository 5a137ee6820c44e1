/*
 * Builds the whole menu as one fixed tree in a single constructor call. The root gets a list of
 * fourteen entries, and six of them carry their own child list here. Most nodes are ActionConfig
 * or a subclass built from positional arguments: objects made from an integer, the setting a row
 * is bound to, an optional child list, several booleans and a trailing integer. SettingsRoot and
 * AdvancedSettingsScreen are built with no arguments. Nothing is read or computed, so changing the
 * menu means editing these lists; each entry's position is the position in which it is handed to
 * its parent.
 */
package app.settings;

import app.tasks2.ActionFunction;
import app.tasks2.ActionLabelProvider;
import app.tasks2.ActionStateProvider;
import app.tasks2.ActionTextProvider;
import app.tasks2.ActionValueProvider;
import app.tasks2.MenuActionSwitch;
import app.tasks2.ValueFunction;

import java.util.Arrays;

/**
 * An instance is the root node itself: all it holds comes from the one super call below, and being
 * final, no subclass can reshape the tree.
 */
public final class MenuConfig extends ActionConfig {
    /**
     * Takes no arguments, so every instance builds an identical tree from scratch with fresh
     * objects and lists; two instances share no nodes, only the static Settings2 and AppSettings
     * fields their rows point at.
     */
    public MenuConfig() {
        // Each full constructor call here passes twenty-three positional arguments. Slot eight
        // holds a Settings2 field and slot nine an AppSettings preference; group nodes leave both
        // null and put their child list in slot fourteen, while leaf rows leave fourteen null. The
        // trailing integer matches across rows filled alike, e.g. 7863661 on each row filling
        // slots two, five, eight and ten with only the twentieth boolean true. Integers repeat, as
        // SettingsOptionsFunction2(8) is built three times, yet each call makes a separate object.
        // ToggleOption gets two objects except once in the SettingsItemThree group.
        super(false, new RuleFunctions(9), null, null, new SettingsOptionsFunction2(8), null, null, null, null, null, null, null, new SettingsLabelProvider(4), Arrays.asList(
                new ActionConfig(false, new PlayerOptionsFunction(1), null, null, new SettingsLabelProvider2(16), null, null, Settings2.mainFirst, null, new PlayerOptionsFunction(4), null, null, null, null, null, null, false, null, false, false, false, false, 8387949),
                new ActionConfig(false, new SettingsOptionProvider(6), new SettingsLabelProvider(3), null, new RuleFunctions(10), null, null, null, null, null, null, null, null, Arrays.asList(
                        new ActionConfig(false, new SettingsLabelSupplier(18), null, null, new SettingsOptionsProvider(17), null, null, Settings2.optionsFirst, null, new SettingsLabelResolver(17), null, null, null, null, null, null, false, null, false, true, false, false, 7863661),
                        new ActionConfig(false, new SettingsItemFactoryG(15), null, null, new SettingsValueProvider2(29), null, null, Settings2.optionsSecond, null, new SettingsLabelSupplier(14), null, null, null, null, null, null, false, null, false, false, false, false, 8387949),
                        new ActionConfig(false, new SettingsOptionProvider(10), null, null, new SettingsLabelResolver(16), null, null, Settings2.optionsThird, null, new PlayerOptionsFunction(5), null, null, null, null, null, null, false, null, false, true, false, false, 7863661),
                        new ToggleOption(new SettingsOptionProvider(13), new SettingsLabelProvider(10)),
                        new ActionConfig(false, new RuleFunctions(17), null, null, new SettingsLabelSupplier(19), null, null, Settings2.optionsFourth, null, new SettingsLabelSupplier(11), null, null, null, null, null, null, false, null, false, false, true, false, 7339373),
                        new ActionConfig(false, new SettingsLabelResolver(10), null, null, new SettingsItemFactoryG(8), null, null, Settings2.optionsFifth, null, new SettingsValueProvider2(28), null, null, null, null, null, null, false, null, false, false, true, false, 7339373)
                ), null, null, false, null, false, true, false, false, 7856105),
                new DefaultSettingsItem(false, new FullscreenDialog(16), new SettingsOptionsFunction(18), null, new SettingsOptionsFunction2(8), null, null, null, null, null, null, null, null, Arrays.asList(
                        new ActionConfig(false, new MenuLabelProvider(2), null, null, new SettingsOptionsFunction2(8), null, null, Settings2.defaultsFirst, null, new MenuLabelProvider(4), null, null, null, null, null, null, false, null, false, true, false, false, 7863661),
                        new ActionConfig(false, new OptionSource(19), null, null, null, null, null, Settings2.defaultsSecond, null, null, null, null, null, null, null, null, false, null, false, false, true, false, 7339901),
                        new ToggleOption(new KeyListener(14), new MenuLabelProvider(5)),
                        new ActionConfig(false, new SettingsOptionsFunction2(11), null, null, null, null, null, Settings2.defaultsThird, null, null, null, null, null, null, null, null, false, null, false, true, false, false, 7864189),
                        new ActionConfig(false, new FullscreenDialog(17), null, null, new SettingsOptionsFunction(19), null, null, Settings2.defaultsFourth, null, new OptionSource(20), null, null, null, null, null, null, false, null, false, true, false, false, 7863661),
                        new ActionConfig(false, new SettingsOptionsFunction(17), null, null, null, null, null, Settings2.defaultsFifth, null, null, null, null, null, null, null, null, false, null, false, true, false, false, 7864189),
                        new ActionConfig(false, new SettingsOptionsProvider(10), null, null, new KeyListener(15), null, null, Settings2.defaultsSixth, null, new MenuLabelProvider(6), null, null, null, null, null, null, false, null, false, true, false, false, 7863661),
                        new ActionConfig(false, new SettingsOptionsProvider(11), null, null, null, null, null, null, AppSettings.defaultsPreference, new SettingsOptionsFunction2(12), null, null, null, null, null, null, true, null, false, true, false, false, 7798013),
                        new ActionConfig(false, new FullscreenDialog(18), null, null, new SettingsOptionsFunction(20), null, null, Settings2.defaultsSeventh, null, new OptionSource(21), null, null, new SettingsOptionsProvider(7), null, null, null, false, null, false, true, false, false, 7859565),
                        new ToggleOption(new FullscreenDialog(14), new SettingsOptionsFunction(16)),
                        new ActionConfig(false, new OptionSource(17), null, null, new KeyListener(12), null, null, Settings2.defaultsEighth, null, new MenuLabelProvider(3), null, null, new SettingsOptionsProvider(8), null, new SettingsOptionsFunction2(9), null, false, null, false, false, true, false, 7318893),
                        new ToggleOption(new FullscreenDialog(15), new OptionSource(18)),
                        new ActionConfig(false, new KeyListener(13), null, null, new KeyListener(12), null, null, Settings2.defaultsNinth, null, new SettingsOptionsProvider(9), null, null, new SettingsOptionsFunction2(10), null, null, null, false, null, false, true, false, false, 7859565)
                ), null, null, false, null, false, true, false, false, 7856105),
                new SettingsItemThree(false, new OptionSource(7), new KeyListener(3), null, new ActionFunction(24), null, null, null, null, null, null, null, new ValueFunction(28), Arrays.asList(
                        new ActionConfig(false, new KeyListener(1), null, null, new MenuActionSwitch(29), null, null, Settings2.actionsFirst, null, new ActionFunction(22), null, null, new ValueFunction(26), null, null, null, false, null, false, true, false, false, 7859565),
                        new ActionConfig(false, new MenuActionSwitch(27), null, null, null, null, null, Settings2.actionsSecond, null, null, null, null, null, null, null, null, false, null, false, true, false, false, 7864189),
                        new ActionConfig(false, new FullscreenDialog(3), null, null, null, null, null, Settings2.actionsThird, null, null, null, null, null, null, null, null, false, null, false, false, false, false, 8388477),
                        new ActionConfig(false, new SettingsOptionsFunction(5), null, null, null, null, null, null, AppSettings.pref57, null, null, null, new OptionSource(6), null, null, null, false, null, false, false, false, false, 8384253),
                        new ToggleOption(new KeyListener(2)),
                        new ActionConfig(false, new ActionFunction(23), null, null, new ValueFunction(27), null, null, Settings2.actionsFourth, null, new MenuActionSwitch(28), null, null, null, null, null, null, false, null, false, false, false, false, 8387949),
                        new ActionConfig(false, new FullscreenDialog(4), null, null, null, null, null, Settings2.actionsFifth, null, null, null, null, null, null, null, null, false, null, false, false, true, false, 7339901),
                        new ActionConfig(false, new SettingsOptionsFunction(6), null, null, null, null, null, Settings2.actionsSixth, null, null, null, null, null, null, null, null, false, null, false, true, false, false, 7864189)
                ), null, null, false, null, false, true, false, false, 7852009),
                new ToggleOption(new SettingsLabelSupplier(12), new SettingsLabelResolver(11)),
                new ActionConfig(false, new SettingsItemFactoryG(9), null, null, null, null, null, Settings2.mainSecond, null, null, null, null, null, null, null, null, false, null, false, true, false, false, 7864189),
                new ActionConfig(false, new SettingsOptionProvider(7), null, null, new RuleFunctions(11), null, null, Settings2.mainThird, null, new SettingsLabelSupplier(13), null, null, null, null, new SettingsLabelResolver(12), null, false, null, false, false, true, false, 7322989),
                new SwitchSetting(false, new MenuActionSwitch(20), null, null, new ActionFunction(15), null, null, null, null, null, null, null, new ActionStateProvider(25), Arrays.asList(
                        new ActionConfig(false, new MenuActionSwitch(21), null, null, new ActionFunction(15), null, null, Settings2.switchFirst, null, new ActionLabelProvider(28), null, new ActionTextProvider(28), new ActionValueProvider(26), null, null, null, false, null, false, false, false, false, 8381805),
                        new ActionConfig(false, new ActionFunction(16), null, null, new ValueFunction(19), null, null, null, AppSettings.switchPreference, null, null, null, new ActionStateProvider(26), null, null, new ActionLabelProvider(29), false, null, false, false, true, false, 7302893),
                        new ActionConfig(false, new ActionTextProvider(29), null, null, new OptionSource(0), null, null, Settings2.switchSecond, null, new ActionValueProvider(27), null, null, new ActionFunction(17), null, null, null, false, null, false, false, false, false, 8383853),
                        new ActionConfig(false, new ValueFunction(21), null, null, new OptionSource(0), null, null, Settings2.switchThird, null, new MenuActionSwitch(22), null, null, new ActionStateProvider(28), null, new SettingsOptionsFunction(0), null, false, null, false, false, false, false, 8367469),
                        new ActionConfig(false, new OptionSource(1), null, null, new ActionValueProvider(25), null, null, Settings2.switchFourth, null, null, null, null, new ValueFunction(18), null, null, null, false, null, false, false, false, false, 8384365)
                ), null, null, true, null, false, true, false, false, 7786477),
                new SettingsRoot(),
                new AdvancedSettingsScreen(),
                new ActionConfig(false, new SettingsItemFactoryG(10), null, null, new PlayerOptionsFunction(0), null, null, Settings2.mainFourth, null, new SettingsOptionProvider(8), null, null, new SettingsLabelProvider(5), null, null, null, false, null, false, true, false, false, 7859565),
                new ActionConfig(false, new RuleFunctions(12), null, null, new SettingsLabelResolver(13), null, null, Settings2.mainFifth, null, new SettingsItemFactoryG(11), null, null, new SettingsOptionProvider(9), null, null, null, false, null, false, true, false, false, 7859565),
                new ActionConfig(false, new SettingsLabelProvider(6), null, null, new RuleFunctions(13), null, null, null, null, null, null, null, null, Arrays.asList(
                        new ActionConfig(false, new SettingsLabelSupplier(15), null, null, new MenuTextFunction(9), null, null, Settings2.extraFirst, null, new SettingsLabelResolver(14), null, null, null, null, null, null, false, null, false, true, false, false, 7863661),
                        new ActionConfig(false, new SettingsItemFactoryG(12), null, new PlayerOptionsFunction(2), new SettingsLabelProvider(7), null, null, Settings2.extraSecond, null, null, null, null, null, null, null, null, false, null, false, true, false, false, 7864165),
                        new ActionConfig(false, new RuleFunctions(14), null, new SettingsLabelSupplier(16), new SettingsLabelResolver(15), null, null, Settings2.extraThird, null, null, null, null, null, null, null, null, false, null, false, true, false, false, 7864165)
                ), null, null, false, null, false, false, false, false, 8380397),
                new ActionConfig(false, new RuleFunctions(16), null, null, new MenuValueFunction(21), null, null, null, null, null, null, null, null, Arrays.asList(
                        new ActionConfig(false, new SettingsItemFactoryG(13), null, null, new MenuValueFunction(21), null, null, Settings2.lastFirst, null, new PlayerOptionsFunction(3), null, null, null, null, null, null, false, null, false, false, false, false, 8387949),
                        new ActionConfig(false, new SettingsOptionProvider(11), null, null, new SettingsLabelProvider(8), null, null, Settings2.lastSecond, null, new RuleFunctions(15), null, null, null, null, null, null, false, null, false, false, false, false, 8387949),
                        new ActionConfig(false, new SettingsLabelSupplier(17), null, null, new SettingsItemFactoryG(14), null, null, null, null, null, null, null, new SettingsOptionProvider(12), null, null, new SettingsLabelProvider(9), false, null, false, false, false, false, 8351725)
                ), null, null, false, null, false, true, false, false, 7856109)
        ), null, null, false, null, false, false, false, false, 8376301);
    }
}
