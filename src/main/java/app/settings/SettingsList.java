/*
 * Describes a settings menu as a tree of ActionConfig nodes. The no-argument constructor builds
 * the root node with two label callbacks and passes the list from buildItems as its children.
 * buildItems creates eleven top-level slots, two of which are groups with child lists: one holds
 * three entries bound to sortOrder, sortDirection and filterMode, and the other holds five. Most
 * leaves are bound to a single Settings2 option or Preference. EntryComparator orders Config
 * objects by their sortKey.
 */
package app.settings;

import app.collections.ArrayUtils;
import app.playstate.Preference;
import app.receiver.Config;
import app.tasks2.ActionDispatcher;
import app.tasks2.DefaultConditionFactory;
import app.tasks2.MenuAction;
import app.util2.MiscUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class SettingsList extends ActionConfig {

    /**
     * buildItems runs inside the super call, so each SettingsList gets fresh ActionConfig objects
     * built from the static settings fields as they stand at construction.
     */
    public SettingsList() {
        super(false, new OptionLabelMapper(22), null, null, new OptionLabelMapper(19), null, null, null, null, null, null, null, null, buildItems(), null, null, false, null, false, true, false, false, 7856109);
    }

    /**
     * The slot index in actionConfigArr6 decides each entry's position in the returned list.
     */
    private static ArrayList<ActionConfig> buildItems() {
        Preference preference = AppSettings.recentSetting;

        // In each ActionConfig call, the eighth argument takes a Settings2 option and the ninth a
        // Preference; no entry here fills both. A child list goes in the fourteenth argument.
        ActionConfig actionConfig2 = new ActionConfig(false, new OptionsFunction(28), null, null, new SettingsTextProvider(25), null, null, null, preference, new SettingsLabelProvider3(23), null, null, new SettingsSwitchFunction(0), null, null, null, false, null, false, false, false, false, 8383725);
        ActionConfig actionConfig2a = new ActionConfig(false, new LabelFunction(11), null, null, null, null, null, Settings2.autoStart, null, null, null, null, new SettingsLabelProvider2(18), null, new SettingsOptions(20), null, false, null, false, true, false, false, 7843709);
        ActionConfig actionConfig2b = new ActionConfig(false, new SettingsValueProvider2(4), null, null, null, null, null, Settings2.visibility, null, null, null, null, new SettingTextFunction(12), null, null, null, false, null, false, false, false, false, 8384381);
        ActionConfig actionConfig2c = new ActionConfig(false, new LabelFunction(10), null, null, null, null, null, null, AppSettings.epgSetting, null, null, null, new SettingsOptions(19), null, null, null, false, null, false, true, false, false, 7859965);
        // actionConfigArr, actionConfigArr2 and actionConfigArr3 all name one array. Writing slots
        // 1 and 2 first and slot 0 later fills the same three slots, which is safe because the
        // list is taken only after all three are set.
        ActionConfig[] actionConfigArr = new ActionConfig[3];
        Settings2 settings2 = Settings2.sortOrder;
        ActionConfig[] actionConfigArr2 = actionConfigArr;
        ActionConfig actionConfig2d = new ActionConfig(false, new LabelFunction(13), null, null, new SettingsLabelProvider2(20), null, null, settings2, null, new SettingsOptions(22), null, null, null, null, new ChannelSettings(21), null, false, null, false, false, true, false, 7322989);
        ActionConfig[] actionConfigArr3 = actionConfigArr;
        Settings2 settings2a = Settings2.sortDirection;
        ActionConfig actionConfig2e = new ActionConfig(false, new SettingsValueProvider2(7), null, null, new SettingsLabels(19), null, null, settings2a, null, new SettingsValueProvider2(8), null, null, null, null, new SettingTextFunction(16), null, false, null, false, false, true, false, 7322989);
        actionConfigArr3[1] = actionConfig2e;
        Settings2 settings2b = Settings2.filterMode;
        actionConfigArr3[2] = new ActionConfig(false, new LabelFunction(9), null, null, new SettingsLabelProvider2(16), null, null, settings2b, null, new SettingsOptions(18), null, null, new ChannelSettings(18), null, null, null, false, null, false, false, true, false, 7335277);
        actionConfigArr2[0] = actionConfig2d;
        // Arrays.asList returns a fixed-size list backed by the array, so the group's children
        // cannot be added or removed afterwards.
        List<ActionConfig> subItems = Arrays.asList(actionConfigArr2);
        // This group entry has no setting of its own; it carries only label callbacks and the
        // three children in the child slot.
        ActionConfig actionConfig2f = new ActionConfig(false, new SettingsLabelFunction(0), null, null, new SettingsTextSupplier(2), null, null, null, null, null, null, null, null, subItems, null, null, false, null, false, false, true, false, 7331821);

        OptionsFunction optionsFunction = new OptionsFunction(29);
        OptionLabelMapper optionLabelMapper = new OptionLabelMapper(20);
        // The five children of the second group are placed in slots 0 to 4 in display order.
        ActionConfig[] actionConfigArr4 = new ActionConfig[5];
        Settings2 settings2h = Settings2.layoutMode;
        actionConfigArr4[0] = new ActionConfig(false, new ChannelSettings(20), null, null, null, null, null, settings2h, null, null, null, null, new SettingsLabels(18), null, new SettingTextFunction(15), null, false, null, false, false, true, false, 7319421);
        Settings2 settings2i = Settings2.gridSize;
        actionConfigArr4[1] = new ActionConfig(false, new SettingsLabels(16), null, null, new SettingsValueProvider2(5), null, null, settings2i, null, null, null, null, null, null, new SettingTextFunction(13), null, false, null, false, false, false, false, 8372077);
        actionConfigArr4[2] = new ActionConfig(false, new SettingsTextProvider(26), null, null, null, null, null, null, AppSettings.fontSetting, null, null, null, null, null, null, null, false, null, false, false, false, false, 8388349);
        actionConfigArr4[3] = new ActionConfig(false, new SettingTextFunction(14), null, null, null, null, null, null, AppSettings.colorSetting, null, null, null, null, null, null, null, false, null, false, false, false, false, 8388349);
        Preference preference2 = AppSettings.themeSetting;
        actionConfigArr4[4] = new ActionConfig(false, new ChannelSettings(19), null, null, new SettingsLabels(17), null, null, null, preference2, null, null, null, new SettingsValueProvider2(6), null, null, null, false, null, false, false, false, false, 8384237);
        List<ActionConfig> subItems2 = Arrays.asList(actionConfigArr4);
        // The second group reuses the label callbacks created just above and takes its five
        // children in the child slot.
        ActionConfig actionConfig2g = new ActionConfig(false, optionsFunction, null, null, optionLabelMapper, null, null, null, null, null, null, null, null, subItems2, null, null, false, null, false, false, false, false, 8380397);
        ActionConfig actionConfig2h = new ActionConfig(false, new SettingsLabelProvider3(24), null, null, null, null, null, Settings2.sectionOption, null, null, null, null, null, null, null, null, false, null, false, false, true, false, 7339901);
        ActionConfig actionConfig2i = new ActionConfig(false, new SettingsSwitchFunction(1), null, null, null, null, null, Settings2.switchOption, null, null, null, null, new OptionLabelMapper(21), null, null, null, false, null, false, false, true, false, 7335805);
        ActionConfig actionConfig2ii = new ActionConfig(false, new SettingsTextProvider(27), null, null, null, null, null, Settings2.valueOption, null, null, null, null, new SettingsLabelProvider3(25), null, new SettingsSwitchFunction(2), null, false, null, false, false, false, false, 8367997);

        // Only offered when the flag holder is set; a null slot is dropped from the final list
        ActionConfig actionConfigs = null;
        if (AppFlags.prefs != null) {
            actionConfigs = new ActionConfig(false, new MenuAction(22), null, null, new ActionDispatcher(19), null, null, null, null, null, null, null, null, null, null, new DefaultConditionFactory(19), false, null, false, false, false, false, 8355821);
        }

        ActionConfig[] actionConfigArr5 = new ActionConfig[11];
        // This entry is built before the array is filled but ends up last. It has no setting and
        // no children, only label callbacks and a callback in the itemFactory slot.
        ActionConfig actionConfig2k = new ActionConfig(false, new SettingsLabelFunction(1), null, null, new SettingsTextSupplier(3), null, null, null, null, null, null, null, null, null, null, new SettingsLabelFunction2(0), false, null, false, false, false, false, 8355821);
        ActionConfig[] actionConfigArr6 = actionConfigArr5;
        actionConfigArr6[0] = actionConfig2;
        actionConfigArr6[1] = actionConfig2a;
        actionConfigArr6[2] = actionConfig2b;
        actionConfigArr6[3] = actionConfig2c;
        actionConfigArr6[4] = actionConfig2f;
        actionConfigArr6[5] = actionConfig2g;
        actionConfigArr6[6] = actionConfig2h;
        actionConfigArr6[7] = actionConfig2i;
        actionConfigArr6[8] = actionConfig2ii;
        actionConfigArr6[9] = actionConfigs;
        actionConfigArr6[10] = actionConfig2k;
        // The ArrayUtils.toList result is cast to ArrayList; the constructor passes it on as the
        // root's children.
        return (ArrayList<ActionConfig>) ArrayUtils.toList(actionConfigArr6);
    }

    /**
     * Compares two entries by sortKey through MiscUtils.nullSafeCompare. Both arguments are cast
     * to Config, so any other type throws ClassCastException.
     */
    public static final class EntryComparator<T> implements Comparator {
        @Override
        public final int compare(Object obj, Object obj2) {
            return MiscUtils.nullSafeCompare(((Config) obj).sortKey, ((Config) obj2).sortKey);
        }
    }
}
