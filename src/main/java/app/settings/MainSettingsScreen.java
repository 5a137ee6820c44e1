/*
 * Builds the main settings screen as an ActionConfig that holds two child rows. One row is bound
 * to Settings2.primaryOption and the other to Settings2.secondaryOption, and each has its own
 * label callback and options callback, picked by variant number.
 */
package app.settings;

import java.util.Arrays;

public final class MainSettingsScreen extends ActionConfig {
    public MainSettingsScreen() {
        super(false, new SettingsEntryProvider(16), null, null, new SettingsOptionsFunction3(7), null, null, null, null, null, null, null, null, Arrays.asList(new ActionConfig(false, new ChannelLabel(12), null, null, null, null, null, Settings2.primaryOption, null, null, null, null, null, null, new SettingsOptionsFunction2(13), null, false, null, false, false, false, false, 8372093), new ActionConfig(false, new OptionLabels(19), null, null, null, null, null, Settings2.secondaryOption, null, null, null, null, null, null, new SettingsOptionsFunction(21), null, false, null, false, false, false, false, 8372093)), null, null, false, null, false, false, false, false, 8380397);
    }
}
