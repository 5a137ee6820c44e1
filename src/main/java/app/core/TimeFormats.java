/*
 * Formats and parses times for display. Per-thread SimpleDateFormat holders cover clock times,
 * dates and GMT-based durations. Most formatting methods first shift the moment through
 * toLocalMillis, so the shown time includes the Diagnostics offsets. formatRelativeTime and
 * formatMinutesLeft build "ago" and "in" phrases from localized templates, replacing the literal
 * "10" with computed text and sharing cached day and hour letters. use12Hour is read on every
 * call, and parseTimestamp returns 0 for text it cannot read.
 */
package app.core;

import android.content.res.Resources;

import appnovatica.tv.R;

import diag.Diagnostics;
import format.NumberText;
import app.lang.Lazy;
import log.Logger;
import studio.daldefen.ottnavigator.BaseApplication;
import app.util2.MiscUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeFormats {
    /**
     * The flag is read on every formatting call rather than cached, so changing it switches
     * formatTime, formatDate and TIME_FORMAT at once. Being volatile, a write made on one thread
     * is visible to the others.
     */
    public static volatile boolean use12Hour;
    /**
     * Each holder lazily creates one SimpleDateFormat per thread, since a single instance must not
     * be shared between threads.
     */
    public static final ThreadLocal gmtTimeFormat = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            DateFormat format = new SimpleDateFormat("H:mm:ss", Locale.getDefault());
            // GMT stops a millisecond duration from being shifted by the device zone, so 3723000
            // formats as 1:02:03. Durations of a day or more wrap around; for example, 90000000
            // shows 1:00:00.
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            return format;
        }
    };
    public static final ThreadLocal minuteSecondFormat = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            DateFormat format = new SimpleDateFormat("mm:ss", Locale.getDefault());
            // This formatter also uses GMT, so 125000 ms formats as 02:05, and whole hours are
            // dropped, so 3725000 ms also shows 02:05.
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            return format;
        }
    };
    public static final ThreadLocal hourMinuteFormat = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            return new SimpleDateFormat("HH:mm", Locale.getDefault());
        }
    };
    public static final ThreadLocal hour12MinuteFormat = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            return new SimpleDateFormat("h:mm a", Locale.getDefault());
        }
    };
    public static final ThreadLocal time24Format = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            return new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        }
    };
    public static final ThreadLocal time12Format = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            return new SimpleDateFormat("h:mm:ss a", Locale.getDefault());
        }
    };
    public static final ThreadLocal longDateFormat = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            return new SimpleDateFormat("EEEE, d MMMM", Locale.getDefault());
        }
    };
    public static final ThreadLocal shortDateFormat = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            return new SimpleDateFormat("EEE, d MMM", Locale.getDefault());
        }
    };
    public static final ThreadLocal weekdayFormat = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            return new SimpleDateFormat("EEE", Locale.getDefault());
        }
    };
    public static final ThreadLocal isoDateFormat = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
    };
    public static final ThreadLocal yearMonthDayFormat = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            return new SimpleDateFormat("yyyy MMM dd", Locale.getDefault());
        }
    };
    public static final MonthDayFormat monthDayFormat = new MonthDayFormat();
    public static final ThreadLocal zoneDateFormat = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            // Locale.US keeps digit and sign parsing independent of the device language. The
            // pattern expects fourteen digits, a space and a numeric zone offset, which
            // parseTimestamp's retries work toward.
            return new SimpleDateFormat("yyyyMMddHHmmss ZZZ", Locale.US);
        }
    };
    /**
     * Slot 0 caches the first letter of the localized days word and slot 1 that of the hours word;
     * slot 2 is never filled here. Once cached, the letters stay the same even if later calls pass
     * other Resources.
     */
    public static final String[] dayHourLabels = new String[3];
    /** The same cache of unit letters, under the name that the description view uses. */
    public static final String[] unitLabels = dayHourLabels;

    /** The clock-time format that follows the 12/24-hour setting at the time of the call. */
    public static final ThreadLocal TIME_FORMAT = new ThreadLocal() {
        // Overriding get means this holder never stores a formatter of its own. Each call hands
        // back the calling thread's 12-hour or 24-hour instance.
        @Override
        public Object get() {
            return (use12Hour ? time12Format : time24Format).get();
        }
    };

    /** The local time of j in the given format. */
    public static final String formatTime(long j, ThreadLocal format) {
        // j is shifted through toLocalMillis before formatting, whereas format(long, ThreadLocal)
        // formats j exactly as given.
        return ((SimpleDateFormat) format.get()).format(Long.valueOf(toLocalMillis(j)));
    }

    /** How far j lies from now, as "X ago" or "in X" (see formatRelativeTime). */
    public static final String formatShift(long j, Resources resources) {
        return formatRelativeTime(j, resources);
    }

    public static final String formatWithZone(long j, String str) {
        // A new formatter is built on every call, so setting its zone never affects shared
        // instances. A null zone keeps the default zone, and TimeZone.getTimeZone falls back to
        // GMT for an unknown id. No toLocalMillis shift is applied here.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.getDefault());
        if (str != null) {
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone(str));
        }
        return simpleDateFormat.format(Long.valueOf(j));
    }

    public static final String formatIsoDate(long j) {
        return ((SimpleDateFormat) isoDateFormat.get()).format(Long.valueOf(toLocalMillis(j)));
    }

    /** The ISO date (yyyy-MM-dd) of a moment, as the portal's per-day archive requests take it. */
    /** The date and time format of the log lines. */
    public static final ThreadLocal dateFormat = longDateFormat;

    /** The moment in the given thread's format. */
    public static final String format(long j, ThreadLocal format) {
        return ((DateFormat) format.get()).format(new Date(j));
    }

    /**
     * Gives the same result as formatIsoDate.
     */
    public static final String format(long j) {
        return formatIsoDate(j);
    }

    public static final String formatYearMonthDay(long j) {
        return ((SimpleDateFormat) yearMonthDayFormat.get()).format(Long.valueOf(toLocalMillis(j)));
    }

    public static final String formatRelativeTime(long j, Resources resources) {
        Lazy state = Diagnostics.state;
        // Now is taken with the errorRate offset, and the gap is counted in whole minutes with the
        // remainder dropped. Whether the moment is past or future is decided separately below.
        long currentTimeMillis = System.currentTimeMillis() + Diagnostics.errorRate;
        int abs = (int) (Math.abs(currentTimeMillis - j) / 60000);
        String[] strArr = dayHourLabels;
        // Day and hour suffixes are the first letters of the localized words, cached
        String str = strArr[0];
        if (str == null) {
            str = "" + resources.getString(R.string.days).charAt(0);
            strArr[0] = str;
        }
        String str2 = strArr[1];
        if (str2 == null) {
            str2 = "" + resources.getString(R.string.hours).charAt(0);
            strArr[1] = str2;
        }
        // For past moments, 1505 minutes ago gives 25 hours, so 1 day, 1 hour and 5 minutes. With
        // d and h as the cached letters this is written as "1d 1h 5", which replaces "10" in the
        // minutes-ago template.
        if (currentTimeMillis > j) {
            int i = abs / 60;
            int i2 = i / 24;
            int i3 = abs % 60;
            int i4 = i % 24;
            StringBuilder sb = new StringBuilder();
            if (i2 > 0) {
                sb.append(i2);
                sb.append(str);
                sb.append(" ");
                sb.append(i4);
                sb.append(str2);
                sb.append(" ");
                sb.append(i3);
            } else if (i4 > 0) {
                sb.append(i4);
                sb.append(str2);
                sb.append(" ");
                sb.append(i3);
            } else {
                sb.append(NumberText.append(i3, ""));
            }
            return resources.getString(R.string.minutes_ago_10).replace("10", sb.toString());
        } else {
            int i5 = abs / 60;
            int i6 = i5 / 24;
            int i7 = abs % 60;
            int i8 = i5 % 24;
            if (i6 > 0) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(i6);
                sb2.append(str);
                sb2.append(" ");
                sb2.append(i8);
                sb2.append(str2);
                sb2.append(" ");
                sb2.append(i7);
                return resources.getString(R.string.in_n_minutes).replace("10", sb2.toString());
            } else if (i8 > 0) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append(i8);
                sb3.append(str2);
                sb3.append(" ");
                sb3.append(i7);
                return resources.getString(R.string.in_n_minutes).replace("10", sb3.toString());
            } else if (i7 <= 1) {
                return resources.getString(R.string.in_1_minute);
            } else {
                return resources.getString(R.string.in_n_minutes).replace("10", "" + i7);
            }
        }
    }

    // A duration such as "1h 5m" (DurationFormat).
    public static final String formatDuration(long j) {
        return DurationFormat.formatDuration(j);
    }

    // formatMinutesLeft under the name that the player's shutdown warning uses ("in 1 minute").
    public static final String formatDuration(long minutes, android.content.res.Resources resources) {
        return formatMinutesLeft(minutes, resources);
    }

    // Today, yesterday, tomorrow, or the short date.
    public static final String formatRelative(long j) {
        return formatDayLabel(j);
    }

    /**
     * Gives the same output as formatTime(j, TIME_FORMAT): the shifted local time in the pattern
     * chosen by use12Hour.
     */
    public static final String formatTime(long j) {
        long localMillis = toLocalMillis(j);
        ThreadLocal threadLocal = use12Hour ? time12Format : time24Format;
        return ((SimpleDateFormat) threadLocal.get()).format(Long.valueOf(localMillis));
    }

    /**
     * z chooses the pattern directly, h:mm a when true and HH:mm when false, regardless of
     * use12Hour.
     */
    public static final String formatHourMinute(long j, boolean z) {
        long localMillis = toLocalMillis(j);
        ThreadLocal threadLocal = z ? hour12MinuteFormat : hourMinuteFormat;
        return ((SimpleDateFormat) threadLocal.get()).format(Long.valueOf(localMillis));
    }

    public static final String formatMinutesLeft(long j, Resources resources) {
        if (j == 1) {
            return resources.getString(R.string.in_1_minute);
        }
        // Below an hour the count is inserted unchanged, which also covers 0 and negative values;
        // for example, 45 gives the in-n-minutes text with 45.
        if (j < ((long) 60)) {
            return resources.getString(R.string.in_n_minutes).replace("10", "" + j);
        }
        String[] strArr = dayHourLabels;
        String str = strArr[1];
        if (str == null) {
            str = "" + resources.getString(R.string.hours).charAt(0);
            strArr[1] = str;
        }
        StringBuilder sb = new StringBuilder();
        // From an hour on, 125 becomes "2h 5" with h as the cached hour letter. No day part is
        // formed, so 1505 gives "25h 5".
        sb.append(j / ((long) 60));
        sb.append(str);
        sb.append(" ");
        sb.append(j % ((long) 60));
        return resources.getString(R.string.in_n_minutes).replace("10", sb.toString());
    }

    public static final String formatGmtTime(long j) {
        return ((SimpleDateFormat) gmtTimeFormat.get()).format(Long.valueOf(j));
    }

    public static final String formatGmtMinuteSecond(long j) {
        return ((SimpleDateFormat) minuteSecondFormat.get()).format(Long.valueOf(j));
    }

    // Parses "[[h:]m:]s[.ms]" into milliseconds
    public static final long parseDuration(String str) {
        // Empty text gives 0 ms. Otherwise, the part after '.' is read as a plain millisecond
        // integer, so ".5" adds 5 ms, not 500.
        if (str.isEmpty()) {
            return 0;
        }
        int indexOf = str.indexOf(46);
        int hours = 0;
        int millis;
        if (indexOf != -1) {
            millis = MiscUtils.parseIntOrDefault(0, str.substring(indexOf + 1));
            str = str.substring(0, indexOf);
        } else {
            millis = 0;
        }
        // Fields are taken from the right: the last ':' splits off seconds, the one before it
        // splits off minutes, and what remains is hours. For example, "1:02:03.5" gives 3600000 +
        // 120000 + 3000 + 5 = 3723005 ms, and "45" gives 45000.
        int lastIndexOf = str.lastIndexOf(58);
        int seconds;
        int minutes;
        if (lastIndexOf == -1) {
            seconds = MiscUtils.parseIntOrDefault(0, str);
            minutes = 0;
        } else {
            seconds = MiscUtils.parseIntOrDefault(0, str.substring(lastIndexOf + 1));
            String substring = str.substring(0, lastIndexOf);
            int lastIndexOf2 = substring.lastIndexOf(58);
            if (lastIndexOf2 == -1) {
                minutes = MiscUtils.parseIntOrDefault(0, substring);
            } else {
                minutes = MiscUtils.parseIntOrDefault(0, substring.substring(lastIndexOf2 + 1));
                substring = substring.substring(0, lastIndexOf2);
                if (!substring.isEmpty()) {
                    hours = MiscUtils.parseIntOrDefault(0, substring);
                }
            }
        }
        return hours * 3600 * 1000L + minutes * 60 * 1000L + seconds * 1000L + millis;
    }

    public static final long toLocalMillis(long j) {
        Lazy state = Diagnostics.state;
        // Subtracts Diagnostics.errorRate and adds Diagnostics.serverRate. For example, an
        // errorRate of 2000 and a serverRate of 5000 move j 3000 ms later.
        return (j - Diagnostics.errorRate) + Diagnostics.serverRate;
    }

    public static final long parseTimestamp(String str) {
        // Text shorter than ten characters, or not starting with a digit, gives 0.
        if (str.length() < 10) {
            return 0;
        }
        if (!MiscUtils.isDigit(str.charAt(0))) {
            return 0;
        }
        // Exactly ten characters are read as seconds, so "1000000000" gives 1000000000000 ms. A
        // value that fails to parse is logged and ends at the final return of 0.
        if (str.length() == 10) {
            try {
                return Long.parseLong(str) * ((long) 1000);
            } catch (NumberFormatException e) {
                Logger.warn(e);
            }
        } else {
            try {
                return ((DateFormat) zoneDateFormat.get()).parse(str).getTime();
            } catch (ParseException e2) {
                // Retry with the zone offset normalized to " +hhmm" form
                if (!str.contains(" ")) {
                    // Without a space, a space is put before every '-' or '+', and the parse is
                    // retried. Without a sign, a fourteen-digit stamp gains " +0000", a
                    // twelve-digit stamp gains "00 +0000", and any other length gives 0.
                    if (str.contains("-")) {
                        return parseTimestamp(str.replace("-", " -"));
                    }
                    if (str.contains("+")) {
                        return parseTimestamp(str.replace("+", " +"));
                    }
                    if (str.length() == 14) {
                        return parseTimestamp(str.concat(" +0000"));
                    } else if (str.length() == 12) {
                        return parseTimestamp(str.concat("00 +0000"));
                    } else {
                        Lazy state = Diagnostics.state;
                        return 0;
                    }
                } else if (str.contains(" +") || str.contains(" -")) {
                    // A spaced offset that is too short is padded one '0' at a time up to twenty
                    // characters. For example, fourteen digits plus " +000" reaches twenty after
                    // one pad; a text still failing at twenty or more gives 0.
                    if (str.length() < 20) {
                        return parseTimestamp(str.concat("0"));
                    }
                    Lazy state = Diagnostics.state;
                    return 0;
                } else {
                    // A space that is not followed by a sign gets a '+' after it, and the parse is
                    // retried.
                    return parseTimestamp(str.replace(" ", " +"));
                }
            }
        }
        return 0;
    }

    /** The date and clock time of a moment, as the time-shift menu labels its entries. */
    public static final String formatDate(long j) {
        // Both halves go through toLocalMillis, and the time half follows use12Hour through
        // TIME_FORMAT.
        return formatShortDate(j) + " " + formatTime(j, TIME_FORMAT);
    }

    /** The clock-time format that the time-shift menu's second label uses. */
    public static final ThreadLocal DEFAULT_PATTERN = TIME_FORMAT;

    public static final String formatLongDate(long j) {
        return ((SimpleDateFormat) longDateFormat.get()).format(Long.valueOf(toLocalMillis(j)));
    }

    public static final String formatShortDate(long j) {
        return ((SimpleDateFormat) shortDateFormat.get()).format(Long.valueOf(toLocalMillis(j)));
    }

    public static final String formatDayLabel(long j) {
        Number days = 1;
        // Compares j's short-date text with those of now, now minus one day and now plus one day,
        // all shifted the same way. On a match it returns the localized today, yesterday or
        // tomorrow word; otherwise it returns the short date itself.
        String formatShortDate = formatShortDate(j);
        Lazy state = Diagnostics.state;
        if (formatShortDate.equals(formatShortDate(System.currentTimeMillis() + Diagnostics.errorRate))) {
            return BaseApplication.instance.getString(R.string.today);
        }
        long now = System.currentTimeMillis() + Diagnostics.errorRate;
        double dayMillis = 86400000L;
        if (formatShortDate.equals(formatShortDate(now - (long) (days.doubleValue() * dayMillis)))) {
            return BaseApplication.instance.getString(R.string.yesterday);
        }
        return formatShortDate.equals(formatShortDate(System.currentTimeMillis() + Diagnostics.errorRate + (long) (days.doubleValue() * dayMillis))) ? BaseApplication.instance.getString(R.string.tomorrow) : formatShortDate;
    }
}
