/*
 * Builds a bottom-sheet list of the enabled launcher items and saves per-item overrides into the
 * launcherOrder setting. The constructor fixes the row list once: it takes LauncherPanel's items,
 * keeps those whose enabled check passes, pairs each title with its key, drops blank titles and
 * sorts by title ignoring case. showDialog draws one row per option, with a subtitle taken from
 * that key's current override, and gives each row an ActionTask carrying this dialog, the title,
 * the override and the key. applySortOrder stores an override by key, rewrites the setting from
 * all stored overrides and reloads the active fragment when the host is a MainActivity.
 */
package app.settings;

import android.app.Activity;

import appnovatica.tv.R;

import app.serial.StringUtils;

import player.StringFormat;

import app.tasks2.BottomSheet;

import kotlin.NoWhenBranchMatchedException;
import app.lang.Pair;
import kotlin.Unit;

import app.collections.ArrayUtils;
import app.collections.CollectionUtils;
import app.collections.ListUtils;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainActivity2;

import kotlin.jvm.functions.Function0;

import app.ui.LauncherPanel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final
class ChannelSortDialog {
    public final Activity activity;
    public final Function0<Unit> callback;
    /**
     * Title-key pairs in display order: first is the shown title, second the key used to look up
     * selections.
     */
    public final List<Pair<String, String>> options;
    /**
     * Starts empty for each dialog, so rows first show no subtitle. Insertion order decides the
     * order written to the setting, and re-putting an existing key keeps its first position.
     */
    public final LinkedHashMap<String, LauncherPanel.ItemOverride> selections;

    public ChannelSortDialog(Activity activity, Function0<Unit> action) {
        this.activity = activity;
        this.callback = action;
        LauncherPanel.LauncherHelpers launcherHelpers = LauncherPanel.helpers;
        launcherHelpers.getClass();
        List buildItems = LauncherPanel.LauncherHelpers.buildItems();
        ArrayList arrayList = new ArrayList();
        for (Object obj : buildItems) {
            // Each item's enabled check is run with a null argument; items for which it returns
            // false never become rows.
            if (((LauncherPanel.LauncherItem) obj).enabledCheck.invoke(null).booleanValue()) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOrDefault(arrayList));
        for (Object obj2 : arrayList) {
            LauncherPanel.LauncherItem launcherItem = (LauncherPanel.LauncherItem) obj2;
            arrayList2.add(new Pair(launcherItem.titleSupplier.invoke(), launcherItem.key));
        }
        ArrayList arrayList3 = new ArrayList();
        for (Object obj3 : arrayList2) {
            // Pairs whose title nullIfBlank turns into null are dropped before sorting.
            if (StringUtils.nullIfBlank((String) ((Pair) obj3).first) != null) {
                arrayList3.add(obj3);
            }
        }
        // Titles compare lowercased, so "apps", "Live" and "movies" stay in that order regardless
        // of capitals.
        this.options = ListUtils.sortedWith(arrayList3, new CaseInsensitiveComparator());
        this.selections = new LinkedHashMap<>();
    }

    /** Shows the dialog; the name that the settings rows call. */
    public final void show() {
        showDialog();
    }

    public final void showDialog() {
        String title = StringFormat.join(BaseApplication.AppAccess.get().getString(R.string.launcher_button), ": ", BaseApplication.AppAccess.get().getString(R.string.select_sort_order));
        Function0<Unit> callbackRef = this.callback;
        BottomSheet bottomSheet = new BottomSheet(4, title, callbackRef);
        for (Pair<String, String> pair : this.options) {
            String str = pair.first;
            String key = pair.second;
            String str2 = null;
            // A key with no stored override yields a null order and a null state, so the row gets
            // no subtitle.
            LauncherPanel.ItemOverride itemOverride = this.selections.get(key);
            Integer num = itemOverride != null ? itemOverride.order : null;
            String num2 = num != null ? num.toString() : null;
            Boolean bool = itemOverride != null ? itemOverride.enabled : null;
            // enabled true shows the pos_center_center text, false shows pos_center_bottom, and
            // null adds no state line.
            if (bool != null) {
                if (bool.equals(Boolean.TRUE)) {
                    str2 = BaseApplication.AppAccess.get().getString(R.string.pos_center_center);
                } else if (bool.equals(Boolean.FALSE)) {
                    str2 = BaseApplication.AppAccess.get().getString(R.string.pos_center_bottom);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }
            // Joins the order and state texts that are present with a newline; order 3 with
            // enabled true gives "3", a newline, then that text. With neither present the joined
            // string is empty and nullIfBlank makes the subtitle null.
            String subtitle = StringUtils.nullIfBlank(ListUtils.joinToString(ArrayUtils.filterNotNull(new String[]{num2, str2}), "\n", null, null, null, 62));
            // The row's action is an ActionTask of kind 1 that holds this dialog, the title, the
            // current override (which may be null) and the key.
            BottomSheet.addItem$default(bottomSheet, str, subtitle, null, false, false, null, null, null, null, null, null, false, null, null, false, new ActionTask(this, str, itemOverride, key, 1), 65532);
        }
        bottomSheet.show(this.activity);
    }

    public final void applySortOrder(LauncherPanel.ItemOverride itemOverride) {
        LinkedHashMap<String, LauncherPanel.ItemOverride> map = this.selections;
        // Keyed by the override's own key, so a later change to the same item replaces the earlier
        // entry.
        map.put(itemOverride.key, itemOverride);
        // Every stored override is formatted by OverrideFormatter(25) and the results are joined
        // with commas. The whole string replaces the previous setting value, so it holds only the
        // overrides stored in this dialog's map.
        String order = ListUtils.joinToString(map.values(), ",", null, null, new OverrideFormatter(25), 30);
        AppSettings.launcherOrder.setString(order);
        Activity activity = this.activity;
        MainActivity mainActivity;
        // Only a MainActivity host is reloaded; with any other activity the setting is saved and
        // nothing reloads.
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        } else {
            mainActivity = null;
        }
        if (mainActivity != null) {
            MainActivity2 activeFragment = mainActivity.getActiveFragment();
            if (activeFragment != null) {
                activeFragment.reload(false, false);
            }
        }
    }

    /** Records the changed override and saves the order, under the name that the sheet's actions call. */
    public final void update(LauncherPanel.ItemOverride itemOverride) {
        applySortOrder(itemOverride);
    }

    /** Saves an override that was switched off (the row leaves the launcher), as update does. */
    public final void remove(LauncherPanel.ItemOverride itemOverride) {
        applySortOrder(itemOverride);
    }

    /** Reloads the main screen so that the launcher shows the saved order. */
    public final void refresh() {
        if (this.activity instanceof MainActivity) {
            MainActivity2 activeFragment = ((MainActivity) this.activity).getActiveFragment();
            if (activeFragment != null) {
                activeFragment.reload(false, false);
            }
        }
    }
}
