/*
 * Answers one settings-screen callback per instance: the constructor fixes an integer variant and
 * invoke switches on it. Every branch casts its argument to SettingsCallContext, then returns one
 * of these: a label read from the app's string resources, a fixed label, a DividerItem(47), a
 * Boolean visibility check, the values built by SettingsValues.forContext, or Unit after running
 * an action. The actions are clearing the parental-lock unlock times, asking for or setting the
 * lock code, and opening the preset bottom sheet. SettingsScreen places instances in its
 * ActionConfig tree: variant 0 in the PANEL_PROVIDER_SCOPE entry and variant 1 in the PANEL_VALUE
 * entry.
 */
package app.settings;

import android.app.Activity;

import app.tasks2.BottomSheet;
import app.tasks2.DeferredLaunch;
import app.core.BrowseOptionsAction;
import app.core.DeviceInfo;
import app.lang.Lazy;
import kotlin.Unit;
import app.channels.ParentalLock;
import app.items.DividerItem;
import app.actions.ActionItem;
import app.actions.DefaultsProvider;
import app.channels.Closeables;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import app.playback.PlaylistStore;
import app.units.UnitLabels;

// One callback of the settings screen per variant, chosen at construction.
public final class SettingsActionHandler implements Callback {
    /**
     * Chooses the switch branch in invoke and is final, so one instance always answers the same
     * way. Values 0 through 28 have their own cases; any other value takes the default branch.
     */
    public final int variant;

    /**
     * Accepts any int without checking; see variant for how values outside 0 to 28 behave.
     */
    public SettingsActionHandler(int n) {
        this.variant = n;
    }

