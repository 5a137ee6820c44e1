/*
 * Orders launcher items for rebuild: items with a stored position come first by that position,
 * then the rest in their original order. It reads both maps and changes neither.
 */
package app.ui;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class OrderComparator implements Comparator {
    public final LinkedHashMap orderOverrides;
    public final Map indexMap;

    public OrderComparator(LinkedHashMap map, Map map2) {
        this.orderOverrides = map;
        this.indexMap = map2;
    }

    // Items without a stored position sort by their original index shifted by 1000
    @Override
    public final int compare(Object obj, Object obj2) {
        LauncherPanel.LauncherItem it = (LauncherPanel.LauncherItem) obj;
        Integer num = (Integer) this.orderOverrides.get(it.key);
        Map map = this.indexMap;
        // Example: stored {b: 0}, indices a=0, b=1, c=2 give keys 1000, 0 and 1002, so the order
        // is b, a, c. An item missing from both maps makes the unboxing throw.
        int iIntValue = num != null ? num.intValue() : ((Number) map.get(it.key)).intValue() + 1000;
        LauncherPanel.LauncherItem it2 = (LauncherPanel.LauncherItem) obj2;
        Integer num2 = (Integer) this.orderOverrides.get(it2.key);
        return eb.z_2.p(Integer.valueOf(iIntValue), Integer.valueOf(num2 != null ? num2.intValue() : ((Number) map.get(it2.key)).intValue() + 1000));
    }
}
