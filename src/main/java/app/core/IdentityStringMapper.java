/*
 * Shared singleton that casts its argument to String and returns it unchanged;
 * LoadCategoriesRunnable passes it as the item mapper for the category SelectionList.
 */
package app.core;

import app.channels.Closeables;
import app.units.UnitLabels;

public final class IdentityStringMapper implements ua.l_2 {
   public static final IdentityStringMapper INSTANCE = new IdentityStringMapper();

   @Override
   public final Object a(Object value) {
      String it = (String)value;
      Closeables.hiddenString(14353780703232L, UnitLabels.labels);
      return it;
   }
}