    /**
     * Return types differ by variant (String, DividerItem, Boolean, Integer, Unit or whatever
     * SettingsValues.forContext returns), so the caller must cast according to the variant it
     * built. A non-null argument that is not a SettingsCallContext throws ClassCastException in
     * every branch.
     */
    @Override
    public final Object invoke(Object object) {
        String string;
        Object object3 = object;
        // Label table handed to Closeables.hiddenString by variants 1 and 0 only, though it is
        // read before the switch for every variant.
        String[] arrstring = UnitLabels.labels;
        switch (this.variant) {
            // Taken for any variant outside 0 to 28, for example 29 or -1. It is not taken for 0,
            // whose case is empty and leaves the switch.
            default: {
                SettingsCallContext settingsCallContext = (SettingsCallContext)object3;
                BaseApplication baseApplication = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.cfg_studio_maximize_size);
            }
            case 28: {
                SettingsCallContext settingsCallContext = (SettingsCallContext)object3;
                BaseApplication baseApplication = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.record_activity_history);
            }
            case 27: {
                SettingsCallContext settingsCallContext = (SettingsCallContext)object3;
                Lazy lazy = ParentalLock.restrictedCode;
                // Sets both ParentalLock unlock timestamps, the plain one and the content one, to
                // 0 in a single call; nothing else is touched and the result is Unit.
                ParentalLock.unlockTime = 0L;
                ParentalLock.contentUnlockTime = 0L;
                return Unit.INSTANCE;
            }
            case 26: {
                SettingsCallContext settingsCallContext = (SettingsCallContext)object3;
                BaseApplication baseApplication = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.lock_settings);
            }
            case 25: {
                SettingsCallContext settingsCallContext = (SettingsCallContext)object3;
                Lazy lazy = ParentalLock.restrictedCode;
                Activity activity = settingsCallContext.activity;
                Function0<Unit> action = settingsCallContext.onConfirm;
                // A stored code that is non-null and differs from restrictedCodeDefault leads to
                // requestUnlock, with onConfirm wrapped in a DeferredLaunch together with the
                // activity. For example, a null code, or one equal to the default, skips the
                // unlock request and goes to showSetCodeDialog instead.
                string = (String)ParentalLock.restrictedCode.getValue();
                if (string != null && !string.equals((String)ParentalLock.restrictedCodeDefault.getValue())) {
                    ParentalLock.requestUnlock(activity, 2, false, new DeferredLaunch(1, activity, action));
                    return Unit.INSTANCE;
                }
                // Reached when the stored code is null or equals the default code; the same
                // activity and onConfirm are passed on.
                ParentalLock.showSetCodeDialog(1, activity, action);
                return Unit.INSTANCE;
            }
            case 24: {
                SettingsCallContext settingsCallContext = (SettingsCallContext)object3;
                BaseApplication baseApplication = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.hide_password);
            }
            case 23: {
                SettingsCallContext settingsCallContext = (SettingsCallContext)object3;
                return new DividerItem(47);
            }
            case 22: {
                SettingsCallContext settingsCallContext = (SettingsCallContext)object3;
                return new DividerItem(47);
            }
            case 21: {
                SettingsCallContext settingsCallContext = (SettingsCallContext)object3;
                return new DividerItem(47);
            }
            case 20: {
                return SettingsValues.forContext((SettingsCallContext)object3);
            }
            case 19: {
                SettingsCallContext settingsCallContext = (SettingsCallContext)object3;
                return new DividerItem(47);
            }
            case 18: {
                SettingsCallContext settingsCallContext = (SettingsCallContext)object3;
                // Both conditions must hold: PLAYLIST_CHECK.getBoolean(true) and
                // PlaylistStore.isReady(). When the first is false, isReady is never called and
                // the result is false. The value is returned boxed as a Boolean.
                boolean z = false;
                if (Settings2.PLAYLIST_CHECK.getBoolean(true)) {
                    PlaylistStore playlistStore = PlaylistStore.INSTANCE;
                    if (PlaylistStore.isReady()) {
                        z = true;
                    }
                }
                return z;
            }
            case 17: {
                SettingsCallContext settingsCallContext = (SettingsCallContext)object3;
                BaseApplication baseApplication = BaseApplication.instance;
                string = BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.select_preset);
                // The cast to MenuState requires the context to be a MenuState as well, or a
                // ClassCastException is thrown before anything is shown. The sheet takes the
                // localized select_preset title and a BrowseOptionsAction built over that same
                // context.
                BottomSheet bottomSheet = new BottomSheet(4, string, new BrowseOptionsAction((MenuState) settingsCallContext, 4));
                // Two choices are added in this order: the localized default entry with
                // ActionItem(7), then the unlocalized "STB 1" entry with DefaultsProvider(3). All
                // other optional fields stay null or false, and both items pass the same trailing
                // 65534.
                BottomSheet.addItem(bottomSheet, BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.by_default), null, null, false, false, null, null, null, null, null, null, false, null, null, false, new ActionItem(7), 65534);
                BottomSheet.addItem(bottomSheet, "STB 1", null, null, false, false, null, null, null, null, null, null, false, null, null, false, new DefaultsProvider(3), 65534);
                // Shown on the context's activity only after both items are in the sheet; the
                // branch then returns Unit.
                bottomSheet.show(settingsCallContext.activity);
                return Unit.INSTANCE;
            }
            case 16: {
                SettingsCallContext settingsCallContext = (SettingsCallContext)object3;
                BaseApplication baseApplication = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.clear_modifications);
            }
            case 15: {
                return SettingsValues.forContext((SettingsCallContext)object3);
            }
            case 14: {
                SettingsCallContext settingsCallContext = (SettingsCallContext)object3;
                return new DividerItem(47);
            }
            case 13: {
                SettingsCallContext settingsCallContext = (SettingsCallContext)object3;
                Lazy lazy = DeviceInfo.app;
                // Negates DeviceInfo.isDebugBuild(), so the boxed result is true unless a debug
                // build is reported.
                return !DeviceInfo.isDebugBuild();
            }
            case 12: {
                SettingsCallContext settingsCallContext = (SettingsCallContext)object3;
                return new DividerItem(47);
            }
            case 11: {
                return SettingsValues.forContext((SettingsCallContext)object3);
            }
            case 10: {
                return SettingsValues.forContext((SettingsCallContext)object3);
            }
            case 9: {
                return SettingsValues.forContext((SettingsCallContext)object3);
            }
            case 8: {
                SettingsCallContext settingsCallContext = (SettingsCallContext)object3;
                // Fixed labels, not read from resources, so they stay in the source language
                // whatever the app locale; variants 5 and 8 return the same text.
                return "\u2192 Right";
            }
            case 7: {
                SettingsCallContext settingsCallContext = (SettingsCallContext)object3;
                return "\ud83c\udd97 OK";
            }
            case 6: {
                SettingsCallContext settingsCallContext = (SettingsCallContext)object3;
                return new DividerItem(47);
            }
            case 5: {
                SettingsCallContext settingsCallContext = (SettingsCallContext)object3;
                return "\u2192 Right";
            }
            case 4: {
                SettingsCallContext settingsCallContext = (SettingsCallContext)object3;
                return new DividerItem(47);
            }
            case 3: {
                return SettingsValues.forContext((SettingsCallContext)object3);
            }
            case 2: {
                return SettingsValues.forContext((SettingsCallContext)object3);
            }
            case 1: {
                SettingsCallContext settingsCallContext = (SettingsCallContext)object3;
                // Returns the constant 1511 boxed as an Integer, whatever the context holds; the
                // hiddenString call on the shared label table runs first.
                Closeables.hiddenString(141849884884992L, arrstring);
                return 1511;
            }
            // Variant 0 has no body and falls out of the switch to the code below. This is the
            // only way to reach that code, because every other case and the default return.
            case 0: 
        }
        SettingsCallContext settingsCallContext = (SettingsCallContext)object3;
        Closeables.hiddenString(141197049856000L, arrstring);
        BaseApplication baseApplication = BaseApplication.instance;
        // The text returned is the localized applies_to_provider_loded string; the two
        // hiddenString calls run before and after it is fetched.
        string = BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.applies_to_provider_loded);
        Closeables.hiddenString(141214229725184L, arrstring);
        return string;
    }
}
