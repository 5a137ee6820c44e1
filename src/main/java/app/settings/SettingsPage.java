/*
 * Builds one of two settings pages as an ActionConfig by choosing the superclass constructor
 * arguments from the page number. Page 1 gets a five-item list from hintItems, and every other
 * number gets a nine-item list from listItems. Each item is itself an ActionConfig that pairs
 * callbacks with a stored Settings2 or AppSettings value and a trailing int. The helpers are
 * static because they run inside the super call, before the instance exists, and each construction
 * builds a fresh list.
 */
package app.settings;

import app.tasks2.TaskActions;

import java.util.Arrays;
import java.util.List;

public final class SettingsPage extends ActionConfig {
    /**
     * Besides the list, the page number picks the callback in the second argument, a
     * fifth-argument callback present only for non-hint pages, the twentieth-argument boolean and
     * the trailing int. For example, SettingsPage(2) gets ChannelLabel(4),
     * SettingsOptionsFunction2(5), listItems(), true and 7856109, while page 1 gets
     * KeyHintFunction(29), null, hintItems(), false and 8380413.
     */
    public SettingsPage(int i) {
        // page 1 is the hint page, every other value builds the list page
        super(false, i == 1 ? new KeyHintFunction(29) : new ChannelLabel(4), null, null,
                i == 1 ? null : new SettingsOptionsFunction2(5), null, null, null, null, null, null, null, null,
                i == 1 ? hintItems() : listItems(), null, null, false, null, false, i != 1, false, false,
                i == 1 ? 8380413 : 7856109);
    }

    /**
     * Items 0, 1 and 3 bind a Settings2 value in the eighth argument, while items 2 and 4 pass an
     * AppSettings value in the ninth instead. Only item 1 has callbacks in the fifth and tenth
     * positions, and only item 3 has one in the fifteenth.
     */
    private static List<ActionConfig> hintItems() {
        ActionConfig[] items = new ActionConfig[5];
        items[0] = new ActionConfig(false, new SettingsTitles(27), null, null, null, null, null, Settings2.hintsEnabled, null, null, null,
                null, null, null, null, null, false, null, false, false, false, false, 8388477);
        Settings2 hintDelay = Settings2.hintDelay;
        items[1] = new ActionConfig(false, new SettingsLabels(17), null, null, new SettingsSummaries(26), null, null, hintDelay, null,
                new SettingsChoices(23), null, null, null, null, null, null, false, null, false, false, false, false,
                8387949);
        items[2] = new ActionConfig(false, new SettingsCaptions(21), null, null, null, null, null, null, AppSettings.hintShortcut, null, null,
                null, null, null, null, null, false, null, false, false, false, false, 8388349);
        items[3] = new ActionConfig(false, new SettingsHeaders(28), null, null, null, null, null, Settings2.hintPosition, null, null, null,
                null, null, null, new SettingsConditions(28), null, false, null, false, false, false, false, 8372093);
        items[4] = new ActionConfig(false, new SettingsNames(0), null, null, null, null, null, null, AppSettings.hintReset, null, null, null,
                null, null, null, null, false, null, false, false, false, false, 8388349);
        // Arrays.asList gives a fixed-size list backed by the array, so callers can replace
        // elements, but adding or removing throws UnsupportedOperationException.
        return Arrays.asList(items);
    }

    /**
     * Items 0 to 7 bind a Settings2 value in the eighth argument, and item 8 passes
     * AppSettings.listReset in the ninth. Every item sets the twentieth argument to true, as the
     * page itself does for non-hint pages, and item 5 alone has a callback in the thirteenth
     * position.
     */
    private static List<ActionConfig> listItems() {
        ActionConfig[] items = new ActionConfig[9];
        items[0] = new ActionConfig(false, new ChannelLabel(3), null, null, null, null, null, Settings2.listNumbers, null, null, null, null,
                null, null, null, null, false, null, false, true, false, false, 7864189);
        Settings2 listDisplayMode = Settings2.listDisplayMode;
        items[1] = new ActionConfig(false, new SettingsValues(10), null, null, new SettingsValues(11), null, null, listDisplayMode, null, new SettingsTexts(13),
                null, null, null, null, null, null, false, null, false, true, false, false, 7863661);
        Settings2 listLayout = Settings2.listLayout;
        items[2] = new ActionConfig(false, new SettingsEntries(10), null, null, new SettingsSwitches(0), null, null, listLayout, null, new ChannelLabel(5),
                null, null, null, null, null, null, false, null, false, true, false, false, 7863661);
        Settings2 listOrder = Settings2.listOrder;
        items[3] = new ActionConfig(false, new SettingsOptionsFunction2(6), null, null, new SettingsValues(12), null, null, listOrder, null, new SettingsTexts(14),
                null, null, null, null, null, null, false, null, false, true, false, false, 7863661);
        Settings2 listDetail = Settings2.listDetail;
        items[4] = new ActionConfig(false, new SettingsHints(14), null, null, new SettingsHints(15), null, null, listDetail, null, new SettingsEntries(11),
                null, null, null, null, null, null, false, null, false, true, false, false, 7863661);
        Settings2 listStyle = Settings2.listStyle;
        items[5] = new ActionConfig(false, new SettingsSwitches(1), null, null, new ChannelLabel(6), null, null, listStyle, null, new SettingsOptionsFunction2(7),
                null, null, new SettingsValues(13), null, null, null, false, null, false, true, false, false, 7859565);
        Settings2 listFontSize = Settings2.listFontSize;
        items[6] = new ActionConfig(false, new SettingsTexts(15), null, null, new SettingsHints(16), null, null, listFontSize, null, new SettingsOptionsFunction2(4),
                null, null, null, null, null, null, false, null, false, true, false, false, 3669357);
        Settings2 listSpacing = Settings2.listSpacing;
        items[7] = new ActionConfig(false, new SettingsTexts(12), null, null, new SettingsHints(13), null, null, listSpacing, null, new SettingsEntries(9),
                null, null, null, null, null, null, false, null, false, true, false, false, 7863661);
        items[8] = new ActionConfig(false, new TaskActions(29), null, null, null, null, null, null, AppSettings.listReset, null, null,
                null, null, null, null, null, false, null, false, true, false, false, 7864061);
        return Arrays.asList(items);
    }
}
