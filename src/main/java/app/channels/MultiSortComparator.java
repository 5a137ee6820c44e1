/*
 * Compares items by a rule picked with kind. Kind 0 orders Channel2 items by name without regard
 * to case. Kind 1 orders VodNode episodes by season, episode and part. Kind 2 orders plain Strings
 * without regard to case. Kind 3 orders EpgEntry values in reverse. Every other kind orders
 * SortKey items by label. All results come from MiscUtils.nullSafeCompare.
 */
package app.channels;

import java.util.Comparator;
import java.util.Locale;

import app.epg.search.EpgChannelHolder;
import app.epg2.Epg;
import app.folder.VodNode;
import app.model2.Channel2;
import app.sort.SortKey;
import app.units.UnitLabels;
import app.util2.MiscUtils;

public final class MultiSortComparator implements Comparator {
  public final int kind;

  public MultiSortComparator(int kind) {
    this.kind = kind;
  }

  @Override
  public final int compare(Object a, Object b) {
    int compare;
    switch (this.kind) {
      case 0: {
        String name = ((Channel2) a).name;
        String left = name.length() != 0 ? name.toLowerCase(Locale.getDefault()) : name;
        String otherName = ((Channel2) b).name;
        compare = MiscUtils.nullSafeCompare(left,
            otherName.length() != 0 ? otherName.toLowerCase(Locale.getDefault()) : otherName);
        return compare;
      }
      case 1: {
        Epg info = ((VodNode) a).info;
        int season = info.season;
        int episode = info.episode;
        int part = info.part;
        // The position packs season, episode and part into one int. Season 2, episode 5, part 1
        // gives 200000 + 501 = 200501. The order holds only while episode*100 + part stays below
        // 100000, and the product overflows int for seasons above 21474.
        Integer position = Integer.valueOf(season * 100000 + (part + episode * 100));
        Epg otherInfo = ((VodNode) b).info;
        season = otherInfo.season;
        episode = otherInfo.episode;
        part = otherInfo.part;
        compare = MiscUtils.nullSafeCompare(position, season * 100000 + (part + episode * 100));
        return compare;
      }
      case 2: {
        String left = (String) a;
        int length = left.length();
        String[] labels = UnitLabels.labels;
        if (length != 0) {
          Locale locale = Locale.getDefault();
          Closeables.hiddenString(130567005798400L, labels);
          left = left.toLowerCase(locale);
          Closeables.hiddenString(130635725275136L, labels);
        }

        String right = (String) b;
        if (right.length() != 0) {
          Locale locale = Locale.getDefault();
          Closeables.hiddenString(130708739719168L, labels);
          right = right.toLowerCase(locale);
          Closeables.hiddenString(130777459195904L, labels);
        }

        compare = MiscUtils.nullSafeCompare(left, right);
        return compare;
      }
      case 3:
        // b is passed before a, so larger lazy values sort first.
        compare = MiscUtils.nullSafeCompare(((EpgChannelHolder.EpgEntry) b).getLazyValue(),
            ((EpgChannelHolder.EpgEntry) a).getLazyValue());
        return compare;
      default:
        compare = MiscUtils.nullSafeCompare(((SortKey) a).label, ((SortKey) b).label);
    }

    return compare;
  }
}
