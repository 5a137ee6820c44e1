/*
 * Supplies the value of a menu setting for a given MenuState, where the kind chosen at
 * construction picks what is returned. The result may be a fixed label, a localized string, a
 * DividerItem, a visibility Boolean, an option map, or Unit after an action such as opening a
 * parental-lock dialog has run. Kinds not listed fall back to ActionMenu.getPlayerActions, the
 * same value kinds 1, 2, 5, 7, 17 and 19 give.
 */
package app.settings;

import android.app.Activity;

import appnovatica.tv.R;

import app.tasks2.DeferredActionTask;
import app.tasks2.MultiActionFunction;
import app.tasks2.NumberInputDialog;

import app.core.DeviceInfo;

import app.receiver.Config;

import kotlin.Unit;

import app.collections.CapacityUtils;
import app.collections.CollectionUtils;

import app.channels.Closeables;
import app.channels.ParentalLock;

import app.items.DividerItem;

import studio.daldefen.ottnavigator.BaseApplication;

import kotlin.jvm.functions.Function0;
import app.functions.Callback;

import app.playback.PlaylistStore;

import app.units.UnitLabels;

import java.util.Arrays;
import java.util.LinkedHashMap;

public final
class SettingsTextProvider implements Callback {
    /**
     * Never changes after construction, so one instance always yields the same kind of value.
     */
    public final int kind;

    public SettingsTextProvider(int i) {
        this.kind = i;
    }

    @Override // ua.Callback
    public final Object invoke(Object obj) {
        // The cast runs before the switch, so a non-MenuState argument throws ClassCastException
        // even in branches that ignore the state.
        MenuState menuState = (MenuState) obj;
        switch (this.kind) {
            case 0:
                return "⏯ Play/Pause";
            case 1:
                return ActionMenu.getPlayerActions(menuState);
            case 2:
                return ActionMenu.getPlayerActions(menuState);
            case 3:
                return new DividerItem(47);
            case 4:
                return new DividerItem(47);
            case 5:
                return ActionMenu.getPlayerActions(menuState);
            case 6:
                // True only when the sessionActions setting, read with true as its default, is on
                // and PlaylistStore reports an active session.
                Boolean valueOf = Boolean.valueOf(Settings2.sessionActions.getBoolean(true) && PlaylistStore.hasActiveSession());
                return valueOf;
            case 7:
                return ActionMenu.getPlayerActions(menuState);
            case 8:
                // True for non-debug builds only; kind 10 repeats the same check.
                Boolean valueOf2 = Boolean.valueOf(!DeviceInfo.isDebugBuild());
                return valueOf2;
            case 9:
                return new DividerItem(47);
            case 10:
                Boolean valueOf3 = Boolean.valueOf(!DeviceInfo.isDebugBuild());
                return valueOf3;
            case 11:
                return new DividerItem(47);
            case 12:
                return new DividerItem(47);
            case 13:
                return new DividerItem(12);
            case 14:
                // Requires both a wide screen and the showIcons flag; either one false hides the
                // row.
                Boolean valueOf4 = Boolean.valueOf(menuState.isWideScreen && ActionMenu.MenuFlags.showIcons);
                return valueOf4;
            case 15:
                return "↓ Down";
            case 16:
                String string = BaseApplication.AppAccess.get().getString(R.string.cfg_play_action_btn_green);
                return string;
            case 17:
                return ActionMenu.getPlayerActions(menuState);
            case 18:
                return "🔉 VOL+";
            case 19:
                return ActionMenu.getPlayerActions(menuState);
            case 20:
                return new DividerItem(40);
            case 21:
                Activity activity = menuState.activity;
                Function0<Unit> action = menuState.onConfirm;
                // A null code counts as unset, the same as a code equal to its default value.
                String contentCode = (String) ParentalLock.contentRestrictedCode.getValue();
                String channelCode = (String) ParentalLock.restrictedCode.getValue();
                // no code differs from its default: ask to set one, else ask to unlock first
                if ((contentCode == null || contentCode.equals(ParentalLock.contentRestrictedCodeDefault.getValue())) && (channelCode == null || channelCode.equals(ParentalLock.restrictedCodeDefault.getValue()))) {
                    ParentalLock.showSetContentCodeDialog(1, activity, action);
                } else {
                    // Otherwise a number input titled with the unlock text is shown. Its input
                    // goes to MultiActionFunction kind 8, which wraps a DeferredActionTask of kind
                    // 2 that holds the activity and onConfirm.
                    DeferredActionTask deferredActionTask = new DeferredActionTask(2, activity, action);
                    String title = BaseApplication.AppAccess.get().getString(R.string.ch_restricted_unlock);
                    MultiActionFunction multiActionFunction = new MultiActionFunction(8, deferredActionTask);
                    NumberInputDialog numberInputDialog = new NumberInputDialog(title, multiActionFunction);
                    numberInputDialog.onShow(activity);
                }
                // Unit is returned once the dialog has been shown; the dialog's outcome is not
                // part of the result.
                return Unit.INSTANCE;
            case 22:
                return new DividerItem(21);
            case 23:
                // Builds an ordered map from each of the nine counts to its own decimal text, such
                // as "50" to "50", so the stored key and the shown label are equal.
                Iterable iterable = Arrays.asList(5, 10, 20, 30, 40, 50, 100, 200, 500);
                // mapCapacity for nine entries, raised to at least 16.
                int capacity = CapacityUtils.mapCapacity(CollectionUtils.sizeOrDefault(iterable));
                if (capacity < 16) {
                    capacity = 16;
                }
                // LinkedHashMap keeps the list's ascending order when the choices are shown.
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                for (Object next : iterable) {
                    int intValue = ((Number) next).intValue();
                    linkedHashMap.put(String.valueOf(intValue), String.valueOf(intValue));
                }
                return linkedHashMap;
            case 24:
                String string2 = BaseApplication.AppAccess.get().getString(R.string.settings_codec);
                return string2;
            case 25:
                Closeables.hiddenString(197572790583296L, UnitLabels.labels);
                // The returned value is the title held by Config.ConfigHolder.
                return Config.ConfigHolder.get().title;
            case 26:
                Closeables.hiddenString(198272870252544L, UnitLabels.labels);
                String string3 = BaseApplication.AppAccess.get().getString(R.string.wait_for_network_live);
                String str = string3;
                Closeables.hiddenString(198290050121728L, UnitLabels.labels);
                return str;
            case 27:
                Closeables.hiddenString(198569222995968L, UnitLabels.labels);
                return Closeables.hiddenString(198582107897856L, UnitLabels.labels);
            case 28:
                String string4 = BaseApplication.AppAccess.get().getString(R.string.double_tap);
                return string4;
            default:
                // Unlisted kinds return ActionMenu.getPlayerActions for this state.
                return ActionMenu.getPlayerActions(menuState);
        }
    }
}
