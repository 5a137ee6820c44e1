package db;

import java.util.Calendar;

/** A point in time (milliseconds since the epoch) read as a calendar date, e.g. for a year label. */
public final class DateValue {
    public final long timeMillis;

    public DateValue(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    /** A calendar in the default time zone set to this time. */
    public Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar;
    }
}
