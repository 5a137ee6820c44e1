/*
 * Holds two actions in one class, chosen by mode. Mode 0 toggles a string in a list, saves the
 * comma-joined result under config key "131" and pushes the list to StudioCache.namesLiveData. Any
 * other mode compares the session's key count with a stored counter and returns the newer keys.
 */
package app.core;

import app.epg.search.EpgSession;
import app.playstate.ConfigLoader;
import studio.daldefen.ottnavigator.StudioCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ToggleItemAction implements ua.a_2 {
   public final int mode;
   public final Object first;
   public final Serializable second;

   public ToggleItemAction(Object first, Serializable second, int mode) {
      this.mode = mode;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object b() {
      int mode = this.mode;
      Object first = this.first;
      Serializable second = this.second;
      switch (mode) {
         case 0:
            ArrayList list = (ArrayList)first;
            String item = (String)second;
            // If the item is present, its first occurrence is removed; otherwise it is appended.
            // For example, [a,b] toggled with b becomes [a], then [a,b] again.
            if (list.contains(item)) {
               list.remove(item);
            } else {
               list.add(item);
            }

            // The same list object is mutated, joined and published, so anyone holding it sees the
            // change.
            String joined = ia.q_2.a0(list, ",", null, null, null, 62);
            ConfigLoader.put("131", joined);
            StudioCache.namesLiveData.update(list);
            return kotlin.Unit.INSTANCE;
         default:
            // Returns only the keys added since the previous call, or null when there are none.
            ArrayList keys = new ArrayList<>(((EpgSession)first).keys);
            int size = keys.size();
            app.refs.RequestOptions counter = (app.refs.RequestOptions)second;
            // For example, 5 keys with a count of 3 gives added 2. The count becomes 5, and 2 and
            // the keys go to ia.q_2.m0.
            int added = size - counter.count;
            List result;
            // A zero or negative difference, such as after keys shrink, returns null and leaves
            // the counter unchanged.
            if (added < 1) {
               result = null;
            } else {
               counter.count = keys.size();
               result = ia.q_2.m0(added, keys);
            }
            return result;
      }
   }
}
