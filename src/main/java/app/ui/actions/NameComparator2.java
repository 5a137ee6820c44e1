/*
 * Orders channels by the label the manage dialog gives them, compared case-insensitively in the
 * default locale through a null-safe string comparison.
 */
package app.ui.actions;

import java.util.Comparator;
import java.util.Locale;

import app.model2.Channel;
import app.util2.MiscUtils;

public final class NameComparator2<T> implements Comparator {
    public final ManageDialog manageDialog;

    public NameComparator2(ManageDialog manageDialog) {
        this.manageDialog = manageDialog;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Channel channel = (Channel) obj;
        ManageDialog dialog = this.manageDialog;
        String label = ManageDialog.labelFor(dialog, channel);
        // An empty label skips lowercasing and is compared as it is; both arguments must be
        // Channel instances, or the cast throws ClassCastException.
        String first = label.length() != 0 ? label.toLowerCase(Locale.getDefault()) : label;
        String label2 = ManageDialog.labelFor(dialog, (Channel) obj2);
        return MiscUtils.nullSafeCompare(first, label2.length() != 0 ? label2.toLowerCase(Locale.getDefault()) : label2);
    }
}
