/*
 * Matches a device serial against a lazily built table of serial tails (DefaultValueProvider kind
 * 0). On the first match it records the entry's id in the static selectedId and in
 * AppSettings.profileId, then shows a message. Because selectedId is shared static state and a
 * match returns once it is set, later calls never replace an id already chosen.
 */
package app.core3;

import app.channels.Closeables;
import appnovatica.tv.R;

import app.core.UiHelper;
import app.settings.AppSettings;
import app.tasks2.SupplierSwitch;
import app.units.UnitLabels;

import java.util.Iterator;
import java.util.Map;

import studio.daldefen.ottnavigator.BaseApplication;

public final class ProfileMatcher {

    /**
     * Null until a match is found.
     */
    public static Integer selectedId;
    public static final app.lang.Lazy prefixLazy;
    public static final app.lang.Lazy tableLazy;

    public static void applyMatch(String deviceSerial) {
        Closeables.hiddenString(33706903339008L, UnitLabels.labels);
        // Serials shorter than nine characters are ignored outright.
        if (deviceSerial.length() < 9) {
            return;
        }
        // An id chosen earlier that is missing from the prefixLazy map stops matching entirely.
        if (selectedId != null && !((Map) prefixLazy.getValue()).containsKey(selectedId)) {
            return;
        }
        Iterator iter = ((Map) tableLazy.getValue()).entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String key = (String) entry.getKey();
            // A key longer than the serial cannot be its tail, so it is skipped before the
            // substring call.
            if (deviceSerial.length() < key.length()) {
                continue;
            }
            // The serial's tail must equal the table key
            if (db.m_2.R0(key.length(), deviceSerial).equals(entry.getKey())) {
                if (selectedId != null) {
                    return;
                }
                // The first matching entry in the table's iteration order wins; no later entries
                // are examined.
                selectedId = (Integer) entry.getValue();
                AppSettings.profileId.set(entry.getValue());
                boolean displayApiBroken = UiHelper.displayApiBroken;

                BaseApplication app = BaseApplication.instance;
                String message = BaseApplication.AppAccess.get().getString(R.string.yes);
                Closeables.hiddenString(33728378175488L, UnitLabels.labels);
                UiHelper.showMessage(
                        null,
                        message,
                        null
                );
                return;
            }
        }
    }

    static {
        // Neither supplier runs until the matching Lazy is first read.
        SupplierSwitch supplier = new SupplierSwitch(25);
        prefixLazy = new app.lang.Lazy<>(supplier);
        DefaultValueProvider provider = new DefaultValueProvider(0);
        tableLazy = new app.lang.Lazy<>(provider);
    }
}
