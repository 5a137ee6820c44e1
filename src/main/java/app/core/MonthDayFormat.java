/*
 * Gives each thread its own "MMM dd" formatter in the default locale, because SimpleDateFormat is
 * not thread-safe.
 */
package app.core;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class MonthDayFormat extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return new SimpleDateFormat("MMM dd", Locale.getDefault());
    }
}
