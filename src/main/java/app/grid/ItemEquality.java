/*
 * Decides item equality for setItems list updates by delegating to ObjectUtils.areEqual.
 */
package app.grid;

import app.common.Equivalence;
import app.util.ObjectUtils;

public final class ItemEquality extends Equivalence {
    @Override
    public final boolean areEqual(Object obj, Object obj2) {
        return ObjectUtils.areEqual(obj, obj2);
    }
}
