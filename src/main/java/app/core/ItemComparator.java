/*
 * Compares two items under one of four rules picked by mode. Mode 0 compares plain strings by a
 * colon rule, mode 1 compares VOD nodes by lower-cased title, and mode 2 compares VOD nodes by
 * season, part and episode. Any other mode compares channels by lower-cased display name.
 */
package app.core;

import app.epg2.Epg;
import app.folder.VodNode;
import app.model2.Channel2;
import app.text.StringChecks;
import app.util2.MiscUtils;

import java.util.Comparator;
import java.util.Locale;

public final class ItemComparator implements Comparator {
    public final int mode;

    public ItemComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Each branch casts without checking, so both objects must be of the type the mode
        // expects, or a ClassCastException is thrown.
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                String str2 = (String) obj2;
                int i2 = 1;
                // Strings containing ':' sort after the others
                if (!StringChecks.contains(str, ":", false) || StringChecks.contains(str2, ":", false)) {
                    // This is reached when both strings or neither string holds a colon, which
                    // gives natural order, or when only str2 does, which gives -1. For example,
                    // "news" against "a:b" gives -1, while "a:b" against "news" skips this block
                    // and returns 1.
                    if (StringChecks.contains(str, ":", false) || !StringChecks.contains(str2, ":", false)) {
                        return str.compareTo(str2);
                    }
                    i2 = -1;
                }
                return i2;
            case 1:
                String title = ((VodNode) obj).info.title;
                // Lower-casing uses the default locale, so "Alpha" and "alpha" compare as equal,
                // and empty titles pass through unchanged.
                String lowerTitle = title.length() != 0 ? title.toLowerCase(Locale.getDefault()) : title;
                String title2 = ((VodNode) obj2).info.title;
                return MiscUtils.nullSafeCompare(lowerTitle, title2.length() != 0 ? title2.toLowerCase(Locale.getDefault()) : title2);
            case 2:
                Epg epg = ((VodNode) obj).info;
                // Packs the episode position into one number; for example, season 2, part 1,
                // episode 7 gives 20107. This keeps season, then part, then episode order as long
                // as part and episode stay below 100.
                Integer valueOf = Integer.valueOf((epg.season * 10000) + (epg.part * 100) + epg.episode);
                Epg epg2 = ((VodNode) obj2).info;
                Integer valueOf2 = Integer.valueOf((epg2.season * 10000) + (epg2.part * 100) + epg2.episode);
                return MiscUtils.nullSafeCompare(valueOf, valueOf2);
            default:
                // Channel display names are compared in the same case-insensitive way as the
                // titles in mode 1.
                String name = ((Channel2) obj).displayName();
                String lowerName = name.length() != 0 ? name.toLowerCase(Locale.getDefault()) : name;
                String name2 = ((Channel2) obj2).displayName();
                return MiscUtils.nullSafeCompare(lowerName, name2.length() != 0 ? name2.toLowerCase(Locale.getDefault()) : name2);
        }
    }
}
