package app.channels;

import java.util.Comparator;
import java.util.Locale;

import app.collections.ListUtils;
import app.epg2.Epg;
import app.folder.VodNode;
import app.model2.Channel;
import app.model2.Channel2;
import app.units.UnitLabels;
import app.util2.MiscUtils;

/**
 * Compares items by a rule picked with kind. Kind 0 orders Channel2 items by their order value.
 * Kind 1 orders VodNode items by rating with higher ratings first, falling back to the first
 * child's rating. Every other kind orders Channel items by title, lowercasing non-empty titles
 * with the default locale before MiscUtils.nullSafeCompare.
 */
public final class ItemSortComparator implements Comparator {
  public final int kind;

  public ItemSortComparator(int kind) {
    this.kind = kind;
  }

  @Override
  public final int compare(Object a, Object b) {
    int result;
    switch (this.kind) {
      case 0:
        result = MiscUtils.nullSafeCompare(((Channel2) a).order, ((Channel2) b).order);
        break;
      case 1: {
        // Without an own positive rating the first child's rating is used.
        VodNode itemB = (VodNode) b;
        Double ratingB = itemB.info.rating;
        // info.rating is unboxed without a null check, so it must be non-null; a null rating
        // throws NullPointerException.
        double ratingValueB = ratingB.doubleValue();
        double valueA = 0.0D;
        Double childRatingA = null;
        // A rating of zero or below, or NaN, counts as missing, since !(x > 0) is true for all of
        // them.
        if (!(ratingValueB > 0.0D)) {
          ratingB = null;
        }

        double valueB;
        if (ratingB != null) {
          valueB = ratingB;
        } else {
          VodNode childB = ListUtils.firstChild(itemB.children);
          Epg infoB;
          Double childRatingB;
          if (childB != null && (infoB = childB.info) != null) {
            childRatingB = infoB.rating;
          } else {
            childRatingB = null;
          }
          // With no first child, or a child without a rating, the value falls back to 0.
          valueB = childRatingB != null ? childRatingB.doubleValue() : 0.0D;
        }

        Double boxedB = valueB;
        VodNode itemA = (VodNode) a;
        Double ratingA = itemA.info.rating;
        if (!(ratingA.doubleValue() > 0.0D)) {
          ratingA = null;
        }

        if (ratingA != null) {
          valueA = ratingA;
        } else {
          VodNode childA = ListUtils.firstChild(itemA.children);
          if (childA != null) {
            Epg infoA = childA.info;
            if (infoA != null) {
              childRatingA = infoA.rating;
            }
          }

          if (childRatingA != null) {
            valueA = childRatingA;
          }
        }

        // B's value is passed first, which reverses the order so higher ratings sort earlier.
        // Example: A rated 7.5, B unrated with a first child rated 8.0; the call compares 8.0 with
        // 7.5.
        result = MiscUtils.nullSafeCompare(boxedB, valueA);
        break;
      }
      default: {
        // Titles must be non-null, because length() is called before any check.
        String left = ((Channel) a).title;
        int length = left.length();
        String[] labels = UnitLabels.labels;
        if (length != 0) {
          Locale locale = Locale.getDefault();
          Closeables.hiddenString(27053998997504L, labels);
          left = left.toLowerCase(locale);
          Closeables.hiddenString(27122718474240L, labels);
        }

        String right = ((Channel) b).title;
        if (right.length() != 0) {
          Locale locale = Locale.getDefault();
          Closeables.hiddenString(27195732918272L, labels);
          right = right.toLowerCase(locale);
          Closeables.hiddenString(27264452395008L, labels);
        }

        result = MiscUtils.nullSafeCompare(left, right);
      }
    }

    return result;
  }
}
