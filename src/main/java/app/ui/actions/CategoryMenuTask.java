/*
 * Builds and shows a bottom sheet for choosing a category. The first row is for unsorted items;
 * after it comes one row per category, and each of those rows starts a SearchChannelsAction for
 * its category. The category set is passed through ia.q_2.q0 and then ia.q_2.j0, and the rows
 * follow the order of that result. Any exception raised while building or showing the sheet goes
 * to NetworkUtils.reportException instead of leaving run().
 */
package app.ui.actions;

import appnovatica.tv.R;
import app.core2.NetworkUtils;
import app.core3.TaskRunner;
import app.serial.CharUtils;
import app.tasks2.BottomSheet;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

public final class CategoryMenuTask implements Runnable {
    public final VodFragment host;
    /**
     * A LinkedHashSet, so each category name occurs only once.
     */
    public final LinkedHashSet categories;

    public CategoryMenuTask(VodFragment vodFragment, LinkedHashSet linkedHashSet) {
        this.host = vodFragment;
        this.categories = linkedHashSet;
    }

    @Override
    public final void run() {
        VodFragment vodFragment = this.host;
        try {
            BaseApplication baseApplication = BaseApplication.instance;
            String string = BaseApplication.AppAccess.get().getString(R.string.category_by_categories);
            BottomSheet bottomSheet = new BottomSheet(6, string, null);
            String string2 = BaseApplication.AppAccess.get().getString(R.string.category_by_unsorted);
            // Added before the loop so that it stays the top row; its action is a TaskRunner with
            // mode 1 on the fragment.
            BottomSheet.addItem(bottomSheet, string2, null, null, false, false, null, null, null, null, null, null, false, null, null, false, new TaskRunner(1, vodFragment), 65534);
            for (String str : (List<String>) ia.q_2.j0(ia.q_2.q0(this.categories))) {
                // the label starts with a capital letter, the action gets the category as is
                String title;
                // The length check keeps charAt(0) from throwing on an empty name; a name that
                // starts with an uppercase letter or a non-letter keeps its first character
                // unchanged.
                if (str.length() > 0) {
                    StringBuilder sb = new StringBuilder();
                    char charAt = str.charAt(0);
                    sb.append(Character.isLowerCase(charAt) ? (Object) CharUtils.titlecase(charAt, Locale.getDefault()) : (Object) String.valueOf(charAt));
                    sb.append(str.substring(1));
                    title = sb.toString();
                } else {
                    title = str;
                }
                BottomSheet.addItem(bottomSheet, title, null, null, false, false, null, null, null, null, null, null, false, null, null, false, new SearchChannelsAction(vodFragment, str), 65534);
            }
            // Shown only after every row has been added.
            bottomSheet.show(vodFragment.L());
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
