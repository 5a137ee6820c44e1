/*
 * Orders migrations by their order field, comparing the two values through a null-safe comparison.
 */
package app.channels;

import java.util.Comparator;

import app.migrations.Migration;
import app.util2.MiscUtils;

public final class MigrationOrder<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        Migration mg1 = (Migration) t;
        Migration mg2 = (Migration) t2;
        return MiscUtils.nullSafeCompare(mg1.order, mg2.order);
    }
}
