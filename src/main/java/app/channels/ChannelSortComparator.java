/*
 * Compares two items by a rule picked with kind. Kind 0 orders VodNode items by title, 1 orders
 * Epg entries by start time, and 2 orders nested pairs by the String inside the inner pair. Every
 * other kind orders Channel2 items by display name. Text keys are lowercased with the default
 * locale before they reach MiscUtils.nullSafeCompare, so "News" and "news" arrive as the same
 * string.
 */
package app.channels;

import java.util.Comparator;
import java.util.Locale;

import app.epg2.Epg;
import app.folder.VodNode;
import app.lang.Pair;
import app.model2.Channel2;
import app.util2.MiscUtils;

public final class ChannelSortComparator implements Comparator {
  public final int kind;

  public ChannelSortComparator(int kind) {
    this.kind = kind;
  }

  @Override
  public final int compare(Object a, Object b) {
    int compare;
    switch (this.kind) {
      case 0: {
        String title = ((VodNode) a).info.title;
        // An empty title is passed on unchanged, and only a non-empty title is lowercased.
        String left = title.length() != 0 ? title.toLowerCase(Locale.getDefault()) : title;
        String otherTitle = ((VodNode) b).info.title;
        compare = MiscUtils.nullSafeCompare(left,
            otherTitle.length() != 0 ? otherTitle.toLowerCase(Locale.getDefault()) : otherTitle);
        return compare;
      }
      case 1:
        compare = MiscUtils.nullSafeCompare(((Epg) a).startTime, ((Epg) b).startTime);
        return compare;
      case 2:
        // Each argument must be a Pair whose second element is another Pair holding a String in
        // its own second slot; other shapes throw ClassCastException.
        compare =
            MiscUtils.nullSafeCompare((String) ((Pair) ((Pair) a).second).second,
                (String) ((Pair) ((Pair) b).second).second);
        return compare;
      default: {
        String name = ((Channel2) a).displayName();
        String left = name.length() != 0 ? name.toLowerCase(Locale.getDefault()) : name;
        String otherName = ((Channel2) b).displayName();
        compare = MiscUtils.nullSafeCompare(left,
            otherName.length() != 0 ? otherName.toLowerCase(Locale.getDefault()) : otherName);
        return compare;
      }
    }
  }
}
