/*
 * Formats millisecond durations as short text made of hours, minutes and seconds, each number
 * followed by the first letter of its localized unit name in lower case. Only non-zero units are
 * written, separated by spaces, with an en dash in front for negative values. Two SimpleDateFormat
 * instances are also kept in LazyThreadLocal holders, which suits a class that is not thread-safe.
 */
package app.core;

import appnovatica.tv.R;

import app.core2.LazyThreadLocal;
import app.tasks2.ProviderFactory;
import app.tasks2.StartupTask;
import app.serial.CharUtils;
import studio.daldefen.ottnavigator.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DurationFormat {
    public static final LazyThreadLocal<SimpleDateFormat> timeFormat = new LazyThreadLocal<>(new ProviderFactory(7));
    public static final LazyThreadLocal<SimpleDateFormat> dateFormat = new LazyThreadLocal<>(new StartupTask(11));
    /** timeFormat under the name that the duration choice lists read. */
    public static final LazyThreadLocal<SimpleDateFormat> formatter = timeFormat;

    public static String format(long duration_ms) {
        // Same result as formatDuration; the two names are interchangeable.
        return formatDuration(duration_ms);
    }

    // Each unit is labelled with the first letter of its localized name.
    public static String formatDuration(long duration_ms) {
        // Anything from -999 to 999 ms shows as "0"; -1000 already falls through and is written as
        // a negative one-second value.
        if (-999L <= duration_ms && duration_ms < 1000L) {
            return "0";
        }
        long absDuration = Math.abs(duration_ms);
        // Worked example: 3,903,000 ms gives seconds = 3903 % 60 = 3, minutes = 65 % 60 = 5 and
        // hours = 1.
        long seconds = (absDuration / 1000) % ((long) 60);
        long minutes = (absDuration / ((long) 60000)) % ((long) 60);
        // Hours do not wrap, so 100 hours is written as 100 followed by its letter.
        long hours = absDuration / ((long) 3600000);
        StringBuilder sb = new StringBuilder();
        if (duration_ms < 0L) {
            // 8211 is the en dash U+2013. Because the builder is then non-empty, a space always
            // follows it before the first number.
            sb.append((char) 8211);
        }
        if (hours > 0) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(hours);
            String label = CharUtils.take(1, BaseApplication.AppAccess.get().getString(R.string.hours));
            // Only the first character of the resource string is used; an empty string adds no
            // letter, and lower-casing follows the default locale.
            sb.append(label.length() != 0 ? label.toLowerCase(Locale.getDefault()) : label);
        }
        if (minutes > 0) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(minutes);
            String label = CharUtils.take(1, BaseApplication.AppAccess.get().getString(R.string.minutes));
            sb.append(label.length() != 0 ? label.toLowerCase(Locale.getDefault()) : label);
        }
        // Zero units are skipped, so 3,600,000 ms gives only the hours part and 60,000 ms only the
        // minutes part.
        if (seconds > 0) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(seconds);
            String label = CharUtils.take(1, BaseApplication.AppAccess.get().getString(R.string.seconds));
            sb.append(label.length() != 0 ? label.toLowerCase(Locale.getDefault()) : label);
        }
        String result = sb.toString();
        return result;
    }
}
