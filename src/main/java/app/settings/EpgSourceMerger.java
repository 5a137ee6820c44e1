/*
 * Merges lists of package names into one comma-separated setting. The callback starts from the
 * given sources, adds the packageName of every entry in the first collection and removes the
 * packageName of every entry in the second. It then writes the joined string to AppSettings.pref42
 * and asks the main controller, if there is one, to reload.
 */
package app.settings;

import android.app.Activity;

import app.core.DeviceInfo;
import app.core.UiHelper;

import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainActivity2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public final class EpgSourceMerger implements ua.p_2 {
    public final Activity activity;
    public final List<String> sources;

    public EpgSourceMerger(Activity activity, List<String> list) {
        this.sources = list;
        this.activity = activity;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        Collection<DeviceInfo.LauncherInfo> list = (Collection<DeviceInfo.LauncherInfo>) obj;
        Collection<DeviceInfo.LauncherInfo> list2 = (Collection<DeviceInfo.LauncherInfo>) obj2;

        // A LinkedHashSet keeps names in first-seen order and drops repeats.
        LinkedHashSet<String> result = new LinkedHashSet<>();
        result.addAll(sources);

        ArrayList<String> sourceNames = new ArrayList<>(ia.k_2.H(list));
        for (DeviceInfo.LauncherInfo item : list) {
            sourceNames.add(item.packageName);
        }
        result.addAll(sourceNames);

        ArrayList<String> userNames = new ArrayList<>(ia.k_2.H(list2));
        for (DeviceInfo.LauncherInfo item2 : list2) {
            userNames.add(item2.packageName);
        }
        // Removal runs after both additions, so a name in the second collection is dropped even if
        // it came from sources; e.g. sources [a,b], first [b,c], second [a] gives "b,c".
        result.removeAll(ia.q_2.t0(userNames));

        AppSettings.pref42.setValue(ia.q_2.a0(result, ",", null, null, null, 62));

        MainActivity2 mainController2 = UiHelper.getMainController(activity);
        if (mainController2 != null) {
            mainController2.reload(false, false);
        }
        return kotlin.Unit.INSTANCE;
    }
}
