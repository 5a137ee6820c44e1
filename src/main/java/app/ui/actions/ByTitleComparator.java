/*
 * Orders channels by the label ManageDialog.labelFor gives each, lower-cased in the default
 * locale. The two strings are then passed to eb.z_2.p for the result.
 */
package app.ui.actions;

import java.util.Comparator;
import java.util.Locale;

import app.model2.Channel;

public final class ByTitleComparator<T> implements Comparator {
    public final ManageDialog owner;

    public ByTitleComparator(ManageDialog manageDialog) {
        this.owner = manageDialog;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        ManageDialog manageDialog = this.owner;
        String strLabelFor = ManageDialog.labelFor(manageDialog, (Channel) obj);
        // Empty labels skip lower-casing; each compare call recomputes both labels.
        if (strLabelFor.length() != 0) {
            strLabelFor = strLabelFor.toLowerCase(Locale.getDefault());
        }
        String strLabelFor2 = ManageDialog.labelFor(manageDialog, (Channel) obj2);
        if (strLabelFor2.length() != 0) {
            strLabelFor2 = strLabelFor2.toLowerCase(Locale.getDefault());
        }
        return eb.z_2.p(strLabelFor, strLabelFor2);
    }
}
