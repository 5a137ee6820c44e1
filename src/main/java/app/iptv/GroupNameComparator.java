/*
 * Orders VodNode items by their info.title, lowercased in the default locale, using
 * MiscUtils.nullSafeCompare. getVideos uses it to sort clip groups by name, regardless of case.
 */
package app.iptv;

import app.channels.Closeables;
import java.util.Comparator;
import java.util.Locale;

import app.folder.VodNode;
import app.units.UnitLabels;
import app.util2.MiscUtils;

public final class GroupNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        String firstTitle = ((VodNode) first).info.title;
        int length = firstTitle.length();
        String[] labels = UnitLabels.labels;
        // Empty titles skip lowercasing and are compared as they are.
        if (length != 0) {
            Locale locale = Locale.getDefault();
            Closeables.hiddenString(66374424592384L, labels);
            firstTitle = firstTitle.toLowerCase(locale);
            Closeables.hiddenString(66443144069120L, labels);
        }
        String secondTitle = ((VodNode) second).info.title;
        if (secondTitle.length() != 0) {
            Locale locale = Locale.getDefault();
            Closeables.hiddenString(66516158513152L, labels);
            secondTitle = secondTitle.toLowerCase(locale);
            Closeables.hiddenString(66584877989888L, labels);
        }
        // Both titles are lowercased before this point, so "Chess" and "chess" compare equal.
        return MiscUtils.nullSafeCompare(firstTitle, secondTitle);
    }
}
