/*
 * A two-argument callback whose kind, set at construction, picks one behaviour for every call.
 * Kind 0 opens the player behind the parental lock, kind 1 returns null and kind 2 returns an
 * entry title. Kinds 3 to 6 turn a TimeInfo's seconds, plus an optional offset, into text, and any
 * other kind refreshes the main activity.
 */
package app.tasks2;

import android.app.Activity;

import app.channels.ParentalLock;
import app.core2.NetworkUtils;
import app.display.PlaybackState;
import app.settings.Settings2;
import app.units.UnitLabels;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import studio.daldefen.ottnavigator.MainActivity2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class RowFormatter implements Function2 {
    public final int kind;

    public RowFormatter(int kind) {
        this.kind = kind;
    }

    private final Object dispatch(Object arg1, Object arg2) {
        switch (kind) {
            case 0:
                return requestReload((PlaybackState) arg1, (SourceLoader) arg2);
            case 1:
                return null;
            case 2:
                return titleOf((app.core3.Formatter.TimeInfo) arg1, (String) arg2);
            case 3:
                return formatMinutes((UnitLabels.TimeInfo) arg1, (String) arg2);
            case 4:
                return formatSeconds((UnitLabels.TimeInfo) arg1, (String) arg2);
            case 5:
                return formatElapsed((UnitLabels.TimeInfo) arg1, (String) arg2);
            case 6:
                return formatMonth((UnitLabels.TimeInfo) arg1, (String) arg2);
            default:
                return refreshActivity((Activity) arg1, (MainActivity2) arg2);
        }
    }

    /**
     * The ActionTask6 of kind 3 opens the loader on the state's activity. It goes to
     * ParentalLock.runGuarded only when LOCK_LEVEL is zero or more; a negative level skips it.
     */
    private Object requestReload(PlaybackState state, SourceLoader loader) {
        if ((int) Settings2.LOCK_LEVEL.get(true) >= 0) {
            ParentalLock.runGuarded(state.activity, new ActionTask6(loader, 3, state));
        }
        return Unit.INSTANCE;
    }

    private Object titleOf(app.core3.Formatter.TimeInfo info, String key) {
        return info.entry.title;
    }

    /**
     * A null key means an offset of 0. The seconds are turned into milliseconds, and "mm" gives
     * the minute of the hour in the default time zone: 3725 seconds becomes 3725000 ms, which
     * gives "02" in a zone offset by whole hours.
     */
    private Object formatMinutes(UnitLabels.TimeInfo info, String key) {
        int offset = 0;
        if (key != null) {
            offset = UnitLabels.Parser.parseOffset(key);
        }
        return new SimpleDateFormat("mm", Locale.getDefault()).format(Long.valueOf((info.seconds + offset) * 1000L));
    }

    private Object formatSeconds(UnitLabels.TimeInfo info, String key) {
        int offset = 0;
        if (key != null) {
            offset = UnitLabels.Parser.parseOffset(key);
        }
        return String.valueOf(info.seconds + offset);
    }

    private Object formatElapsed(UnitLabels.TimeInfo info, String key) {
        int offset = 0;
        if (key != null) {
            offset = UnitLabels.Parser.parseOffset(key);
        }
        // Takes the current time in seconds, corrected by NetworkUtils.timeOffset, subtracts the
        // stored seconds and adds the offset: with now at 1000, seconds 400 and offset 10, the
        // result is "610".
        return String.valueOf((int) ((System.currentTimeMillis() + NetworkUtils.timeOffset) / 1000) - info.seconds + offset);
    }

    private Object formatMonth(UnitLabels.TimeInfo info, String key) {
        int offset = 0;
        if (key != null) {
            offset = UnitLabels.Parser.parseOffset(key);
        }
        // "MM" gives the month number of that instant, from 01 to 12, in the default time zone.
        return new SimpleDateFormat("MM", Locale.getDefault()).format(Long.valueOf((info.seconds + offset) * 1000L));
    }

    /**
     * The first argument is ignored; only the main activity is refreshed.
     */
    private Object refreshActivity(Activity activity, MainActivity2 mainActivity) {
        mainActivity.refresh();
        return Unit.INSTANCE;
    }

    @Override // ua.Function2
    public final Object invoke(Object arg1, Object arg2) {
        return dispatch(arg1, arg2);
    }
}
