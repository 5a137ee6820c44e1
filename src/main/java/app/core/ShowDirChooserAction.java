/*
 * Callback over a ProviderSettingsMenu. Kinds 0 and 1 only refresh the menu; other kinds build and
 * show a bottom sheet of provider type options. The sheet starts with an auto-detected entry, then
 * adds the first label of each ProviderTypes value without duplicates. Each entry sends its label
 * to a DispatchTask2 of kind 5 for the menu, and dismissing the sheet refreshes the menu through
 * kind 0 of this class.
 */
package app.core;

import app.channels.Closeables;
import appnovatica.tv.R;

import app.collections.CollectionUtils;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.core3.ProviderTypes;
import app.tasks2.BottomSheet;
import app.tasks2.DispatchTask2;
import app.units.UnitLabels;

import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class ShowDirChooserAction implements Function0 {
    public final int kind;
    public final ProviderSettingsMenu menu;

    public ShowDirChooserAction(int kind, ProviderSettingsMenu menu) {
        this.kind = kind;
        this.menu = menu;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                menu.refresh();
                return Unit.INSTANCE;
            case 1:
                menu.refresh();
                return Unit.INSTANCE;
            default:
                {
                    String[] table = UnitLabels.labels;
                    BottomSheet sheet = new BottomSheet(4, Closeables.hiddenString(10617159155712L, table),
                            new ShowDirChooserAction(0, menu));
                    String autoDetected = BaseApplication.AppAccess.get().getString(R.string.auto_detected);
                    Closeables.hiddenString(10677288697856L, table);
                    List autoDetectedList = Collections.singletonList(autoDetected);
                    ProviderTypes[] types = (ProviderTypes[]) ProviderTypes.allValues.getValue();
                    ArrayList labels = new ArrayList<>(types.length);
                    for (ProviderTypes type : types) {
                        // Only the first entry of each type's values list becomes a label.
                        labels.add((String) type.values.get(0));
                    }
                    // Passing through a set drops labels shared by several types; for example, two
                    // types whose first label is X give one X entry.
                    List uniqueLabels = CollectionUtils.toList(CollectionUtils.toSet(labels));
                    // The options set starts from the auto-detected text, so a type label equal to
                    // it is not added a second time.
                    Set options = CollectionUtils.toMutableSet(autoDetectedList);
                    CollectionUtils.addAll(options, uniqueLabels);
                    for (String option : (Set<String>) options) {
                        BottomSheet.addItem(sheet, option, null, null, false, false, null, null, null, null, null,
                                null, false, null, null, false, new DispatchTask2(option, 5, menu), 65534);
                    }
                    sheet.show(menu.activity);
                    return Unit.INSTANCE;
                }
        }
    }
}
