/*
 * Runs one of two settings actions for a provider menu, chosen by which constructor built it. Mode
 * 0 flips one provider option between unset and a fixed value, then saves the provider list. Mode
 * 1 shows a numbered choice sheet titled with the max-connections text, in which each choice saves
 * its own number. Both modes return Unit so that Kotlin callers can hold them as Function0.
 */
package app.core;

import appnovatica.tv.R;

import app.collections.ListUtils;
import app.util.ObjectUtils;
import app.ranges.IntProgression;
import app.core2.LockedCache;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.tasks2.BottomSheet;
import app.channels.Closeables;
import app.units.UnitLabels;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.Iterator;

public final class SettingsActionTask implements Function0 {
    public final int mode;
    public final ProviderSettingsMenu host;
    public final String key;

    /**
     * Host-first argument order selects mode 0, in which key names an entry in
     * providerConfig.options.
     */
    public SettingsActionTask(ProviderSettingsMenu host, String str) {
        this.mode = 0;
        this.host = host;
        this.key = str;
    }

    /**
     * Key-first argument order selects mode 1. In this mode key is compared with each choice's
     * text to mark the current one, so it holds the current value rather than an option name.
     */
    public SettingsActionTask(String str, ProviderSettingsMenu host) {
        this.mode = 1;
        this.key = str;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        String[] strArr = UnitLabels.labels;
        ProviderSettingsMenu host = this.host;
        String key = this.key;
        switch (mode) {
            case 0: {
                // Toggles the option between unset and a fixed value
                LockedCache<String, String> lockedCache = host.providerConfig.options;
                // When the option already holds the fixed value it is cleared; otherwise,
                // including when it is unset, it is set to that value.
                if (ObjectUtils.areEqual(lockedCache.get(key), Closeables.hiddenString(10973641441280L, strArr))) {
                    lockedCache.put(key, null);
                } else {
                    lockedCache.put(key, Closeables.hiddenString(10982231375872L, strArr));
                }
                // The provider list is persisted after every toggle, whichever way the toggle
                // went.
                ProviderSettingsMenu.saveProviderList(null);
                return Unit.INSTANCE;
            }
            default: {
                BaseApplication baseApplication = BaseApplication.instance;
                String string = BaseApplication.AppAccess.get().getString(R.string.max_connections);
                Closeables.hiddenString(10763188043776L, strArr);
                // Closing the sheet runs RefreshTask mode 0, which rebuilds the settings list.
                BottomSheet sheet = new BottomSheet(4, string, new RefreshTask(0, host));
                // Offers the values produced by IntProgression(1, 20, 1) as choices.
                for (Iterator iterator = ListUtils.toList(new IntProgression(1, 20, 1)).iterator(); iterator.hasNext();) {
                    Number number = (Number) iterator.next();
                    int intValue2 = number.intValue();
                    // Each item saves its own number through SaveSettingsAction. For example, if
                    // key is "4", the item labelled 4 is the one shown checked.
                    BottomSheet.addItem(sheet, String.valueOf(intValue2), null, null, false, false, null, null, null, null, null, ObjectUtils.areEqual(key, String.valueOf(intValue2)), false, null, null, false, new SaveSettingsAction(intValue2, host), 64510);
                }
                sheet.show(host.activity);
                return Unit.INSTANCE;
            }
        }
    }
}
