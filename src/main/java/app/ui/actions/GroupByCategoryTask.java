/*
 * Runnable that shows a by-categories bottom sheet for a PlainVodFragment. The first row restores
 * the full list. Each following row, one per group name from the set, applies a FilterByWordAction
 * with that name. Errors while building or showing the sheet go to NetworkUtils.reportException.
 */
package app.ui.actions;

import app.core2.NetworkUtils;
import app.tasks2.BottomSheet;
import appnovatica.tv.R;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import studio.daldefen.ottnavigator.BaseApplication;

public final class GroupByCategoryTask implements Runnable {

    public final PlainVodFragment browser;
    /**
     * Group names collected by the caller; because it is a LinkedHashSet, it holds no duplicates.
     */
    public final LinkedHashSet groups;

    public GroupByCategoryTask(PlainVodFragment fragment, LinkedHashSet linkedHashSet) {
        this.browser = fragment;
        this.groups = linkedHashSet;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Iterable iterable;
        PlainVodFragment browser = this.browser;
        try {
            BaseApplication app = BaseApplication.instance;
            String string = BaseApplication.AppAccess.get().getString(R.string.category_by_categories);
            BottomSheet sb = new BottomSheet(6, string, null);
            BottomSheet.addItem(sb, BaseApplication.AppAccess.get().getString(R.string.category_by_unsorted), null, null, false, false, null, null, null, null, null, null, false, null, null, false, new ApplyFilterAction(browser), 65534);
            // The set passes through q0 and then j0 before the loop, and each element is then
            // treated as a String.
            iterable = ia.q_2.j0(ia.q_2.q0(this.groups));
            for (String str : (List<String>) iterable) {
                // Shown with a capital first letter, filtered by the original group name
                String label = str;
                // The length check stops charAt(0) from throwing on an empty name, which is then
                // listed unchanged. For "Drama", 'D' is not lower case, so the label stays
                // "Drama".
                if (str.length() > 0) {
                    StringBuilder sb2 = new StringBuilder();
                    char charAt = str.charAt(0);
                    sb2.append(Character.isLowerCase(charAt) ? ba.k_2.E(charAt, Locale.getDefault()) : String.valueOf(charAt));
                    String substring = str.substring(1);
                    sb2.append(substring);
                    label = sb2.toString();
                }
                BottomSheet.addItem(sb, label, null, null, false, false, null, null, null, null, null, null, false, null, null, false, new FilterByWordAction(browser, str), 65534);
            }
            sb.show(browser.L());
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
