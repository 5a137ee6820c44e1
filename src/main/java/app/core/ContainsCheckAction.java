/*
 * Sets a bottom-sheet item's checked state to whether the held list contains the held string,
 * checked again on each call.
 */
package app.core;

import app.tasks2.BottomSheet;

import java.util.ArrayList;

public final class ContainsCheckAction implements ua.l_2 {
   public final ArrayList<String> items;
   public final String value;

   public ContainsCheckAction(String str, ArrayList list) {
      this.items = list;
      this.value = str;
   }

   @Override
   public final Object a(Object item) {
      ((BottomSheet.Item)item).setChecked(this.items.contains(this.value));
      return kotlin.Unit.INSTANCE;
   }
}
