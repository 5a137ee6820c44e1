/*
 * Compares two items by a lower-cased name, with kind choosing where the name comes from. Kind 0
 * uses Channel2.displayName(); any other kind casts the pair's e to String. Both strings go to
 * eb.z_2.p for the result.
 */
package app.ui.actions;

import java.util.Comparator;
import java.util.Locale;

import app.model2.Channel2;

public final class NameComparator implements Comparator {
    public final int kind;

    public NameComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String strDisplayName = ((Channel2) obj).displayName();
                if (strDisplayName.length() != 0) {
                    strDisplayName = strDisplayName.toLowerCase(Locale.getDefault());
                }
                String strDisplayName2 = ((Channel2) obj2).displayName();
                if (strDisplayName2.length() != 0) {
                    strDisplayName2 = strDisplayName2.toLowerCase(Locale.getDefault());
                }
                return eb.z_2.p(strDisplayName, strDisplayName2);
            default:
                String str = (String) ((app.lang.Pair) obj).e;
                // Empty strings are compared unchanged. Lower-casing uses the default locale, so
                // the order can depend on device settings.
                if (str.length() != 0) {
                    str = str.toLowerCase(Locale.getDefault());
                }
                String str2 = (String) ((app.lang.Pair) obj2).e;
                if (str2.length() != 0) {
                    str2 = str2.toLowerCase(Locale.getDefault());
                }
                return eb.z_2.p(str, str2);
        }
    }
}
