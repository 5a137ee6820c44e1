/*
 * Orders String pairs the same way as CaseInsensitiveComparator: it lower-cases each non-empty
 * side with the default locale and then passes both to eb.z_2.p.
 */
package app.core;

import app.channels.Closeables;
import app.units.UnitLabels;

import java.util.Comparator;
import java.util.Locale;

public final class CaseInsensitiveComparatorAlt<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      String left = (String)first;
      int length = left.length();
      String[] labels = UnitLabels.labels;
      // An empty left string is compared as is. A null argument throws at length(), and a
      // non-String argument fails the cast.
      if (length != 0) {
         Locale locale = Locale.getDefault();
         Closeables.hiddenString(15165529522176L, labels);
         left = left.toLowerCase(locale);
         Closeables.hiddenString(15234248998912L, labels);
      }

      String right = (String)second;
      if (right.length() != 0) {
         Locale locale = Locale.getDefault();
         Closeables.hiddenString(15307263442944L, labels);
         // The right side gets the same default-locale lower-casing, so "ABC" and "abc" reach
         // eb.z_2.p as identical strings.
         right = right.toLowerCase(locale);
         Closeables.hiddenString(15375982919680L, labels);
      }

      return eb.z_2.p(left, right);
   }
}
