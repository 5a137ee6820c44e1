/*
 * Builds the root of a settings tree. SettingsRoot is itself an ActionConfig whose children are
 * the nine entries from buildRootItems, and two of those entries carry their own child lists of
 * three and six entries. Each entry is wired to callback objects, each chosen by a kind number at
 * construction, and seven of the nine root entries bind to a stored option on Settings2. The
 * positional constructor receives the callbacks, the bound option, the child list, four trailing
 * booleans and a final integer, all interpreted by ActionConfig.
 */
package app.settings;

import java.util.Arrays;
import java.util.List;

public final class SettingsRoot extends ActionConfig {
    public SettingsRoot() {
        // The root binds no option of its own. Its label callback is kind 18 of
        // SettingsLabelResolver and its other callback is kind 6 of PlayerOptionsFunction, and its
        // children come from buildRootItems.
        super(false, new SettingsLabelResolver(18), null, null, new PlayerOptionsFunction(6), null, null, null, null, null, null, null, null, Arrays.asList(buildRootItems()), null, null, false, null, false, false, false, false, 8380397);
    }

    /**
     * Builds a fresh array on each call, so every SettingsRoot gets its own entry objects.
     * Arrays.asList then wraps that array as a fixed-size list.
     */
    private static ActionConfig[] buildRootItems() {
        // Array order is the order of the root entries. The first entry groups three children
        // bound to Settings2's first, second and third inner options. The third groups six
        // children: five bound to the nested options, and a ToggleOption built from two callbacks.
        // Entries differ in the four trailing booleans; for example, those bound to
        // fifthRootOption and sixthRootOption set the second of the four, while seventhRootOption
        // and ninthRootOption set the third.
        return new ActionConfig[]{
                new ActionConfig(false, new SettingsLabelSupplier(21), null, null, new SettingsOptionProvider(17), null, null, null, null, null, null, null, null, Arrays.asList(new ActionConfig[]{new ActionConfig(false, new SettingsLabelProvider(15), null, null, new SettingsLabelSupplier(24), null, null, Settings2.firstInnerOption, null, new SettingsLabelResolver(23), null, null, null, null, new SettingsItemFactoryG(21), null, false, null, false, false, false, false, 8371565), new ActionConfig(false, new PlayerOptionsFunction(11), null, null, null, null, null, Settings2.secondInnerOption, null, null, null, null, null, null, null, null, false, null, false, false, false, false, 8388477), new ActionConfig(false, new SettingsOptionProvider(19), null, null, null, null, null, Settings2.thirdInnerOption, null, null, null, null, null, null, new SettingsLabelProvider(12), null, false, null, false, false, false, false, 8372093)}), null, null, false, null, false, false, false, false, 8380397),
                new ActionConfig(false, new SettingsItemFactoryG(19), null, null, new RuleFunctions(22), null, null, Settings2.secondRootOption, null, new SettingsLabelProvider(16), null, null, new RuleFunctions(23), null, new SettingsLabelSupplier(25), null, false, null, false, false, false, false, 8367469),
                new ActionConfig(false, new SettingsOptionProvider(16), new SettingsLabelProvider(13), null, new SettingsItemFactoryG(17), null, null, null, null, null, null, null, null, Arrays.asList(new ActionConfig(false, new SettingsLabelResolver(24), null, null, null, null, null, Settings2.firstNestedOption, null, null, null, null, null, null, null, null, false, null, false, false, false, false, 8388477), new ActionConfig(false, new SettingsItemFactoryG(22), null, null, new PlayerOptionsFunction(12), null, null, Settings2.secondNestedOption, null, new SettingsItemFactoryG(16), null, null, null, null, null, null, false, null, false, true, false, false, 7863661), new ActionConfig(false, new SettingsOptionProvider(14), null, null, new SettingsEntryProvider(15), null, null, Settings2.thirdNestedOption, null, new SettingsLabelProvider(11), null, null, null, null, null, null, false, null, false, false, false, false, 8387949), new ToggleOption(new RuleFunctions(18), new SettingsLabelSupplier(20)), new ActionConfig(false, new SettingsLabelResolver(19), null, null, new SettingsItemFactoryG(17), null, null, Settings2.fifthNestedOption, null, new PlayerOptionsFunction(7), null, null, new SettingsOptionProvider(15), null, null, null, false, null, false, true, false, false, 7859565), new ActionConfig(false, new RuleFunctions(19), null, null, new SettingsLabelResolver(20), null, null, Settings2.sixthNestedOption, null, new SettingsItemFactoryG(18), null, null, new PlayerOptionsFunction(8), null, null, null, false, null, false, true, false, false, 7859565)), null, null, false, null, false, false, false, false, 8380393),
                new ActionConfig(false, new RuleFunctions(20), null, null, new SettingsLabelSupplier(22), null, null, Settings2.fourthRootOption, null, new SettingsLabelResolver(21), null, null, null, null, new PlayerOptionsFunction(9), null, false, null, false, false, false, false, 8371565),
                new ActionConfig(false, new SettingsLabelProvider(14), null, null, null, null, null, Settings2.fifthRootOption, null, null, null, null, null, null, null, null, false, null, false, true, false, false, 7864189),
                new ActionConfig(false, new RuleFunctions(21), null, null, null, null, null, Settings2.sixthRootOption, null, null, null, null, null, null, null, null, false, null, false, true, false, false, 7864189),
                new ActionConfig(false, new SettingsLabelSupplier(23), null, null, null, null, null, Settings2.seventhRootOption, null, null, null, null, null, null, null, null, false, null, false, false, true, false, 7339901),
                new ActionConfig(false, new SettingsLabelResolver(22), null, null, null, null, null, Settings2.eighthRootOption, null, null, null, null, new SettingsItemFactoryG(20), null, new PlayerOptionsFunction(10), null, false, null, false, true, false, false, 7843709),
                new ActionConfig(false, new SettingsOptionProvider(18), null, null, null, null, null, Settings2.ninthRootOption, null, null, null, null, null, null, null, null, false, null, false, false, true, false, 7339901)
        };
    }
}
