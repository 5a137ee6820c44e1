package app.settings;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.core.DeviceInfo;
import app.core.UiHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import studio.daldefen.ottnavigator.MainActivity2;

/**
 * Applies the choice of launcher targets: the chosen ids are stored (those chosen before keep
 * their place, new ones follow) and the home screen's tiles are rebuilt.
 */
public final class SelectionHandler implements Function2<Collection, Collection, Unit> {
    public final Activity activity;
    public final List storedIds;

    public SelectionHandler(Activity activity, List storedIds) {
        this.activity = activity;
        this.storedIds = storedIds;
    }

    @Override
    public final Unit invoke(Collection selected, Collection others) {
        List<String> chosen = new ArrayList<>();
        for (Object item : selected) {
            chosen.add(((DeviceInfo.LauncherInfo) item).packageName);
        }
        List<String> ids = new ArrayList<>();
        for (Object id : this.storedIds) {
            if (chosen.contains(id)) {
                ids.add((String) id);
            }
        }
        for (String id : chosen) {
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        AppSettings.Editor.set(AppSettings.SETTINGS_STORE, AppSettings.selectedIds, String.join(",", ids));
        MainActivity2 main = UiHelper.getMainController(this.activity);
        if (main != null) {
            main.refresh();
        }
        return Unit.INSTANCE;
    }
}
