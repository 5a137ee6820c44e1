/*
 * Comparator whose kind picks the ordering. Kind 0 compares Map.Entry String keys. Kind 1 compares
 * the first String of Triples, lowercased with the default locale. Any other kind compares VodNode
 * titles. Every case delegates to nullSafeCompare.
 */
package app.ui.actions;

import app.channels.Closeables;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

import app.folder.VodNode;
import app.units.UnitLabels;
import app.util2.MiscUtils;
import app.lang.Triple;

public final class SortKeyComparator implements Comparator {
    public final int kind;

    public SortKeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 0: {
                return MiscUtils.nullSafeCompare((String) ((Map.Entry) a).getKey(), (String) ((Map.Entry) b).getKey());
            } case 1: {
                String keyA = (String) ((Triple) a).first;
                int lengthA = keyA.length();
                String[] table = UnitLabels.labels;
                // Each key is lowercased on its own and empty keys are left as they are, so
                // "Alpha" and "alpha" compare as equal.
                if (lengthA != 0) {
                    Locale locale = Locale.getDefault();
                    Closeables.hiddenString(127685082742784L, table);
                    keyA = keyA.toLowerCase(locale);
                    Closeables.hiddenString(127753802219520L, table);
                }
                String keyB = (String) ((Triple) b).first;
                if (keyB.length() != 0) {
                    Locale locale = Locale.getDefault();
                    Closeables.hiddenString(127826816663552L, table);
                    keyB = keyB.toLowerCase(locale);
                    Closeables.hiddenString(127895536140288L, table);
                }
                return MiscUtils.nullSafeCompare(keyA, keyB);
            } default: {
                // Titles are compared as stored, without the lowercasing used for kind 1.
                return MiscUtils.nullSafeCompare(((VodNode) a).info.title, ((VodNode) b).info.title);
            }
        }
    }
}
