/*
 * Compares two String values after lower-casing each non-empty one with the default locale, so
 * both reach eb.z_2.p already lower-cased.
 */
package app.core;

import app.channels.Closeables;
import app.units.UnitLabels;

import java.util.Comparator;
import java.util.Locale;

public final class CaseInsensitiveComparator<T> implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      String left = (String)a;
      int length = left.length();
      String[] labels = UnitLabels.labels;
      // Empty strings skip lower-casing. A non-String argument fails the cast, and a null one
      // throws at length().
      if (length != 0) {
         Locale locale = Locale.getDefault();
         Closeables.hiddenString(14856291876864L, labels);
         // The default locale decides the mapping, so results can differ by device; under a
         // Turkish locale, for example, "I" lowers to a dotless i.
         left = left.toLowerCase(locale);
         Closeables.hiddenString(14925011353600L, labels);
      }

      String right = (String)b;
      if (right.length() != 0) {
         Locale locale = Locale.getDefault();
         Closeables.hiddenString(14998025797632L, labels);
         right = right.toLowerCase(locale);
         Closeables.hiddenString(15066745274368L, labels);
      }

      return eb.z_2.p(left, right);
   }
}
