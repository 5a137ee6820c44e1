/*
 * Orders Channel objects by the label ManageDialog.labelFor gives them, so the sorted order
 * follows the text shown in the manage list.
 */
package app.ui.actions;

import java.util.Comparator;
import java.util.Locale;

import app.model2.Channel;
import app.util2.MiscUtils;

public final class LabelComparator<T> implements Comparator {
    public final ManageDialog dialog;

    public LabelComparator(ManageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Channel first = (Channel) obj;
        ManageDialog dialog = this.dialog;
        String labelA = ManageDialog.labelFor(dialog, first);
        // Both labels are lowercased with the default locale, so "News" and "news" compare as
        // equal. Empty labels are passed as they are.
        String lowerA = labelA.length() != 0 ? labelA.toLowerCase(Locale.getDefault()) : labelA;
        String labelB = ManageDialog.labelFor(dialog, (Channel) obj2);
        return MiscUtils.nullSafeCompare(lowerA, labelB.length() != 0 ? labelB.toLowerCase(Locale.getDefault()) : labelB);
    }
}
